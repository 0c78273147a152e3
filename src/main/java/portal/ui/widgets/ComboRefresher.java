/*
 * Notifiable that, on each notification, asks its DecimalRangeField to recompute its tooltip.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ComboRefresher
    implements Notifiable
{

    public final void run()
    {
        widget.updateTooltip();
    }

    private DecimalRangeField widget;

    ComboRefresher(DecimalRangeField decimalRangeField)
    {
        widget = decimalRangeField;
    }
}
