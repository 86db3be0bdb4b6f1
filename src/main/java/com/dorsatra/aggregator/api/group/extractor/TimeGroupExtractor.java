/*
 * Groups rows by a component of a timestamp field in the zone given at construction, using the
 * element's function name as the TimeGroupType.
 */
package com.dorsatra.aggregator.api.group.extractor;

import com.dorsatra.libquery.group.TimeGroupElement;
import com.dorsatra.libquery.group.TimeGroupType;

import java.util.HashMap;

public class TimeGroupExtractor implements GroupExtractor{

	private TimeGroupElement	timeGroupElement;
	/**
	 * The constructor always overwrites this default, even when it is given null.
	 */
	private String timezone = "UTC";

	public TimeGroupExtractor(TimeGroupElement timeGroupElement, String timezone) {
		this.timeGroupElement=timeGroupElement;
		this.timezone=timezone;
	}

	public Object extractGroupName(HashMap<String, Object> argumentMap) {

		Object fieldValue = argumentMap.get( timeGroupElement.getFieldName() );
		try {
			// The value is parsed as a double and then truncated, so "90.7" is treated as 90
			// seconds.
			Double doubleFieldValue = Double.parseDouble(fieldValue.toString());
			return TimeGroupElementProcessor.getTimeGroup(doubleFieldValue.longValue(),TimeGroupType.valueOf( timeGroupElement.getFunctionName() ), timezone);
		}catch(Exception e) {
				return null;
		}
	}
}
