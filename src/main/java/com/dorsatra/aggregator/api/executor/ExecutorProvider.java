/*
 * Base for factories that pick a CommandExecutor for a process command and query. They also supply
 * a CommandConfig, which is read from META-INF/services/config.json through the subclass's class
 * loader.
 */
package com.dorsatra.aggregator.api.executor;

import com.immunesecurity.shared.exception.MappingException;
import com.immunesecurity.shared.json.JsonConverter;
import com.dorsatra.libquery.commands.ProcessCommand;
import com.dorsatra.libquery.query.SearchQuery;

import java.io.InputStream;

public abstract class ExecutorProvider {
	
	private CommandConfig commandConfig;

	/**
	 * 
	 * @return executor depending on the command and the group query passed
	 */
	public abstract CommandExecutor getExecutor(ProcessCommand command, SearchQuery searchQuery);

	public CommandConfig getCommandConfig() {
		// The config is loaded on the first call and cached afterwards; there is no
		// synchronization, so threads making the first call at the same moment may each read the
		// file.
		if (commandConfig == null) {
			InputStream inputStream = this.getClass().getClassLoader()
					.getResourceAsStream("META-INF/services/config.json");
			try {
				commandConfig = (CommandConfig) JsonConverter.jsonFileToObject(inputStream, CommandConfig.class);
			} catch (MappingException e) {
				// A mapping failure is turned into an unchecked IllegalStateException, so callers
				// need no checked-exception handling.
				throw new IllegalStateException("Could not read META-INF/services/config.json", e);
			}
		}
		return commandConfig;
	}
}
