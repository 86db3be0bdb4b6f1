// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

public class SimpleGroupElement extends GroupElement {

	public SimpleGroupElement(String fieldName) {
		super(fieldName);
	}
}
