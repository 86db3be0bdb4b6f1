/*
 * Tests ExpressionEvaluator, which is built from an expression string and evaluated against a row.
 * Fields may hold numbers or numeric strings, precedence and left-to-right order apply, and a
 * missing field gives NaN. Syntax errors throw IllegalArgumentException at construction, and an
 * unknown function throws it at evaluation.
 */
package com.dorsatra.aggregator.api.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class ExpressionEvaluatorTest {

	private static double evaluate(String expression, HashMap<String, Object> row) {
		return new ExpressionEvaluator(expression).evaluate(row);
	}

	@Test
	void evaluatesArithmeticOverARowsFields() {
		HashMap<String, Object> row = new HashMap<>();
		row.put("bytes_in", 1024);
		row.put("bytes_out", "2048");
		row.put("x", -3.5);
		// (1024 + 2048) / 1024 = 3.0, so the string "2048" is read as a number.
		assertEquals(3.0, evaluate("(bytes_in + bytes_out) / 1024", row));
		assertEquals(14.0, evaluate("2 + 3 * 4", row));
		assertEquals(20.0, evaluate("(2 + 3) * 4", row));
		// The operators group from the left: (8 - 4) - 5 = -1, where grouping from the right would
		// give 9.
		assertEquals(-1.0, evaluate("8 - 4 - 5", row));
		assertEquals(3.5, evaluate("-x", row));
		assertEquals(4.0, evaluate("sqrt(16)", row));
		// The minus applies to the function's result: -(abs(-3.5)) = -3.5.
		assertEquals(-3.5, evaluate("-abs(x)", row));
		assertTrue(Double.isNaN(evaluate("missing * 2", row)));
	}

	@Test
	void rejectsBadExpressionsAndUnknownFunctions() {
		assertThrows(IllegalArgumentException.class, () -> new ExpressionEvaluator("2 +"));
		assertThrows(IllegalArgumentException.class, () -> new ExpressionEvaluator("2 3"));
		assertThrows(IllegalArgumentException.class, () -> new ExpressionEvaluator("2 $ 3"));
		// The unknown function is accepted when the evaluator is built and fails only when it is
		// evaluated.
		ExpressionEvaluator unknown = new ExpressionEvaluator("cube(2)");
		assertThrows(IllegalArgumentException.class, () -> unknown.evaluate(new HashMap<>()));
	}
}
