package portal.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Reformats the text from the value when focus is lost, dropping any partial input.
 */
final class FocusLostListener
    implements FocusListener
{

    public final void focusGained(FocusEvent focusevent)
    {
    }

    public final void focusLost(FocusEvent focusevent)
    {
        DecimalRangeField.refreshItems(widget);
    }

    private DecimalRangeField widget;

    FocusLostListener(DecimalRangeField decimalrangefield)
    {
        widget = decimalrangefield;
    }
}
