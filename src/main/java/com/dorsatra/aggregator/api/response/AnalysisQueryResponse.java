/*
 * Carries detected rows from an analysis together with a response type that starts as UNKNOWN.
 * Every constructor marks the response as a stream query. Unknown JSON properties are ignored when
 * it is read back.
 */
package com.dorsatra.aggregator.api.response;

import com.dorsatra.libcommon.ceps.model.DetectedRow;
import com.dorsatra.libcommon.merger.request.out.AnalysisResponseType;
import com.dorsatra.libquery.query.QueryType;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalysisQueryResponse extends QueryResponse{
	private ArrayList<DetectedRow> rows = new ArrayList<DetectedRow>();

	private   AnalysisResponseType analysisResponseType = AnalysisResponseType.UNKNOWN;
	
	public AnalysisQueryResponse() {
		// The search id is null here, which replaces the superclass's "" default.
		super( QueryType.stream, null );	
	}
	public AnalysisQueryResponse(String searchID) {
		super( QueryType.stream, searchID );
	}

	public AnalysisQueryResponse(String analysisID, AnalysisResponseType analysisResponseType) {
		super(QueryType.stream, analysisID);
		this.analysisResponseType = analysisResponseType;
	}

	@JsonProperty("rows")
	public ArrayList<DetectedRow> getRowsJson() {
		return rows;
	}

	/**
	 * JSON reading goes through this setter. It appends to the existing list instead of replacing
	 * it, so repeated calls accumulate rows, and a null argument makes addAll throw.
	 */
	@JsonProperty("rows")
	public void setStreamObjectWithAlternateTrees( List<DetectedRow> rows )
	{
		this.rows.addAll( rows );
	}

	public AnalysisResponseType getAnalysisResponseType() {
		return analysisResponseType;
	}

	public void setAnalysisResponseType(AnalysisResponseType analysisResponseType) {
		this.analysisResponseType = analysisResponseType;
	}
}
