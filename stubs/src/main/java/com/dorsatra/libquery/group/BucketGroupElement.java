// Stand-in for the query model library com.dorsatra.libquery, which no registry serves.
package com.dorsatra.libquery.group;

public class BucketGroupElement extends GroupElement {

	private int bucketInterval;
	private int shift;

	public BucketGroupElement(String fieldName, int bucketInterval, int shift) {
		super(fieldName);
		this.bucketInterval = bucketInterval;
		this.shift = shift;
	}

	public int getBucketInterval() {
		return bucketInterval;
	}

	public int getShift() {
		return shift;
	}
}
