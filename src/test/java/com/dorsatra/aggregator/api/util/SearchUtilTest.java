/*
 * Tests SearchUtil helpers. One merges an aggregator's condition with its grouping filter. The
 * others add fields to a row map or remove them: name fields listed in _type_str, a msg field,
 * renamed fields, and the stored list of extra field names.
 */
package com.dorsatra.aggregator.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.query.SimpleQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SearchUtilTest {

	/**
	 * Takes keys and values in alternation; an odd count throws ArrayIndexOutOfBoundsException on
	 * the last key.
	 */
	private static HashMap<String, Object> row(String... keysAndValues) {
		HashMap<String, Object> row = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	@Test
	void mergesAnAggregatorsConditionWithItsGroupingFilter() {
		AggregatorInfo both = new AggregatorInfo(new SimpleQuery("action=deny", "user=alice", null));
		// The grouping filter is appended after a space, inside parentheses.
		assertEquals("action=deny (user=alice)", SearchUtil.getMergedConditionalQuery(both));
		assertEquals("action=deny", SearchUtil.getMergedConditionalQuery(new AggregatorInfo(new SimpleQuery("action=deny", null, null))));
		// Without a condition the result is empty, even though a grouping filter is present.
		assertEquals("", SearchUtil.getMergedConditionalQuery(new AggregatorInfo(new SimpleQuery(null, "user=alice", null))));
	}

	@Test
	void repoAndLogpointNameFieldsAreListedInTypeStr() {
		HashMap<String, Object> fresh = row();
		SearchUtil.addLoginspectNameField(fresh, "lp1");
		// Two name fields are added, and a new _type_str is created that lists both.
		assertEquals("loginspect_name logpoint_name", fresh.get("_type_str"));

		HashMap<String, Object> noTypes = row();
		SearchUtil.addRepoFields(noTypes, "web", "lp1");
		assertEquals(row("repo_name", "web", "loginspect_name", "lp1", "logpoint_name", "lp1",
				"_type_str", "repo_name loginspect_name logpoint_name"), noTypes);

		HashMap<String, Object> typed = row("_type_str", "msg");
		SearchUtil.addRepoFields(typed, "web", "lp1");
		// An existing _type_str is kept, and the new names are appended after a space.
		assertEquals("msg repo_name loginspect_name logpoint_name", typed.get("_type_str"));
		SearchUtil.removeLogInspectName(typed);
		assertFalse(typed.containsKey("loginspect_name"));
		// Removing a name blanks its word but keeps the spaces around it, which leaves a double
		// space.
		assertEquals("msg repo_name  logpoint_name", typed.get("_type_str"));
	}

	@Test
	void msgIsAddedUnlessTypeStrNamesItself() {
		HashMap<String, Object> msgid = row("_type_str", "msgid");
		SearchUtil.addQueryGroupFields(msgid, new ArrayList<>(), null);
		// msgid contains msg only as a prefix, so it does not count: msg is appended to _type_str
		// and given a placeholder value.
		assertEquals(row("_type_str", "msgid msg", "msg", "dummy"), msgid);

		HashMap<String, Object> named = row("_type_str", "a msg");
		SearchUtil.addQueryGroupFields(named, new ArrayList<>(), null);
		// msg already present as a whole word leaves the row unchanged.
		assertEquals("a msg", named.get("_type_str"));
	}

	@Test
	void removesRenamedFields() {
		HashMap<String, Object> fields = row("a", "1", "b", "2");
		SearchUtil.removedRenamedFields(fields, null);
		// A null rename map removes nothing.
		assertEquals(2, fields.size());
		SearchUtil.removedRenamedFields(fields, Map.of("a", "z"));
		// The keys of the rename map are removed, so a goes and b stays.
		assertEquals(row("b", "2"), fields);
	}

	@Test
	void extraFieldListsKeepThePreviousEntries() {
		HashMap<String, Object> one = row();
		SearchUtil.addExtraFieldToDocument(one, "k");
		SearchUtil.addExtraFieldToDocument(one, "k");
		SearchUtil.addExtraFieldToDocument(one, "j");
		// Repeating k adds nothing, so single names are stored without duplicates and in insertion
		// order.
		assertEquals(List.of("k", "j"), one.get(SearchUtil.extraFieldsKeyName));

		HashMap<String, Object> listed = row();
		List<String> added = new ArrayList<>(List.of("n"));
		SearchUtil.addExtraFiledsToDocument(listed, added);
		assertEquals(List.of("n"), listed.get(SearchUtil.extraFieldsKeyName));
		List<String> more = new ArrayList<>(List.of("m"));
		SearchUtil.addExtraFiledsToDocument(listed, more);
		// When a list is already stored, the new list replaces it, and the old entries are
		// appended to the end of the new list.
		assertSame(more, listed.get(SearchUtil.extraFieldsKeyName));
		assertEquals(List.of("m", "n"), more);

		HashMap<String, Object> keys = row();
		SearchUtil.addExtraFieldsToDocument(keys, new LinkedHashSet<>(List.of("p")));
		SearchUtil.addExtraFieldsToDocument(keys, new LinkedHashSet<>(List.of("p", "q")));
		// The set overload does not skip a name that is already stored, so p appears twice, after
		// the earlier entries.
		assertEquals(List.of("p", "p", "q"), keys.get(SearchUtil.extraFieldsKeyName));
	}
}
