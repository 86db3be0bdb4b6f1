// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

public abstract class GroupElement {

	private String fieldName;

	protected GroupElement(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}
}
