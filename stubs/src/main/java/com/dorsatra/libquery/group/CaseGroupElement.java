// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

public class CaseGroupElement extends GroupElement {

	private CaseType caseType;

	public CaseGroupElement(String fieldName, CaseType caseType) {
		super(fieldName);
		this.caseType = caseType;
	}

	public CaseType getCaseType() {
		return caseType;
	}
}
