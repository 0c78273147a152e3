/*
 * Button handler that publishes the owner's maxValue plus one stepValue, so each click raises it
 * by one step; for example 2.5 with step 0.5 publishes 3.0.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.Decimal;

final class AddActionListener
    implements ActionListener
{

    AddActionListener(WidgetWithSteppers widgetWithSteppers)
    {
        owner = widgetWithSteppers;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.maxValue.publish(((Decimal)owner.maxValue.getCurrent()).add((Decimal)owner.stepValue.getCurrent()));
    }

    private WidgetWithSteppers owner;
}
