/*
 * Returns a row's field value with its case forced to upper or lower as the element specifies.
 * Values that are not strings, including null, pass through unchanged.
 */
package com.dorsatra.aggregator.api.group.extractor;

import com.dorsatra.libquery.group.CaseGroupElement;
import com.dorsatra.libquery.group.CaseType;

import java.util.HashMap;

public class CaseGroupExtractor implements GroupExtractor{

	private  CaseGroupElement caseGroupElement;
	
	public CaseGroupExtractor(CaseGroupElement caseGroupElement) {
		this.caseGroupElement=caseGroupElement;
	}
	
	public Object extractGroupName(HashMap<String, Object> argumentMap) {
		Object fieldValue = argumentMap.get( caseGroupElement.getFieldName() );
		if (fieldValue instanceof String) {
			if(caseGroupElement.getCaseType().equals(CaseType.upper)) {
				return fieldValue.toString().toUpperCase();
			}else {
				return fieldValue.toString().toLowerCase();
			}
		}
		return fieldValue;
	}

}
