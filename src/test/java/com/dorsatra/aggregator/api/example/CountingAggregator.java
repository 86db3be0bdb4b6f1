/*
 * A test aggregator that counts rows. Each single-row calculate adds one and returns true, and
 * calculateFromAggregators adds up the counts of other aggregators.
 */
package com.dorsatra.aggregator.api.example;

import com.dorsatra.aggregator.api.Aggregator;
import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.query.SearchQuery;

import java.util.HashMap;
import java.util.List;

/**
 * The caller's part: an Aggregator that counts the rows that reach it.
 */
public class CountingAggregator extends Aggregator {

	private int count;

	public CountingAggregator(SearchQuery searchQuery, AggregatorInfo aggregatorInfo) {
		super(searchQuery, aggregatorInfo);
	}

	@Override
	public boolean calculate(HashMap<String, Object> aggregatorField) {
		// There is no condition check here; AggregatorTest expects rows to be filtered before this
		// method is reached.
		count++;
		return true;
	}

	@Override
	public boolean calculate(Object aggregatorField) {
		count++;
		return true;
	}

	@Override
	public boolean calculateFromAggregators(List<Aggregator> aggregators) {
		for (Aggregator aggregator : aggregators) {
			// Every listed aggregator must return an Integer from getCurrentResult, or the cast
			// throws ClassCastException.
			count += (Integer) aggregator.getCurrentResult();
		}
		return true;
	}

	@Override
	public Object getCurrentResult() {
		return count;
	}
}
