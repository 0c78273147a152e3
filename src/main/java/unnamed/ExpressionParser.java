/*
 * Parses text into a tree of ValueChangeListener2 nodes by recursive descent over ExpressionLexer
 * tokens. Precedence rises from or, through and, then unary not with one optional comparison, then
 * sums and products, to primaries: brackets, numbers and identifiers. An identifier's type in the
 * variables map picks a numeric or boolean node. parseExpression starts at sums and parseCondition
 * at or; each needs the input consumed up to eof and turns any exception into null.
 */
package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;
import portal.config.circuits.RangeEvaluator;

public class ExpressionParser {
	
	private Map<String, VariableType> variables;
	
	private ExpressionLexer t;
	
	private String text;
	
	public ExpressionParser(String exp, Map<String, VariableType> vars) {
		text = exp;
		variables = vars;
		t = new ExpressionLexer(exp);
	}
	
	private ValueChangeListener2 parseOr() {
        ValueChangeListener2 r1 = parseAnd();
        while (t.acceptAny(Token.or)) {
            ValueChangeListener2 r2 = parseAnd();
            // Left-grouped, so a or b or c becomes Or(Or(a, b), c).
            r1 = new OrPredicate(r1, r2);
        }
        return r1;
	}
	
    private ValueChangeListener2 parseAnd() {
        ValueChangeListener2 r1 = parseUnary();
	    while (t.acceptAny(Token.and)) {
            ValueChangeListener2 r2 = parseUnary();
	        // And binds tighter than or, so a or b and c becomes Or(a, And(b, c)).
	        r1 = new AndCondition(r1, r2);
	    }
	    return r1;
    }
	
	private ValueChangeListener2 parseSum() {
        ValueChangeListener2 r = parseProduct();
	    while (t.acceptAny(Token.add, Token.subtract)) {
	        Token op = t.getPreviousToken();
            ValueChangeListener2 r2 = parseProduct();
		    // The consumed operator token builds its own node, so + and - share one left-grouped
		    // loop: 5 - 2 - 1 is (5 - 2) - 1 = 2.
		    r = op.apply(r, r2);
		}
		return r;
    }
	
	private ValueChangeListener2 parseProduct() {
        // A leading chain of divisions is grouped left to right.
        ValueChangeListener2 r1 = parsePrimary();
        while (t.acceptAny(Token.divide)) {
            ValueChangeListener2 r2 = parsePrimary();
            r1 = new DivideExpression(r1, r2);
        }
        ValueChangeListener2 r = r1;
        
	    // Divide is accepted here too, so a / b * c / d becomes Divide(a, b), then the * node,
	    // then the / node, all grouped left to right.
	    while (t.acceptAny(Token.multiply, Token.divide, Token.remainder)) {
	        Token op = t.getPreviousToken();
            ValueChangeListener2 r2 = parsePrimary();
		    r = op.apply(r, r2);
		}
		return r;
    }
	
	private ValueChangeListener2 parseRemainder() {
	    ValueChangeListener2 r1 = parsePrimary();
	    while (t.acceptAny(Token.remainder)) {
	        ValueChangeListener2 r2 = parsePrimary();
		    r1 = new Modulo(r1, r2);
		}
		return r1;
	}
	
    private ValueChangeListener2 parseUnary() {
	    int negations = 0;
	    while (t.acceptAny(Token.not)) {
	        // Only the parity is used: not not x returns x unwrapped.
	        ++negations;
	    }
		ValueChangeListener2 r1 = parseSum();
		
		// At most one comparison per term; in a < b < c the second < is left unconsumed, so the
		// top-level eof check fails and null is returned.
		if (t.acceptAny(ExpressionLexer.OPERATORS)) {
			Token comparison = t.getPreviousToken();
            ValueChangeListener2 r2 = parseSum();
            // Equal and not-equal between conditions give a BiconditionalCondition, otherwise an
            // EqualityCondition; the flag is true for equal.
            if (comparison == Token.equal || comparison == Token.not_equal) {
                r1 = (r1 instanceof Condition)
                       ? new BiconditionalCondition(r1, r2, comparison == Token.equal)
                       : new EqualityCondition(r1, r2, comparison == Token.equal);
            } else {
                r1 = new ComparisonPredicate(r1, r2, comparison);
            }
        }

        ValueChangeListener2 r = r1;
        // Negation wraps the whole comparison, so not a < b means not (a < b); a non-Condition
        // here fails the cast and the public methods return null.
        return negations % 2 == 1 ? (ValueChangeListener2) new NegatedCondition((Condition) r) : r;
	}
	
    private ValueChangeListener2 parsePrimary() {
		if (t.acceptAny(Token.openBracket)) {
            // Brackets restart at the lowest level, so a full condition can appear where a primary
            // is expected; a missing close bracket throws.
            ValueChangeListener2 r = parseOr();
			if (!t.acceptAny(Token.closeBracket)) {
				throw new IllegalStateException();
			}
			return r;
		}
	    if (t.acceptAny(Token.identifier, Token.number)) {
            Token token = t.getPreviousToken();
            if (token == Token.identifier) {
                // An unknown name throws; a known name whose type is neither number nor bool
                // yields a null node.
                if (!variables.containsKey(t.getPreviousText())) {
                    throw new IllegalStateException();
                }
                String name = t.getPreviousText();
                VariableType valueType = variables.get(name);
                if (valueType == VariableType.number) {
                    return new NamedValueExpression(name);
                }
                if (valueType == VariableType.bool) {
                    return new NamedCondition(name);
                }
                return null;
            }
            if (token == Token.number) {
                return new ConstantExpression(t.getPreviousText());
            }
            throw new IllegalStateException();
        }
	    throw new IllegalStateException();
	}
	
    /**
     * Attempts to parse the current input as a well-formed expression.
     * @return null if parsing fails, an evaluatable tree of nodes otherwise.
     */
    public DisplayExpression parseExpression() {
        try {
            // Starting at sums leaves and, or, not and comparisons unconsumed, so x > 1 stops at >
            // and returns null; the tree must also be a RangeEvaluator.
            RangeEvaluator r = (RangeEvaluator) parseSum();
            if (t.acceptAny(Token.eof)) {
                return new DisplayExpression(r, text);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Attempts to parse the current input as a well-formed condition.
     * @return null if parsing fails, an evaluatable tree of nodes otherwise.
     */
    public DisplayCondition parseCondition() {
        try {
            // A numeric tree such as x + 1 fails the Condition cast, and the exception becomes
            // null.
            Condition c = (Condition) parseOr();
            if (t.acceptAny(Token.eof)) {
                return new DisplayCondition(c, text);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public ExpressionParser() {
    }
}
