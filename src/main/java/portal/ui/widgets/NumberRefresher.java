/*
 * Notifiable that rebuilds the DecimalRangeField's items through refreshItems on each
 * notification, the same call FocusLostListener makes.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class NumberRefresher
    implements Notifiable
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
