/*
 * Contract that takes result lists through reduce and returns the reduced list.
 */
package com.dorsatra.aggregator.api.executor;

import java.util.ArrayList;

public interface CommandReducer {

	public void reduce(ArrayList<?> results);

	public ArrayList<?> getResult();

}
