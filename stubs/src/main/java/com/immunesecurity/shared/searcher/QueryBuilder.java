// Stand-in for the outside search library com.immunesecurity.shared, which no registry serves:
// turns the product's query language ("field=value" terms, a space for AND, parentheses) into
// Lucene's and parses it.
package com.immunesecurity.shared.searcher;

import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.Query;

public class QueryBuilder {

	public static Query buildQuery(String query, QueryParser parser) throws ParseException {
		return parser.parse(query.replaceAll("([^\\s()=:]+)=", "$1:"));
	}
}
