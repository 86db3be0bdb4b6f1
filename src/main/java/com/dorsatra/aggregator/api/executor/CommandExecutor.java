package com.dorsatra.aggregator.api.executor;

import com.immunesecurity.shared.index.MemoryIndexerSearcher;
import com.dorsatra.aggregator.api.response.AggregationResult;
import com.dorsatra.aggregator.api.response.QueryResponse;
import com.dorsatra.libquery.commands.Command;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for commands that process query results. Implementations may rely on init running
 * before any execute, as AggregatorSearchCommandExecutor does.
 */
public interface CommandExecutor {

	public void init();

	/**
	 * Execute on each row at level1 processing
	 */
	public boolean execute(HashMap<String, Object> resultRow);

	/**
	 * Variant where the caller supplies the searcher to match the row against.
	 */
	public boolean execute(HashMap<String, Object> row, MemoryIndexerSearcher memoryIndexerSearcher);

	/**
	 * Execute on final result i.e. complete collection of results received for a
	 * query
	 */
	public boolean execute(ArrayList<HashMap<String, Object>> rows);

	/**
	 * Variant of the whole-result execute where the caller supplies the searcher.
	 */
	public boolean execute(ArrayList<HashMap<String, Object>> rows, MemoryIndexerSearcher memoryIndexerSearcher);

	/**
	 * Execute on the result produced by a previous grouping command
	 */
	public boolean execute(Command previousChartCommand, AggregationResult aggregationResult);

	public void close();

	/**
	 * reset the command processing which was previously processed
	 */
	public void reset();

	/**
	 * 
	 * @return the result rows collected by the command
	 */
	public ArrayList<?> getResult();

	/**
	 * May return null, as AggregatorSearchCommandExecutor does.
	 */
	public QueryResponse getQueryResponse();

}
