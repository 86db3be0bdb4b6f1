/*
 * Checks each GroupExtractor kind on a row with a single field: the plain value, upper or lower
 * case, a lookup table that falls back to the value, numeric buckets, and time parts. Every kind
 * returns null for a row that lacks the field. The second test calls TimeGroupElementProcessor
 * directly to show that month and weekday follow the time zone.
 */
package com.dorsatra.aggregator.api.group.extractor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dorsatra.libquery.group.BucketGroupElement;
import com.dorsatra.libquery.group.CaseGroupElement;
import com.dorsatra.libquery.group.CaseType;
import com.dorsatra.libquery.group.MapGroupElement;
import com.dorsatra.libquery.group.SimpleGroupElement;
import com.dorsatra.libquery.group.TimeGroupElement;
import com.dorsatra.libquery.group.TimeGroupType;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GroupExtractorTest {

	private static final HashMap<String, Object> EMPTY = new HashMap<>();

	private static HashMap<String, Object> row(Object value) {
		HashMap<String, Object> row = new HashMap<>();
		row.put("f", value);
		return row;
	}

	@Test
	void eachExtractorGivesARowsGroupOrNullWithoutTheField() {
		GroupExtractor simple = new SimpleGroupExtractor(new SimpleGroupElement("f"));
		assertEquals("alice", simple.extractGroupName(row("alice")));
		assertNull(simple.extractGroupName(EMPTY));

		GroupExtractor upper = new CaseGroupExtractor(new CaseGroupElement("f", CaseType.upper));
		GroupExtractor lower = new CaseGroupExtractor(new CaseGroupElement("f", CaseType.lower));
		assertEquals("ALICE", upper.extractGroupName(row("Alice")));
		assertEquals("alice", lower.extractGroupName(row("Alice")));
		assertNull(upper.extractGroupName(EMPTY));

		GroupExtractor map = new MapGroupExtractor(new MapGroupElement("f", Map.of("1", "one")));
		// The integer 1 maps to "one", so the value is looked up by its string form; "2" has no
		// entry and comes back unchanged.
		assertEquals("one", map.extractGroupName(row(1)));
		assertEquals("2", map.extractGroupName(row("2")));
		assertNull(map.extractGroupName(EMPTY));

		GroupExtractor bucket = new BucketGroupExtractor(new BucketGroupElement("f", 5, 2));
		// With interval 5 and shift 2, buckets start at 2 + 5k. So 18 falls in [17, 22) and -4
		// falls in [-8, -3), which means negatives round down, not toward zero.
		assertEquals("17", bucket.extractGroupName(row("18")));
		assertEquals("-8", bucket.extractGroupName(row("-4")));
		// A value that is not a number gives null instead of an exception.
		assertNull(bucket.extractGroupName(row("many")));
		assertNull(bucket.extractGroupName(EMPTY));
		// A zero interval is refused when the extractor is built, not when it is used.
		assertThrows(IllegalArgumentException.class, () -> new BucketGroupExtractor(new BucketGroupElement("f", 0, 0)));

		GroupExtractor time = new TimeGroupExtractor(new TimeGroupElement("f", "hour"), "UTC");
		// The hour comes back as the Integer 9, not as a string like the other extractors'
		// results.
		assertEquals(9, time.extractGroupName(row("1704099600"))); // 2024-01-01 09:00 UTC
		assertNull(time.extractGroupName(row("noon")));
		assertNull(time.extractGroupName(EMPTY));
	}

	@Test
	void monthAndWeekdayByNameAndNumberInTheUsersTimeZone() {
		Long ts = 1704074400L; // Monday 2024-01-01 02:00 UTC, Sunday 2023-12-31 21:00 in New York
		assertEquals("January", TimeGroupElementProcessor.getTimeGroup(ts, TimeGroupType.month, "UTC"));
		assertEquals("Monday", TimeGroupElementProcessor.getTimeGroup(ts, TimeGroupType.day_of_week, "UTC"));
		assertEquals(1, TimeGroupElementProcessor.getNumericalTimeGroup(ts, TimeGroupType.month, "UTC"));
		// Weekday numbers count Sunday as 1, so Monday is 2.
		assertEquals(2, TimeGroupElementProcessor.getNumericalTimeGroup(ts, TimeGroupType.day_of_week, "UTC"));
		String newYork = "America/New_York";
		// The time zone is applied before the part is taken, so the same ts gives different names
		// and numbers here than in UTC.
		assertEquals("December", TimeGroupElementProcessor.getTimeGroup(ts, TimeGroupType.month, newYork));
		assertEquals("Sunday", TimeGroupElementProcessor.getTimeGroup(ts, TimeGroupType.day_of_week, newYork));
		assertEquals(12, TimeGroupElementProcessor.getNumericalTimeGroup(ts, TimeGroupType.month, newYork));
		assertEquals(1, TimeGroupElementProcessor.getNumericalTimeGroup(ts, TimeGroupType.day_of_week, newYork));
	}
}
