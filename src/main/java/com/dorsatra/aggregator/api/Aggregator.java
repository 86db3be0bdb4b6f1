/*
 * Abstract base for aggregators that build a value from result rows, serialized by Jackson with
 * the concrete class name stored in the "@class" property. The two-argument calculate first checks
 * the row against the aggregator's own query through an AggregatorSearchCommandExecutor, and only
 * rows that pass reach the subclass's single-argument calculate. Subclasses also produce the
 * current result and can combine child aggregators. getFinalResult falls back to the current
 * result until a final result is set.
 */
package com.dorsatra.aggregator.api;

import com.immunesecurity.shared.index.MemoryIndexerSearcher;
import com.dorsatra.aggregator.api.executor.AggregatorSearchCommandExecutor;
import com.dorsatra.aggregator.api.util.SearchUtil;
import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.query.SearchQuery;

import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class Aggregator {

	protected AggregatorInfo aggregatorInfo;
	protected Object currentResult;
	protected Object finalResult;
	protected List<Aggregator> aggregators;
	private AggregatorSearchCommandExecutor searchCommandExecuter;
	private SearchQuery searchQuery;

	public Aggregator() {
	}

	public Aggregator(SearchQuery searchQuery, AggregatorInfo aggregatorInfo) {
		this.aggregatorInfo = aggregatorInfo;
		this.searchQuery = searchQuery;
	}

	public abstract boolean calculate(HashMap<String, Object> aggregatorField);

	public boolean calculate(HashMap<String, Object> fieldValueMap, MemoryIndexerSearcher memoryIndexerSearcher) {
		// The filter executor is built and initialised only when
		// SearchUtil.initializeSearchCommandExecuter returns true for the aggregator's query, and
		// a new one replaces the old on each such call.
		if (SearchUtil.initializeSearchCommandExecuter(aggregatorInfo.getQuery(), false)) {
			searchCommandExecuter = new AggregatorSearchCommandExecutor(searchQuery, aggregatorInfo.getQuery(),
					memoryIndexerSearcher);
			searchCommandExecuter.init();
		}
		// A row that fails the filter returns false at once, so the subclass never sees it and its
		// result is left as it was.
		if (!SearchUtil.executeSearchCommand(searchCommandExecuter, fieldValueMap)) {
			return false;
		}
		return calculate(fieldValueMap);
	}

	public abstract boolean calculate(Object aggregatorField);

	public abstract boolean calculateFromAggregators(List<Aggregator> aggregators);

	public List<Aggregator> getAggregators() {
		return aggregators;
	}

	public void setAggregators(List<Aggregator> aggregators) {
		this.aggregators = aggregators;
	}

	public AggregatorInfo getAggregatorInfo() {
		return aggregatorInfo;
	}

	public abstract Object getCurrentResult();

	public void setCurrentResult(Object currentResult) {
		this.currentResult = currentResult;
	}

	public void setAggregatorInfo(AggregatorInfo aggregatorInfo) {
		this.aggregatorInfo = aggregatorInfo;
	}

	/**
	 * A null finalResult means none has been set yet, so the live value from getCurrentResult is
	 * returned instead.
	 */
	public Object getFinalResult() {
		if (finalResult == null) {
			return getCurrentResult();
		}
		return finalResult;
	}

	public void setFinalResult(Object finalResult) {
		this.finalResult = finalResult;
	}
}
