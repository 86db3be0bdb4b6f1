/*
 * Subclasses ExecutorProvider anonymously with a getExecutor that returns null, since only
 * getCommandConfig is under test. The config it reads must name the function count, with one field
 * and two aliases.
 */
package com.dorsatra.aggregator.api.executor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorsatra.libquery.commands.ProcessCommand;
import com.dorsatra.libquery.query.SearchQuery;

import org.junit.jupiter.api.Test;

class ExecutorProviderTest {

	@Test
	void readsThePluginsConfigFromItsClassPath() {
		ExecutorProvider provider = new ExecutorProvider() {
			@Override
			public CommandExecutor getExecutor(ProcessCommand command, SearchQuery searchQuery) {
				return null;
			}
		};
		CommandConfig config = provider.getCommandConfig();
		assertEquals("count", config.getFunctionName());
		assertEquals(1, config.getNumberOfFields());
		assertEquals(2, config.getNumberOfAliases());
	}
}
