/*
 * Uses a row's field value, unchanged, as its group name. It returns null when the field is
 * absent, and the value's own type is kept.
 */
package com.dorsatra.aggregator.api.group.extractor;

import com.dorsatra.libquery.group.SimpleGroupElement;

import java.util.HashMap;

public class SimpleGroupExtractor implements GroupExtractor {
    private SimpleGroupElement simpleGroupElement;

    public SimpleGroupExtractor(SimpleGroupElement simpleGroupElement) {
        this.simpleGroupElement = simpleGroupElement;
    }

    public Object extractGroupName(HashMap<String, Object> argumentMap) {
        return argumentMap.get(simpleGroupElement.getFieldName());
    }

}
