/*
 * Checks the JSON written by the three QueryResponse kinds. Each must give the same text from
 * toString and toByte, name its own class under @class and carry its search id under search_id.
 * Rows take the shape of that kind: plain maps, group lists with aggregators, or detected rows.
 */
package com.dorsatra.aggregator.api.response;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorsatra.aggregator.api.Aggregator;
import com.dorsatra.aggregator.api.example.CountingAggregator;
import com.dorsatra.libcommon.ceps.model.DetectedRow;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.Test;

class QueryResponseTest {

	private static JsonNode write(QueryResponse response, String searchID) throws Exception {
		String json = response.toString();
		// toByte, read as UTF-8, must equal toString, so both paths write the same JSON.
		assertEquals(json, new String(response.toByte(), StandardCharsets.UTF_8));
		JsonNode node = new ObjectMapper().readTree(json);
		assertEquals(response.getClass().getName(), node.get("@class").getTextValue());
		assertEquals(searchID, node.get("search_id").getTextValue());
		return node;
	}

	@Test
	void responsesWriteTheirClassSearchIdAndRowsAsJson() throws Exception {
		SimpleQueryResponse simple = new SimpleQueryResponse("s1");
		HashMap<String, Object> row = new HashMap<>();
		row.put("user", "alice");
		simple.getRows().add(row);
		assertEquals("alice", write(simple, "s1").get("rows").get(0).get("user").getTextValue());

		Aggregator counter = new CountingAggregator(null, null);
		// The row is a HashMap, so this call resolves to the one-argument overload, which in
		// CountingAggregator adds one without consulting the null query or info.
		counter.calculate(row);
		AggregationQueryResponse aggregation = new AggregationQueryResponse("a1");
		aggregation.setRows(List.of(new AggregationResult(new ArrayList<>(List.of("alice")), new ArrayList<>(List.of(counter)))));
		aggregation.setNumAggregated(1);
		JsonNode node = write(aggregation, "a1");
		assertEquals(1, node.get("num_aggregated").getIntValue());
		JsonNode result = node.get("rows").get(0);
		assertEquals("alice", result.get("groups").get(0).getTextValue());
		assertEquals(CountingAggregator.class.getName(), result.get("aggregators").get(0).get("@class").getTextValue());
		// The aggregator is written with its concrete class under @class and its count under
		// currentResult.
		assertEquals(1, result.get("aggregators").get(0).get("currentResult").getIntValue());

		AnalysisQueryResponse analysis = new AnalysisQueryResponse("an1");
		// One empty DetectedRow must become exactly one entry under rows.
		analysis.setStreamObjectWithAlternateTrees(List.of(new DetectedRow()));
		assertEquals(1, write(analysis, "an1").get("rows").size());
	}
}
