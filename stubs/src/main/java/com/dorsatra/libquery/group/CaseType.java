// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

public enum CaseType {
	upper, lower
}
