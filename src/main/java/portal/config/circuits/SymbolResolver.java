/*
 * A codec and cell settings for symbol conditions. Text is parsed by ExpressionParser against a
 * freshly built ConnectionMappings symbol map into a DisplayCondition. Text counts as valid
 * exactly when parsing returns non-null, and formatting shows the condition's display string.
 */
package portal.config.circuits;

import unnamed.ExpressionParser;
import unnamed.Messages;
import unnamed.DisplayCondition;
import unnamed.CellSettings;
import unnamed.ValueCodec;

final class SymbolResolver implements ValueCodec, CellSettings
{
    private static DisplayCondition parseSymbol(String value)
    {
        return (new ExpressionParser (value, ConnectionMappings.createSymbolMap()))
                .parseCondition();
    }

    public final String getValue()
    {
        return Messages.SYMBOL_LABEL.getText(false,new String[0]);
    }

    public final boolean validate(String value)
    {
        return parseSymbol(value) != null;
    }

    /**
     * The component argument is not used; only the text is parsed.
     */
    public final Object parseValue(Object component, String value)
    {
        return parseSymbol(value);
    }

    public final String format(Object object)
    {
        // Expects a DisplayCondition; any other object fails the cast.
        DisplayCondition value = (DisplayCondition) object;
        return value.getDisplayString();
    }
}
