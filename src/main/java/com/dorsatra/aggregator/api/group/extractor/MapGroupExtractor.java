/*
 * Replaces a row's field value with its entry in the element's lookup table, matched on the
 * value's string form.
 */
package com.dorsatra.aggregator.api.group.extractor;

import com.dorsatra.libquery.group.MapGroupElement;

import java.util.HashMap;

public class MapGroupExtractor implements GroupExtractor{

	private MapGroupElement mapGroupElement;
	
	public MapGroupExtractor(MapGroupElement mapGroupElement) {
		this.mapGroupElement=mapGroupElement;
	}
	
	public Object extractGroupName(HashMap<String, Object> argumentMap) {
		Object origValue =  argumentMap.get(mapGroupElement.getFieldName());
		if (origValue == null) {
			return null;
		}
		// The value is looked up by its string form, so the number 5 matches the key "5".
		Object mappedValue = mapGroupElement.getMapTable().get(origValue.toString());
		if (mappedValue == null) {
			// When the table has no entry, the original object is returned, not its string form.
			return origValue;
		} else {
			return mappedValue.toString();
		}
	}

}
