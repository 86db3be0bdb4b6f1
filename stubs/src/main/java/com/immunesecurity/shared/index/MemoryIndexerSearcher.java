// Stand-in for the outside search library com.immunesecurity.shared, which no registry serves:
// holds one row at a time in Lucene's MemoryIndex and tells whether a query finds it.
package com.immunesecurity.shared.index;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.memory.MemoryIndex;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.Query;

public class MemoryIndexerSearcher {

	private final Analyzer analyzer;
	private final QueryParser queryParser;
	private final MemoryIndex memoryIndex = new MemoryIndex();

	/**
	 * A null analyzer means StandardAnalyzer, a null default field "msg".
	 */
	public MemoryIndexerSearcher(Analyzer analyzer, String defaultField) {
		this.analyzer = analyzer != null ? analyzer : new StandardAnalyzer();
		this.queryParser = new QueryParser(defaultField != null ? defaultField : "msg", this.analyzer);
		this.queryParser.setDefaultOperator(QueryParser.Operator.AND);
	}

	public QueryParser getQueryParser() {
		return queryParser;
	}

	public void setDocument(HashMap<String, Object> row) {
		memoryIndex.reset();
		for (Map.Entry<String, Object> field : row.entrySet()) {
			if (field.getValue() != null) {
				memoryIndex.addField(field.getKey(), field.getValue().toString(), analyzer);
			}
		}
	}

	public boolean matches(Query query) {
		return memoryIndex.search(query) > 0.0f;
	}
}
