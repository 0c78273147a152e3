package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Refreshes the DecimalRangeField's tooltip.
 */
final class ComboRefresher
    implements Callback2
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
