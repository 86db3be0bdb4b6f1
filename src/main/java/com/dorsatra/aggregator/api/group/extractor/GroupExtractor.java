/*
 * Declares the one operation every group extractor offers: deriving a row's group name.
 */
package com.dorsatra.aggregator.api.group.extractor;

import java.util.HashMap;

public interface GroupExtractor {
	public Object extractGroupName(HashMap<String, Object> argumentMap);
}
