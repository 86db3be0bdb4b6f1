grammar Expression;

options {
	output = AST;
}

tokens {
	CALL;
	SIGNEDUNARY;
	CALLSIGNEDUNARY;
}

@header {
package com.dorsatra.aggregator.api.expression;
}

@lexer::header {
package com.dorsatra.aggregator.api.expression;
}

@members {
	private java.util.List<String> errors = new java.util.ArrayList<String>();

	@Override
	public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
		errors.add(getErrorHeader(e) + " " + getErrorMessage(e, tokenNames));
	}

	public java.util.List<String> getErrors() {
		return errors;
	}
}

@lexer::members {
	private java.util.List<String> errors = new java.util.ArrayList<String>();

	@Override
	public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
		errors.add(getErrorHeader(e) + " " + getErrorMessage(e, tokenNames));
	}

	public java.util.List<String> getErrors() {
		return errors;
	}
}

// the whole expression, and nothing after it
expr
	: additive EOF!
	;

additive
	: multiplicative (('+' | '-')^ multiplicative)*
	;

multiplicative
	: unary (('*' | '/')^ unary)*
	;

unary
	: sign=('+' | '-') ID '(' additive ')' -> ^(CALLSIGNEDUNARY $sign ID additive)
	| sign=('+' | '-') leaf -> ^(SIGNEDUNARY $sign leaf)
	| atom
	;

atom
	: ID '(' additive ')' -> ^(CALL ID additive)
	| leaf
	| '('! additive ')'!
	;

leaf
	: NUMBER
	| ID
	;

NUMBER
	: ('0'..'9')+ ('.' ('0'..'9')+)?
	;

// a function or field name
ID
	: ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '0'..'9' | '_')*
	;

WS
	: (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; }
	;
