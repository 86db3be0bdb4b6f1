/*
 * Checks that an Aggregator's two-argument calculate hands a row to the subclass only when the row
 * fits the condition in its AggregatorInfo. CountingAggregator records how many rows arrive.
 */
package com.dorsatra.aggregator.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorsatra.aggregator.api.example.CountingAggregator;
import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.query.SimpleQuery;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class AggregatorTest {

	private static HashMap<String, Object> row(String action) {
		HashMap<String, Object> row = new HashMap<>();
		row.put("action", action);
		return row;
	}

	@Test
	void onlyRowsMatchingTheConditionReachTheSubclass() {
		Aggregator deny = new CountingAggregator(null, new AggregatorInfo(new SimpleQuery("action=deny", null, null)));
		assertTrue(deny.calculate(row("deny"), null));
		assertFalse(deny.calculate(row("allow"), null));
		// Only the deny row was counted: calculate returned false for the allow row and never
		// reached the subclass.
		assertEquals(1, deny.getCurrentResult());

		// A null condition lets every row through, so both rows are counted.
		Aggregator all = new CountingAggregator(null, new AggregatorInfo(new SimpleQuery(null, null, null)));
		assertTrue(all.calculate(row("deny"), null));
		assertTrue(all.calculate(row("allow"), null));
		assertEquals(2, all.getCurrentResult());
	}
}
