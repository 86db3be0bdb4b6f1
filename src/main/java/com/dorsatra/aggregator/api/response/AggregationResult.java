/*
 * Holds one aggregated row: the group values that identify it and the aggregators computed for it.
 */
package com.dorsatra.aggregator.api.response;

import com.dorsatra.aggregator.api.Aggregator;

import java.util.ArrayList;

public class AggregationResult {	
	private ArrayList<String>			groups;
	private ArrayList<Aggregator>		aggregators;
	
	public AggregationResult() {
		
	}
	public AggregationResult(
						   ArrayList<String> groups,
						   ArrayList<Aggregator> aggregators) {
		// Stores the given lists by reference, so later changes by the caller show through.
		super();
		this.groups = groups;
		this.aggregators = aggregators;
	}

	public ArrayList<Aggregator> getAggregators()
	{
		return aggregators;
	}	
	public ArrayList<String> getGroups()
	{
		return groups;
	}
	public void setAggregators(ArrayList<Aggregator> aggregators) {
		this.aggregators = aggregators;
	}
	public void setGroups(ArrayList<String> groups) {
		this.groups = groups;
	}
}
