/*
 * Each row goes to its own group's CountingAggregator, created on first sight. The counters are
 * kept in a LinkedHashMap, so groups print in the order they were first met. The expression is
 * evaluated and printed for every row, whether or not the row passed the condition. After input
 * ends, each group with a nonzero count becomes one AggregationResult, and the counts are summed
 * into numAggregated.
 */
package com.dorsatra.aggregator.api.example;

import com.dorsatra.aggregator.api.Aggregator;
import com.dorsatra.aggregator.api.expression.ExpressionEvaluator;
import com.dorsatra.aggregator.api.group.extractor.SimpleGroupExtractor;
import com.dorsatra.aggregator.api.response.AggregationQueryResponse;
import com.dorsatra.aggregator.api.response.AggregationResult;
import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.group.SimpleGroupElement;
import com.dorsatra.libquery.query.SimpleQuery;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Plays the library's caller: filters rows (JSON objects, one a line, on standard input) by a
 * condition, groups them by a field, evaluates an expression over each and prints the aggregation
 * response. Arguments: condition, group field, expression.
 */
public class AggregationExample {

	public static void main(String[] args) throws Exception {
		// One AggregatorInfo is shared by every group's counter, so all groups apply the same
		// condition.
		AggregatorInfo aggregatorInfo = new AggregatorInfo(new SimpleQuery(args[0], null, null));
		SimpleGroupExtractor groupExtractor = new SimpleGroupExtractor(new SimpleGroupElement(args[1]));
		ExpressionEvaluator evaluator = new ExpressionEvaluator(args[2]);
		Map<String, CountingAggregator> counters = new LinkedHashMap<>();
		ObjectMapper mapper = new ObjectMapper();
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.isBlank()) {
				continue;
			}
			// Each non-blank line must hold one JSON object; a malformed line throws and ends the
			// run.
			HashMap<String, Object> row = mapper.readValue(line, HashMap.class);
			// String.valueOf turns a null group, as from a row without the field, into the name
			// "null", so such rows are still counted together.
			String group = String.valueOf(groupExtractor.extractGroupName(row));
			CountingAggregator counter = counters.computeIfAbsent(group, g -> new CountingAggregator(null, aggregatorInfo));
			boolean passed = counter.calculate(row, null);
			System.out.println("group=" + group + " passed=" + passed + " " + args[2] + "=" + evaluator.evaluate(row));
		}
		List<AggregationResult> results = new ArrayList<>();
		int aggregated = 0;
		for (Map.Entry<String, CountingAggregator> counter : counters.entrySet()) {
			// The cast holds because CountingAggregator returns its int count boxed as an Integer.
			int count = (Integer) counter.getValue().getCurrentResult();
			// Groups in which no row passed the condition are left out of the response.
			if (count > 0) {
				ArrayList<Aggregator> aggregators = new ArrayList<>(List.of(counter.getValue()));
				results.add(new AggregationResult(new ArrayList<>(List.of(counter.getKey())), aggregators));
				aggregated += count;
			}
		}
		AggregationQueryResponse response = new AggregationQueryResponse("example");
		response.setRows(results);
		response.setNumAggregated(aggregated);
		System.out.println(response);
	}
}
