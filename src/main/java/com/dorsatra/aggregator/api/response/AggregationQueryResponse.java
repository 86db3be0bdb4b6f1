/*
 * Carries the rows of an aggregation query, their count and a query type kept separately from the
 * superclass's type.
 */
package com.dorsatra.aggregator.api.response;

import com.dorsatra.libquery.query.QueryType;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

public class AggregationQueryResponse extends QueryResponse {
	/**
	 * Annotated on the field and on both accessors, so it is always serialized as num_aggregated.
	 */
	@JsonProperty("num_aggregated")
	private int							numAggregated	= 0;

	private Collection<AggregationResult> rows;
	private QueryType queryType;

	/**
	 * Leaves the superclass type null. Only the searchID constructor sets it to aggregation.
	 */
	public AggregationQueryResponse() {

	}

	public Collection<AggregationResult> getRows() {
		return rows;
	}

	public void setRows(Collection<AggregationResult> rows) {
		this.rows = rows;
	}


	public AggregationQueryResponse( String searchID) {
		super( QueryType.aggregation, searchID );
	}

	@JsonProperty("num_aggregated")
	public int getNumAggregated() {
		return numAggregated;
	}


	/**
	 * Separate from getType in the superclass; this one is set only through setQueryType.
	 */
	public QueryType getQueryType() {
		return queryType;
	}

	public void setQueryType(QueryType queryType) {
		this.queryType = queryType;
	}
	
	@JsonProperty("num_aggregated")
	public void setNumAggregated(int numAggregated) {
		this.numAggregated = numAggregated;
	}
}
