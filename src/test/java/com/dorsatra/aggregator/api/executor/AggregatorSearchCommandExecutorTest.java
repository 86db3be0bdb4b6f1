/*
 * Tests how AggregatorSearchCommandExecutor matches a single row against a SimpleQuery after
 * adding the fields its filter elements name. The added values come from the SearchQuery's time
 * zone and repo name. It also tests how SearchUtil decides whether such an executor is built at
 * all.
 */
package com.dorsatra.aggregator.api.executor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorsatra.aggregator.api.util.SearchUtil;
import com.dorsatra.libquery.group.GroupElement;
import com.dorsatra.libquery.group.RepoFilterElement;
import com.dorsatra.libquery.group.TimeGroupElement;
import com.dorsatra.libquery.query.SearchQuery;
import com.dorsatra.libquery.query.SimpleQuery;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

class AggregatorSearchCommandExecutorTest {

	private static HashMap<String, Object> row(String field, Object value) {
		HashMap<String, Object> row = new HashMap<>();
		row.put(field, value);
		return row;
	}

	private static AggregatorSearchCommandExecutor executor(SearchQuery searchQuery, SimpleQuery simpleQuery) {
		// The helper always calls init before handing the executor out, so no test executes an
		// uninitialised one.
		AggregatorSearchCommandExecutor executor = new AggregatorSearchCommandExecutor(searchQuery, simpleQuery, null);
		executor.init();
		return executor;
	}

	@Test
	void timeFilterAddsTheHourOfTheTimestampBeforeMatching() {
		// The element takes the hour of field ts. The condition refers to that value as _hour_ts,
		// so the test expects the added field to be named from the function and the source field.
		List<GroupElement> hourOfTs = List.of(new TimeGroupElement("ts", "hour"));
		AggregatorSearchCommandExecutor executor = executor(new SearchQuery("UTC", null, null),
				new SimpleQuery("_hour_ts=9", null, hourOfTs));
		// The extra 1800 seconds check that the minutes inside the hour are dropped and not
		// rounded up.
		assertTrue(executor.execute(row("ts", 1704099600L + 1800))); // 2024-01-01 09:30 UTC
		assertFalse(executor.execute(row("ts", 1704103200L + 1800))); // 10:30 UTC
	}

	@Test
	void repoFilterAddsTheRepoNameAndTheGroupingFilterMustHoldToo() {
		List<GroupElement> repo = List.of(new RepoFilterElement());
		// The row never holds repo_name, so the condition can match only once the repo element
		// adds the SearchQuery's repo name. The grouping filter user=alice must hold as well.
		AggregatorSearchCommandExecutor executor = executor(new SearchQuery("UTC", "web", "lp1"),
				new SimpleQuery("repo_name=web", "user=alice", repo));
		assertTrue(executor.execute(row("user", "alice")));
		// This row gets the same repo name but fails user=alice, which shows the grouping filter
		// is applied on top of the condition.
		assertFalse(executor.execute(row("user", "bob")));
	}

	@Test
	void searchUtilDecidesWhetherAnExecutorIsBuiltAndWhetherARowPasses() {
		// With no query nothing is built. Otherwise the boolean decides which part counts: false
		// needs a condition, true needs a grouping filter.
		assertFalse(SearchUtil.initializeSearchCommandExecuter(null, false));
		assertTrue(SearchUtil.initializeSearchCommandExecuter(new SimpleQuery("a=1", null, null), false));
		assertFalse(SearchUtil.initializeSearchCommandExecuter(new SimpleQuery("a=1", null, null), true));
		assertTrue(SearchUtil.initializeSearchCommandExecuter(new SimpleQuery(null, "b=2", null), true));
		assertFalse(SearchUtil.initializeSearchCommandExecuter(new SimpleQuery(null, "b=2", null), false));
		// A null executor lets every row pass.
		assertTrue(SearchUtil.executeSearchCommand(null, row("a", "2")));
	}
}
