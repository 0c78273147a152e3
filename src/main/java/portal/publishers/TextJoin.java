package portal.publishers;

/**
 * Joins the values of its operands, in order, into one text.
 */
public final class TextJoin implements ExpressionFunction
{
    public Object evaluate(Publisher[] operands)
    {
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < operands.length; i++) {
            text.append(operands[i].getValue());
        }
        return text.toString();
    }
}
