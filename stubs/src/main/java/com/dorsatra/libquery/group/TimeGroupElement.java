// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

public class TimeGroupElement extends GroupElement {

	private String functionName;

	/**
	 * @param functionName the name of a TimeGroupType
	 */
	public TimeGroupElement(String fieldName, String functionName) {
		super(fieldName);
		this.functionName = functionName;
	}

	public String getFunctionName() {
		return functionName;
	}
}
