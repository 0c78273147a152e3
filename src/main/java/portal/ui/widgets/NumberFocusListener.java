package portal.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import unnamed.Decimal;

/**
 * When the field is not editable, leaving it restores the text from the current value.
 */
final class NumberFocusListener
    implements FocusListener
{

    public final void focusGained(FocusEvent focusevent)
    {
    }

    public final void focusLost(FocusEvent focusevent)
    {
        if(widget.editable != null && widget.value != null)
            if(widget.editable.hasValue() && !((Boolean)widget.editable.getValue()).booleanValue() && widget.value.hasValue())
                widget.input.getTextField().setText(((Decimal)widget.value.getValue()).toString());
    }

    private DecimalRangeField widget;

    NumberFocusListener(DecimalRangeField decimalrangefield)
    {
        widget = decimalrangefield;
    }
}
