/*
 * JSON-mapped command settings holding a function name and counts of fields and aliases, with
 * unknown JSON properties ignored.
 */
package com.dorsatra.aggregator.api.executor;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommandConfig {

	@JsonProperty("function_name")
	private String functionName;

	/**
	 * Stays -1 when the JSON has no number_of_fields key, and number_of_aliases below follows the
	 * same rule.
	 */
	@JsonProperty("number_of_fields")
	private int numberOfFields = -1;

	@JsonProperty("number_of_aliases")
	private int numberOfAliases = -1;

	@JsonIgnore
	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	@JsonIgnore
	public int getNumberOfFields() {
		return numberOfFields;
	}

	public void setNumberOfFields(int numberOfFields) {
		this.numberOfFields = numberOfFields;
	}

	@JsonIgnore
	public int getNumberOfAliases() {
		return numberOfAliases;
	}

	public void setNumberOfAliases(int numberOfAliases) {
		this.numberOfAliases = numberOfAliases;
	}
}
