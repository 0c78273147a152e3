/*
 * Re-runs DecimalRangeField.refreshItems whenever the watched component loses focus, so the items
 * are rebuilt after the user leaves the field; gaining focus does nothing.
 */
package portal.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusLostListener
    implements FocusListener
{

    public final void focusGained(FocusEvent event)
    {
    }

    public final void focusLost(FocusEvent event)
    {
        DecimalRangeField.refreshItems(widget);
    }

    private DecimalRangeField widget;

    FocusLostListener(DecimalRangeField decimalRangeField)
    {
        widget = decimalRangeField;
    }
}
