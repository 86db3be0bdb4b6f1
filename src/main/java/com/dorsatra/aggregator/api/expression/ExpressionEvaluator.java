/*
 * Parses an arithmetic expression once into an ANTLR tree when the object is built, and then
 * evaluates that tree for any map of field values. Leaves are numeric literals or field names.
 * Inner nodes are function calls, signed values, signed function calls or binary operators, and
 * the last three kinds of work are handed to Preprocessors.calculate. Parse errors from either the
 * lexer or the parser are raised as IllegalArgumentException.
 */
package com.dorsatra.aggregator.api.expression;

import java.util.HashMap;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.Tree;

public class ExpressionEvaluator {

	private Tree tree;

	public ExpressionEvaluator(String expression) {
		this.tree = createExpressionTree(expression);
	}

	public Tree createExpressionTree(String expression) {
		ANTLRStringStream in = new ANTLRStringStream(expression + "\n");
		ExpressionLexer lexer = new ExpressionLexer(in);
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		ExpressionParser parser = new ExpressionParser(tokens);
		Tree t;
		try {
			t = (Tree) parser.expr().getTree();
		} catch (RecognitionException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		// Lexer errors are merged into the parser's list because recorded errors need not throw;
		// if any are present, only the first one is reported.
		parser.getErrors().addAll(lexer.getErrors());
		if (parser.getErrors().size() > 0) {
			throw new IllegalArgumentException(parser.getErrors().get(0));
		}
		return t;
	}

	public double evaluate(HashMap<String, Object> fieldValueMap) {
		return evaluate(tree, fieldValueMap);
	}

	private double evaluate(Tree tree, HashMap<String, Object> fieldValueMap) {
		if (tree.getChildCount() == 0) {
			return getValue(tree.getText(), fieldValueMap);
		} else {
			String operator = tree.getText();
			// In a CALL node, child 0 holds the function name and child 1 holds the argument
			// subtree.
			if (operator.equals("CALL")) {
				// In a SIGNEDUNARY node, child 1 is read as a leaf through getValue, so the sign
				// applies only to a literal or a field name.
				return Preprocessors.calculate(evaluate(tree.getChild(1), fieldValueMap), tree.getChild(0).getText());
			} else if (operator.equals("SIGNEDUNARY"))
				return getSignedMultiple(tree.getChild(0).getText())
						* getValue(tree.getChild(1).getText(), fieldValueMap);

			else if (operator.equals("CALLSIGNEDUNARY"))
				return Preprocessors.calculate(evaluate(tree.getChild(2), fieldValueMap), tree.getChild(1).getText())
						* getSignedMultiple(tree.getChild(0).getText());

			else {
				// Any other inner node is a binary operator, and its text is passed as the
				// operator name with both operand values.
				return Preprocessors.calculate(evaluate(tree.getChild(0), fieldValueMap),
						evaluate(tree.getChild(1), fieldValueMap), tree.getText());
			}
		}
	}

	/**
	 * Only "-" gives -1, and any other sign text gives 1; for example, a CALLSIGNEDUNARY with sign
	 * "-" whose function returns 4 evaluates to -4.
	 */
	public int getSignedMultiple(String sign) {
		if (sign.equals("-"))
			return -1;
		else
			return 1;
	}

	/**
	 * Literal text is tried first, so "3.5" gives 3.5. Otherwise the text is a field name, so
	 * "price" mapped to "12" gives 12.0. A field that is missing or holds a value that is not
	 * numeric gives NaN.
	 */
	private double getValue(String stringValue, HashMap<String, Object> fieldValueMap) {
		try {
			return Double.parseDouble(stringValue);
		} catch (NumberFormatException e) {
			// not a numeric literal, treat it as a field name
		}
		Object value = fieldValueMap.get(stringValue);
		if (value == null)
			return Double.NaN;
		try {
			return Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}
}
