/*
 * Names three response kinds: Aggregation, Simple and Stream.
 */
package com.dorsatra.aggregator.api.response;

public enum QueryResponseType {
	Aggregation, Simple, Stream
}
