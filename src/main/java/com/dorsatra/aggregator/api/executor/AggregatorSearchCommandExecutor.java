/*
 * Tests single result rows against Lucene queries built from a SimpleQuery, using an in-memory
 * searcher that holds one document at a time. init must run before execute because it creates the
 * query and filter lists and parses the query strings. execute adds group fields to the row, loads
 * the row as the searcher's document and passes it only if every query matches. The other
 * CommandExecutor methods return fixed values.
 */
package com.dorsatra.aggregator.api.executor;

import com.immunesecurity.shared.index.MemoryIndexerSearcher;
import com.dorsatra.aggregator.api.response.AggregationResult;
import com.dorsatra.aggregator.api.response.QueryResponse;
import com.dorsatra.aggregator.api.util.SearchUtil;
import com.dorsatra.libquery.commands.Command;
import com.dorsatra.libquery.group.GroupElement;
import com.dorsatra.libquery.query.SearchQuery;
import com.dorsatra.libquery.query.SimpleQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.lucene.search.Query;

public class AggregatorSearchCommandExecutor implements CommandExecutor {

	private MemoryIndexerSearcher memoryIndexerSearcher;
	private List<Query> queries;
	private List<GroupElement> filterElements;
	private SearchQuery searchQuery;
	private SimpleQuery simpleQuery;

	public AggregatorSearchCommandExecutor(SearchQuery searchQuery, SimpleQuery simpleQuery,
			MemoryIndexerSearcher memoryIndexerSearcher) {
		this.searchQuery = searchQuery;
		this.simpleQuery = simpleQuery;
		this.memoryIndexerSearcher = memoryIndexerSearcher;
	}

	@Override
	public void init() {
		// With no searcher passed in, one is created with null arguments so that its query parser
		// is still available for parsing.
		if (memoryIndexerSearcher == null) {
			this.memoryIndexerSearcher = new MemoryIndexerSearcher(null, null);
		}
		queries = new ArrayList<>();
		filterElements = new ArrayList<>();
		// The main Lucene query is parsed first and the grouping filter second; a null string adds
		// nothing, so the list may hold zero, one or two queries.
		processQuery(simpleQuery.getLuceneQuery());
		processQuery(simpleQuery.getGroupingFilter());
		if (simpleQuery.getFilterElements() != null) {
			filterElements.addAll(simpleQuery.getFilterElements());
		}
	}

	public void processQuery(String queryFilter) {
		if (queryFilter != null) {
			Query query = SearchUtil.createLuceneQuery(queryFilter, memoryIndexerSearcher.getQueryParser());
			queries.add(query);
		}
	}

	@Override
	public boolean execute(HashMap<String, Object> resultRow) {
		// With no queries, every row passes and the row is not changed.
		if (queries.size() > 0) {
			SearchUtil.addQueryGroupFields(resultRow, filterElements, searchQuery);
			memoryIndexerSearcher.setDocument(resultRow);
			for (Query query : queries) {
				// The first query that fails ends the check, so the queries act as a logical AND.
				if (!memoryIndexerSearcher.matches(query))
					return false;
			}
			return true;
		}
		return true;
	}

	@Override
	public boolean execute(HashMap<String, Object> resultRow, MemoryIndexerSearcher memoryIndexerSearcher) {
		return false;
	}

	@Override
	public boolean execute(ArrayList<HashMap<String, Object>> rows, MemoryIndexerSearcher memoryIndexerSearcher) {
		return false;
	}

	@Override
	public QueryResponse getQueryResponse() {
		return null;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean execute(ArrayList<HashMap<String, Object>> rows) {
		return false;
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean execute(Command previousChartCommand, AggregationResult aggregationResult) {
		return true;
	}

	@Override
	public ArrayList<?> getResult() {
		return null;
	}

	public List<Query> getQueries() {
		return this.queries;
	}
}
