/*
 * On focus loss, rewrites the combo editor with the published Decimal's string form, replacing
 * whatever text the user left there while the field is editable.
 */
package portal.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import unnamed.Decimal;

final class NumberFocusListener
    implements FocusListener
{

    public final void focusGained(FocusEvent event)
    {
    }

    public final void focusLost(FocusEvent event)
    {
        // Both publishers may still be null before binding; the text is reset only when
        // readOnlyFlag holds false and a value is present.
        if(widget.readOnlyFlag != null && widget.valuePublisher != null)
            if(widget.readOnlyFlag.hasValue() && !((Boolean)widget.readOnlyFlag.getValue()).booleanValue() && widget.valuePublisher.hasValue())
                widget.comboBox.getEditorField().setText(((Decimal)widget.valuePublisher.getValue()).toString());
    }

    private DecimalRangeField widget;

    NumberFocusListener(DecimalRangeField decimalRangeField)
    {
        widget = decimalRangeField;
    }
}
