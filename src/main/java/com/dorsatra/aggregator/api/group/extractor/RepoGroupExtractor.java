/*
 * Declares a class with no members that does not implement GroupExtractor.
 */
package com.dorsatra.aggregator.api.group.extractor;

public class RepoGroupExtractor {
}
