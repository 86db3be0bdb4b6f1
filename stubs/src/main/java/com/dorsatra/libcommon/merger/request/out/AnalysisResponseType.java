// Stand-in for the common model library com.dorsatra.libcommon, which no registry serves.
package com.dorsatra.libcommon.merger.request.out;

public enum AnalysisResponseType {
	UNKNOWN
}
