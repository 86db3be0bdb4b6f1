// Stand-in for the outside search library com.immunesecurity.shared, which no registry serves.
package com.immunesecurity.shared.exception;

public class MappingException extends Exception {

	public MappingException(Throwable cause) {
		super(cause);
	}
}
