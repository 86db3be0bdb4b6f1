// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.aggregators;

import com.dorsatra.libquery.query.SimpleQuery;

public class AggregatorInfo {

	private SimpleQuery query;

	public AggregatorInfo(SimpleQuery query) {
		this.query = query;
	}

	public SimpleQuery getQuery() {
		return query;
	}
}
