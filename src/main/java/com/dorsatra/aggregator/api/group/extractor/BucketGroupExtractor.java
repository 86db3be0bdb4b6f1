/*
 * Maps a numeric field of a row to the lower edge of the fixed-width bucket that holds it, and
 * returns that edge as a string; buckets are offset by the element's shift. The constructor
 * rejects widths of zero or less and picks integer arithmetic when the width is a whole number.
 * extractGroupName then goes down one of two paths, and each returns null when the field is
 * missing or not numeric.
 */
package com.dorsatra.aggregator.api.group.extractor;

import com.dorsatra.libquery.group.BucketGroupElement;

import java.util.HashMap;

public class BucketGroupExtractor implements GroupExtractor{

	private BucketGroupElement	bucketGroupElement;
	private boolean				isIntCalulation;

	public BucketGroupExtractor(BucketGroupElement bucketGroupElement) {
		this.bucketGroupElement = bucketGroupElement;
		if (bucketGroupElement.getBucketInterval() <= 0) {
			throw new IllegalArgumentException("The interval for Bucket must be greater than 0. Given " + bucketGroupElement.getBucketInterval());
		}
		// A whole-number interval such as 10.0 takes the integer path. An interval such as 2.5
		// takes the float path.
		if (bucketGroupElement.getBucketInterval() == Math.round(bucketGroupElement.getBucketInterval())) {
			isIntCalulation = true;
		}
	}	
	
	public Object extractGroupName(HashMap<String, Object> argumentMap) {
		if(isIntCalulation) {
			return extractIntGroupName(argumentMap);
		}
		return extractFloatGroupName(argumentMap);
	}

	private Object extractFloatGroupName(HashMap<String, Object> argumentMap) {
		
		float actualValue = 0;
		try {
			actualValue = Float.parseFloat( (String) argumentMap.get( bucketGroupElement.getFieldName() ) ); 
		}catch (NullPointerException ex) {
			return null;
		}catch(NumberFormatException ex) {
			return null;
		}
		
		// Adding the interval before the second modulo keeps the offset non-negative for values
		// below the shift. With interval 2.5, shift 0 and value -1: (-1 % 2.5 + 2.5) % 2.5 = 1.5,
		// so the edge is -2.5.
		float group_name_part = actualValue - (((actualValue - bucketGroupElement.getShift()) % bucketGroupElement.getBucketInterval() + bucketGroupElement.getBucketInterval()) % bucketGroupElement.getBucketInterval());
		return Float.toString(group_name_part);
	}
	
	private Object extractIntGroupName(HashMap<String, Object> argumentMap) {
		int actualValue = 0;
		try {
			// The cast drops any fraction, so "27.9" is bucketed as 27.
			actualValue = (int) Double.parseDouble( (String) argumentMap.get( bucketGroupElement.getFieldName() ) ); 
		}catch (NullPointerException ex) {
			return null;
		}catch(NumberFormatException ex) {
			return null;
		}
		
		// floorMod keeps the offset within [0, interval). With interval 10 and shift 3, value 27
		// gives 27 - 4 = 23, and value -5 gives -5 - 2 = -7.
		int group_name_part = actualValue - Math.floorMod(actualValue - bucketGroupElement.getShift(), bucketGroupElement.getBucketInterval());
		return Integer.toString(group_name_part);
	}

}
