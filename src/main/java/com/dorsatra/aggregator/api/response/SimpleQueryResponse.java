/*
 * Carries the rows of a simple query, with an estimated count, the extracted terms and a sequence
 * id. Each row maps field names to values. The constructors that take a search id mark the
 * response as simple; the no-argument one leaves the type null.
 */
package com.dorsatra.aggregator.api.response;

import com.dorsatra.libquery.query.QueryType;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

public class SimpleQueryResponse extends QueryResponse
{
	@JsonProperty("estim_count")
	private int						estimatedCount	= 0;

	@JsonProperty("extracted_terms")
	private ArrayList<String>		extractedTerms;
	/**
	 * Starts as an empty list. setRows replaces it outright, so null is possible after a setter
	 * call.
	 */
	private ArrayList<HashMap<String, Object>>	rows			= new ArrayList<HashMap<String, Object>>();
	/**
	 * Has no JsonProperty, so its JSON name comes from the getter, sequenceId.
	 */
	private int						sequenceId;

	public SimpleQueryResponse() {
		
	}
	public SimpleQueryResponse( String searchID )
	{
		super( QueryType.simple, searchID );
	}

	public SimpleQueryResponse( String searchID, ArrayList<String> extractedTerms )
	{
		super( QueryType.simple, searchID );
		// Stores the caller's list without copying it.
		this.extractedTerms = extractedTerms;
	}

	@JsonProperty("estim_count")
	public int getEstimatedCount()
	{
		return estimatedCount;
	}

	@JsonProperty("extracted_terms")
	public ArrayList<String> getExtractedTerms()
	{
		return extractedTerms;
	}

	@JsonProperty("rows")
	public ArrayList<HashMap<String, Object>> getRows()
	{
		return rows;
	}

	public void setEstimatedCount( int estimatedCount )
	{
		this.estimatedCount = estimatedCount;
	}

	public void setExtractedTerms( ArrayList<String> extractedTerms )
	{
		this.extractedTerms = extractedTerms;
	}

	public void setRows( ArrayList<HashMap<String,Object>> rows )
	{
		this.rows = rows;
	}

	public int getSequenceId()
	{
		return sequenceId;
	}

	public void setSequenceId( int sequenceId )
	{
		this.sequenceId = sequenceId;
	}
	
}
