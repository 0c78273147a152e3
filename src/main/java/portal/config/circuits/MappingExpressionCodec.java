package portal.config.circuits;

import unnamed.DisplayExpression;
import unnamed.ExpressionParser;
import unnamed.Messages;
import unnamed.CellSettings;
import unnamed.ValueCodec;

/**
 * Parses and formats the mapping expressions of the circuit mapping table (the remote port as an
 * expression of the symbols of {@link ConnectionMappings}). A value is resolvable when it parses.
 */
final class MappingExpressionCodec implements ValueCodec, CellSettings
{
    private static DisplayExpression parseMapping(String value)
    {
        return new ExpressionParser(value, ConnectionMappings.createSymbolMap()).parseExpression();
    }

    public final String getValue()
    {
        return Messages.SYMBOL_LABEL.getText(false, new String[0]);
    }

    public final boolean validate(String value)
    {
        return parseMapping(value) != null;
    }

    public final Object parseValue(Object component, String value)
    {
        return parseMapping(value);
    }

    public final String format(Object object)
    {
        return ((DisplayExpression) object).getDisplayString();
    }
}
