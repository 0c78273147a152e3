/*
 * Commits the DecimalRangeField's selection on every item event; selection and deselection events
 * alike trigger commitSelection, since the state change is not checked.
 */
package portal.ui.widgets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeListener
    implements ItemListener
{

    public final void itemStateChanged(ItemEvent event)
    {
        DecimalRangeField.commitSelection(widget);
    }

    private DecimalRangeField widget;

    ItemChangeListener(DecimalRangeField decimalRangeField)
    {
        widget = decimalRangeField;
    }
}
