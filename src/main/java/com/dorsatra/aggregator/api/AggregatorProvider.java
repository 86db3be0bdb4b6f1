/*
 * Factory contract that builds an Aggregator for a query and its info, and names the aggregator
 * type it serves.
 */
package com.dorsatra.aggregator.api;

import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.query.SearchQuery;

public interface AggregatorProvider {

	public Aggregator getAggregator(SearchQuery searchQuery, AggregatorInfo aggregatorInfo);

	public String getAggregatorType();
}
