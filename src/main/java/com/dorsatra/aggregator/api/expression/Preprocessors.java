/*
 * Applies one named arithmetic operator to two doubles, or one named math function to a single
 * double; any other name throws IllegalArgumentException with that name in the message.
 */
package com.dorsatra.aggregator.api.expression;

public class Preprocessors {

	public static double calculate(double left, double right, String operator) {
		switch (operator) {
		case "+":
			return left + right;
		case "-":
			return left - right;
		case "*":
			return left * right;
		case "/":
			// These are doubles, so dividing by zero gives Infinity or NaN instead of throwing.
			return left / right;
		default:
			throw new IllegalArgumentException("Unknown operator " + operator);
		}
	}

	public static double calculate(double value, String function) {
		switch (function) {
		case "abs":
			return Math.abs(value);
		case "ceil":
			return Math.ceil(value);
		case "floor":
			return Math.floor(value);
		case "round":
			// Math.round returns a long, widened back to double here, and halves go up: 2.5 gives
			// 3.0 and -2.5 gives -2.0.
			return Math.round(value);
		case "sqrt":
			return Math.sqrt(value);
		case "exp":
			return Math.exp(value);
		case "log":
			return Math.log(value);
		case "log10":
			return Math.log10(value);
		default:
			throw new IllegalArgumentException("Unknown function " + function);
		}
	}
}
