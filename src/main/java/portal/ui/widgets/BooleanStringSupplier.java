/*
 * Expression function whose supply ignores its sources argument and wraps the current flag value
 * (as Boolean) and text value (as String) in a new OptionalText.
 */
package portal.ui.widgets;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.OptionalText;

final class BooleanStringSupplier implements ExpressionFunction {
    BooleanStringSupplier(Publisher flag, Publisher text) {
        this.flag = flag;
        this.text = text;
    }

    public Object supply(Publisher[] sources) {
        return new OptionalText(
                (Boolean)flag.getValue(),
                (String)text.getValue()
        );
    }

    private Publisher flag;
    private Publisher text;
}
