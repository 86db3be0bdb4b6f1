/*
 * Static helpers that enrich search result rows held as HashMaps. They add repo,
 * loginspect/logpoint name, placeholder "msg" and time-group fields, and keep the space-separated
 * "_type_str" and "_type_num" name lists in step with the keys they add or remove. Other helpers
 * merge a query's Lucene condition with its grouping filter, build Lucene queries without throwing
 * on parse errors, and run an optional search command executor against a row. The only shared
 * state is the static key under which a row keeps its list of extra field names.
 */
package com.dorsatra.aggregator.api.util;

import com.immunesecurity.shared.searcher.QueryBuilder;
import com.dorsatra.aggregator.api.executor.AggregatorSearchCommandExecutor;
import com.dorsatra.aggregator.api.group.extractor.TimeGroupElementProcessor;
import com.dorsatra.libquery.aggregators.AggregatorInfo;
import com.dorsatra.libquery.group.GroupElement;
import com.dorsatra.libquery.group.RepoFilterElement;
import com.dorsatra.libquery.group.TimeGroupElement;
import com.dorsatra.libquery.group.TimeGroupType;
import com.dorsatra.libquery.query.SearchQuery;
import com.dorsatra.libquery.query.SimpleQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.Query;

public class SearchUtil {
    /**
     * Key for the List<String> of extra field names inside a document. It is public and non-final,
     * so assigning it changes the key that all three extra-field methods read and write.
     */
    public static String extraFieldsKeyName = "_extra_fields";

    /**
     * Runs only when "msg" is absent: stores the placeholder "dummy" and records "msg" in
     * "_type_str". Padding both sides with spaces makes the check match whole names, so "msgid
     * repo_name" becomes "msgid repo_name msg", while "repo_name msg" is left as is.
     */
    private static void addMsgField(HashMap<String, Object> resultRow){if (!resultRow.containsKey("msg")) {
        resultRow.put("msg", "dummy");
        if (!resultRow.containsKey("_type_str")) {
            resultRow.put("_type_str", "msg");
        } else {
            // "_type_str" is a space-separated list of names
            if (!(" " + resultRow.get("_type_str") + " ").contains(" msg ")) {
                StringBuilder tempTypeStr = new StringBuilder();
                tempTypeStr.append(resultRow.get("_type_str").toString());
                tempTypeStr.append(" msg");
                resultRow.put("_type_str", tempTypeStr.toString());
            }
        }
    }}
    /**
     * Passes false so the check needs a non-null Lucene query. It returns "" when the query or its
     * Lucene string is null, and otherwise merges the two strings.
     */
    public static String getMergedConditionalQuery(AggregatorInfo aggregatorInfo) {
        SimpleQuery query = aggregatorInfo.getQuery();
        if (!initializeSearchCommandExecuter(query, false)) {
            return "";
        }
        return getMergedConditionalQuery(query.getLuceneQuery(), query.getGroupingFilter());
    }
    /**
     * Appends the filter after a space and in parentheses, so "a:1" with "b:2" gives "a:1 (b:2)".
     * A null or empty filter returns the condition unchanged, and a null condition makes the
     * StringBuilder constructor throw.
     */
    public static String getMergedConditionalQuery(String condition, String groupingFilter) {
        StringBuilder conditionalQuery = new StringBuilder(condition);
        if (groupingFilter != null && !groupingFilter.isEmpty()) {
            conditionalQuery.append(" (" + groupingFilter + ")");
        }
        return conditionalQuery.toString();
    }
    /**
     * Repo name first, then loginspect name. Each step is skipped if its key already exists or its
     * value is null.
     */
    public static void addRepoFields(HashMap<String, Object> argumentMap, String repoName, String loginspectName) {
        addRepoNameField(argumentMap, repoName);
        addLoginspectNameField(argumentMap, loginspectName);
    }

    /**
     * Deletes from fieldValue every key of renameMap, matched by its toString(). A null map does
     * nothing.
     */
    public static void removedRenamedFields(Map<String, Object> fieldValue, Map renameMap) {
        if (renameMap != null) {
            Iterator itr = renameMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                if (fieldValue.containsKey(key)) {
                    fieldValue.remove(key);
                }
            }
        }
    }

    /**
     * Adds "repo_name" only when it is absent and repoName is non-null, appending the name to
     * "_type_str" or creating it. It does not check whether "_type_str" already lists the name.
     */
    public static void addRepoNameField(HashMap<String, Object> argumentMap, String repoName) {

        String repoNameKey = "repo_name";
        if (!argumentMap.containsKey(repoNameKey)) {
            if (repoName != null) {
                if (argumentMap.containsKey("_type_str")) {
                    StringBuilder temp = new StringBuilder(argumentMap.get("_type_str").toString());
                    temp.append(" " + repoNameKey);
                    argumentMap.put("_type_str", temp.toString());
                } else {
                    argumentMap.put("_type_str", repoNameKey);
                }
                argumentMap.put(repoNameKey, repoName);
            }
        }
    }

    /**
     * Writes the name under both "loginspect_name" and "logpoint_name". When "_type_str" already
     * exists both keys are appended, else a fresh "_type_str" lists both.
     */
    public static void addLoginspectNameField(HashMap<String, Object> argumentMap, String loginspectName) {
        String loginspectNameKey = "loginspect_name";
        String logpointNameKey = "logpoint_name";

        // Only "loginspect_name" is tested. If it is present, "logpoint_name" is not written even
        // when that key is absent.
        if (!argumentMap.containsKey(loginspectNameKey)) {
            if (loginspectName != null) {
                if (argumentMap.containsKey("_type_str")) {
                    StringBuilder temp = new StringBuilder(argumentMap.get("_type_str").toString());
                    temp.append(" " + loginspectNameKey);
                    temp.append(" " + logpointNameKey);
                    argumentMap.put("_type_str", temp.toString());
                } else {
                    argumentMap.put("_type_str", loginspectNameKey + " " + logpointNameKey);
                }
                argumentMap.put(loginspectNameKey, loginspectName);
                argumentMap.put(logpointNameKey, loginspectName);
            }
        }
    }

    public static void addRepoNameField(HashMap<String, Object> argumentMap, String repoName, Map renameFirst,
                                        Map renameLast) {
        // Because && binds tighter than ||, the row is left alone when either non-null rename map
        // has a "repo_name" key.
        if ((renameFirst != null) && renameFirst.containsKey("repo_name") ||
                (renameLast != null) && renameLast.containsKey("repo_name")) {

            return;
        }

        // Unlike the two-argument version, this stores repoName even when it is null and does not
        // touch "_type_str".
        if (!argumentMap.containsKey("repo_name")) {
            argumentMap.put("repo_name", repoName);
        }

    }

    /**
     * Adds one name without duplicates. An existing list is changed in place, so the stored value
     * must be a mutable List<String> because the cast is unchecked.
     */
    public static void addExtraFieldToDocument(HashMap<String, Object> doc, String renamedKey) {
        if (doc.containsKey(extraFieldsKeyName)) {
            List<String> extraFields = (List<String>) doc.get(extraFieldsKeyName);
            if (!extraFields.contains(renamedKey)) {
                extraFields.add(renamedKey);
            }
        } else {
            List<String> extraFields = new ArrayList<>();
            extraFields.add(renamedKey);
            doc.put(extraFieldsKeyName, extraFields);
        }
    }

    /**
     * An empty list does nothing. Otherwise the caller's list becomes the stored list, with
     * earlier names appended after the new ones and no de-duplication: previous [a] plus [b] gives
     * [b, a].
     */
    public static void addExtraFiledsToDocument(HashMap<String, Object> documentMap, List<String> extraFields) {
        if (!extraFields.isEmpty()) {
            if (documentMap.containsKey(extraFieldsKeyName)) {
                List<String> previousExtraFields = (List<String>) documentMap.get(extraFieldsKeyName);
                extraFields.addAll(previousExtraFields);

            }
            documentMap.put(extraFieldsKeyName, extraFields);
        }
    }

    /**
     * Always writes a fresh list. It holds the earlier names first, then keySet in the set's
     * iteration order, even when keySet is empty.
     */
    public static void addExtraFieldsToDocument(HashMap<String, Object> document, Set<String> keySet) {
        List<String> extraFields = new ArrayList<>();
        if (document.containsKey(extraFieldsKeyName)) {
            List<String> previousExtraFields = (List<String>) document.get(extraFieldsKeyName);
            extraFields.addAll(previousExtraFields);
            document.put(extraFieldsKeyName, previousExtraFields);
        }
        for (String key : keySet) {
            extraFields.add(key);
        }
        document.put(extraFieldsKeyName, extraFields);
    }

    public static void removeLogInspectName(HashMap<String, Object> resultRow) {
        resultRow.remove("loginspect_name");
        // "_type_str" must be present or this throws. The replace is a plain substring replace
        // that keeps "logpoint_name" and the spaces: "repo_name loginspect_name logpoint_name"
        // becomes "repo_name  logpoint_name".
        String modifiedTypeStr = resultRow.get("_type_str").toString().replace("loginspect_name", "");
        resultRow.put("_type_str", modifiedTypeStr);
    }

    /**
     * Applies the single-row removal to each row in order.
     */
    public static void removeLogInspectName(ArrayList<HashMap<String, Object>> rows) {
        for (HashMap<String, Object> row : rows) {
            removeLogInspectName(row);
        }
    }

    /**
     * A ParseException yields null, so callers must check for null before using the result.
     */
    public static Query createLuceneQuery(String filter, QueryParser parser) {
        try {
            return QueryBuilder.buildQuery(filter, parser);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Each TimeGroupElement adds "_<function>_<field>" holding the source field's time bucket in
     * the user's timezone, only when that key is absent, and records it in "_type_num". A
     * RepoFilterElement adds the repo fields. Any exception silently stops the remaining groups
     * and the "msg" step, but keeps changes already made.
     */
    public static void addQueryGroupFields(HashMap<String, Object> resultRow, List<GroupElement> queryGroups, SearchQuery searchQuery) {
        try {
            for (GroupElement groupElement : queryGroups) {
                if (groupElement instanceof TimeGroupElement) {
                    TimeGroupElement timeGroupElement = (TimeGroupElement) groupElement;
                    StringBuilder newField = new StringBuilder("_");
                    newField.append(timeGroupElement.getFunctionName().toString());
                    newField.append("_");
                    // Parsed as a double and later cut to a long for bucketing. A missing or
                    // non-numeric source field throws here, before anything is written for this
                    // group.
                    Double doulbeValue = Double.parseDouble(resultRow.get(timeGroupElement.getFieldName()).toString());
                    newField.append(timeGroupElement.getFieldName());
                    if (!resultRow.containsKey(newField.toString())) {
                        resultRow.put(newField.toString(),
                                TimeGroupElementProcessor.getNumericalTimeGroup(doulbeValue.longValue(),
                                TimeGroupType.valueOf(timeGroupElement.getFunctionName()),
                                        searchQuery.getUserTimezone()));

                        if (resultRow.containsKey("_type_num")) {
                            StringBuilder tempTypeNum = new StringBuilder();
                            tempTypeNum.append((String) resultRow.get("_type_num"));
                            tempTypeNum.append(" " + newField);
                            resultRow.put("_type_num", tempTypeNum.toString());
                        } else {
                            resultRow.put("_type_num", newField.toString());
                        }
                    }
                } else if (groupElement instanceof RepoFilterElement) {
                    SearchUtil.addRepoFields(resultRow, searchQuery.getRepoName(), searchQuery.getLogpointName());
                }
            }
            addMsgField(resultRow);
        } catch (Exception e) {

        }
    }

    /**
     * Despite its name this only checks. Simple searches need a non-null grouping filter, others a
     * non-null Lucene query, and a null query is always false.
     */
    public static boolean initializeSearchCommandExecuter(SimpleQuery simpleQuery, boolean isSimpleSearch) {
        if (simpleQuery != null) {
            if (isSimpleSearch) {
                if (simpleQuery.getGroupingFilter() != null) {
                    return true;
                }
            } else {
                if (simpleQuery.getLuceneQuery() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean executeSearchCommand(AggregatorSearchCommandExecutor searchCommandExecutor,
                                               HashMap<String, Object> resultRow) {
        // A null executor counts as a pass. Otherwise the executor's result on the row is
        // returned.
        if (searchCommandExecutor != null) {
            if (!searchCommandExecutor.execute(resultRow)) {
                return false;
            }
        }
        return true;
    }

}
