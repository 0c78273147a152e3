/*
 * Action listener for a DecimalRangeField whose only effect is printing one fixed trace line to
 * standard output; it changes no widget state.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NumberComboActionListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        System.out.println("NumberComboWidget.NumberComboWidget(...).new ActionListener() {...}::actionPerformed");
    }

    NumberComboActionListener(DecimalRangeField decimalRangeField)
    {
    }
}
