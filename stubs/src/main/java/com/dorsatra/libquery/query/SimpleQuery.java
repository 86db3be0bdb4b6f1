// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.query;

import com.dorsatra.libquery.group.GroupElement;

import java.util.List;

public class SimpleQuery {

	private String luceneQuery;
	private String groupingFilter;
	private List<GroupElement> filterElements;

	public SimpleQuery(String luceneQuery, String groupingFilter, List<GroupElement> filterElements) {
		this.luceneQuery = luceneQuery;
		this.groupingFilter = groupingFilter;
		this.filterElements = filterElements;
	}

	public String getLuceneQuery() {
		return luceneQuery;
	}

	public String getGroupingFilter() {
		return groupingFilter;
	}

	public List<GroupElement> getFilterElements() {
		return filterElements;
	}
}
