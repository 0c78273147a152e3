package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Reformats the field's text from its value.
 */
final class NumberRefresher
    implements Callback2
{

    public final void run()
    {
        DecimalRangeField.refreshItems(widget);
    }

    private DecimalRangeField widget;

    NumberRefresher(DecimalRangeField decimalRangeField)
    {
        widget = decimalRangeField;
    }
}
