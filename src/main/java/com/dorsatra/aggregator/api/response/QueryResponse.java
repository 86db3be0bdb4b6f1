/*
 * Acts as the base for every query response and holds the search id, success and final flags,
 * response version, repository, searcher address and message. A class-name "@class" property is
 * written into the JSON so a reader can rebuild the right subclass. Unknown properties are ignored
 * when reading. toByte and toString serialize the whole object, subclass fields included, through
 * JsonConverter. Instead of throwing, they return an empty array or "invalid json" when mapping
 * fails.
 */
package com.dorsatra.aggregator.api.response;

import com.immunesecurity.shared.exception.MappingException;
import com.immunesecurity.shared.json.JsonConverter;
import com.dorsatra.libquery.query.QueryType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonTypeInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use =JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property ="@class")
public class QueryResponse
{
	@JsonProperty("final")
	protected boolean	finalResponse	= false;
	/**
	 * Defaults to "", but the two-argument constructor may replace it with null.
	 */
	@JsonProperty("search_id")
	protected String	searchID		= "";
	protected boolean	success			= true;
	/**
	 * Exposed in JSON as response_version through the getter.
	 */
	protected int		version			= 3;
	private String		repoName;
	private String		searcherAddress;
	private String		message;

	/**
	 * Left null by the no-argument constructor that subclasses use when they are read back.
	 */
	private QueryType	type;
	
	public QueryResponse() { }
	
	public QueryResponse( QueryType type, String searchID )
	{
		this.searchID = searchID;
		this.type = type;
	}

	@JsonProperty("search_id")
	public String getSearchID()
	{
		return searchID;
	}

	public QueryType getType()
	{
		return type;
	}

	@JsonProperty("response_version")
	public int getVersion()
	{
		return version;
	}

	@JsonProperty("final")
	public boolean isFinalResponse()
	{
		return finalResponse;
	}

	@JsonProperty("success")
	public boolean isSuccess()
	{
		return success;
	}

	public void setFinalResponse( boolean finalResponse )
	{
		this.finalResponse = finalResponse;
	}

	public void setSearchID( String searchID )
	{
		this.searchID = searchID;
	}

	public void setSuccess( boolean success )
	{
		this.success = success;
	}

	public void setType( QueryType type )
	{
		this.type = type;
	}

	public void setVersion( int version )
	{
		this.version = version;
	}
	public byte[] toByte() {
		try {
			return JsonConverter.objectToByte( this );
		} catch( MappingException e ) {
			// Callers cannot tell a failed mapping from an empty payload except by the array's
			// length of 0.
			return new byte[0];
		}
	}
	
	@Override
	public String toString() {
		try {
			return JsonConverter.objectToJson( this );
		} catch( MappingException e ) {
			return "invalid json";
		}
	}

	public String getRepoName() {
		return repoName;
	}

	public String getSearcherAddress() {
		return searcherAddress;
	}

	public void setRepoName(String repoName) {
		this.repoName = repoName;
	}

	public void setSearcherAddress(String searcherAddress) {
		this.searcherAddress = searcherAddress;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
