// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.query;

public class SearchQuery {

	private String userTimezone;
	private String repoName;
	private String logpointName;

	public SearchQuery(String userTimezone, String repoName, String logpointName) {
		this.userTimezone = userTimezone;
		this.repoName = repoName;
		this.logpointName = logpointName;
	}

	public String getUserTimezone() {
		return userTimezone;
	}

	public String getRepoName() {
		return repoName;
	}

	public String getLogpointName() {
		return logpointName;
	}
}
