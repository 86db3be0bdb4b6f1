// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

import java.util.Map;

public class MapGroupElement extends GroupElement {

	private Map<String, String> mapTable;

	public MapGroupElement(String fieldName, Map<String, String> mapTable) {
		super(fieldName);
		this.mapTable = mapTable;
	}

	public Map<String, String> getMapTable() {
		return mapTable;
	}
}
