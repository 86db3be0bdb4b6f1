// Stand-in for the common model library com.dorsatra.libcommon, which no registry serves.
package com.dorsatra.libcommon.ceps.model;

public class DetectedRow {
}
