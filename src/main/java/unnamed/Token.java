/*
 * Enum-like token set, each constant pairing a compiled regular expression with an optional
 * ContextCombiner. The constants are built first, VALUES then lists them in ordinal order, and the
 * static block registers that list with EnumBase. Only the five arithmetic tokens carry a combiner
 * for apply.
 */
package unnamed;

import java.util.regex.Pattern;

import portal.config.circuits.ContextCombiner;

public final class Token extends EnumBase {
    public static final Token or = new Token("or", 0, "or");
    public static final Token and = new Token("and", 1, "and");
    public static final Token not = new Token("not", 2, "not");
    /**
     * Regex metacharacters such as +, *, ( and ) are escaped so each pattern matches the literal
     * symbol.
     */
    public static final Token add = new Token("add", 3, "\\+", SumCircuit.FACTORY);
    public static final Token subtract = new Token("subtract", 4, "-", SubtractCircuit.FACTORY);
    public static final Token remainder = new Token("remainder", 5, "%", Modulo.FACTORY);
    public static final Token multiply = new Token("multiply", 6, "\\*", MultiplyExpression.FACTORY);
    public static final Token divide = new Token("divide", 7, "/", DivideExpression.FACTORY);
    public static final Token lte = new Token("lte", 8, "<=");
    public static final Token lt = new Token("lt", 9, "<");
    public static final Token gte = new Token("gte", 10, ">=");
    public static final Token gt = new Token("gt", 11, ">");
    public static final Token equal = new Token("equal", 12, "=");
    public static final Token not_equal = new Token("not_equal", 13, "!=");
    public static final Token openBracket = new Token("openBracket", 14, "\\(");
    public static final Token closeBracket = new Token("closeBracket", 15, "\\)");
    public static final Token identifier = new Token("identifier", 16, "[_a-zA-Z][a-zA-Z_0-9]*");
    public static final Token number = new Token("number", 17, "[0-9]+");
    /**
     * Private, yet listed in VALUES, so values() and the registration include it.
     */
    private static Token bool = new Token("bool", 18, "(true)|(false)");
    public static final Token whiteSpace = new Token("whiteSpace", 19, "( |\t|\n)+");
    public static final Token eof = new Token("eof", 20, "");
    Pattern pattern;
    private final ContextCombiner operation;
    /**
     * Declared after the constants because static fields initialise in source order; placed
     * earlier, it would capture nulls.
     */
    private static final Token[] VALUES = {Token.or, Token.and, Token.not, Token.add, Token.subtract, Token.remainder,
            Token.multiply, Token.divide, Token.lte, Token.lt, Token.gte, Token.gt, Token.equal, Token.not_equal,
            Token.openBracket, Token.closeBracket, Token.identifier, Token.number, Token.bool, Token.whiteSpace,
            Token.eof};
    private static Class componentClass;

    /**
     * Returns a copy so callers cannot change the shared VALUES array.
     */
    public static Token[] values() {
        return VALUES.clone();
    }

    /**
     * Private constructor.
     */
    private Token(String s, int i, String regex) {
        this(s, i, regex, null);
    }

    /**
     * Private constructor.
     */
    private Token(String s, int i, String regex, ContextCombiner contextCombiner) {
        super(s, i);
        this.operation = contextCombiner;
        pattern = Pattern.compile(regex);
    }

    static {
        // Runs after VALUES is filled, registering a copy from values() under the component type
        // of Token[], which is Token.class.
        EnumBase.register(values(),
                componentClass == null ?
                        (componentClass = new Token[0].getClass().getComponentType()) :
                        componentClass);
    }

    /**
     * Joins two operands through the token's combiner; only add, subtract, remainder, multiply and
     * divide have one, so apply must only be called on those.
     */
    public final ValueChangeListener2 apply(ValueChangeListener2 subcircuit, ValueChangeListener2 subcircuit1) {
        return operation.combine(subcircuit, subcircuit1);
    }
}
