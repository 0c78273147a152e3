/*
 * Button handler that publishes the owner's maxValue minus one stepValue, so each click lowers it
 * by one step; for example 3.0 with step 0.5 publishes 2.5.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.Decimal;

final class SubtractActionListener
    implements ActionListener
{

    SubtractActionListener(WidgetWithSteppers widgetWithSteppers)
    {
        owner = widgetWithSteppers;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.maxValue.publish(((Decimal)owner.maxValue.getCurrent()).subtract((Decimal)owner.stepValue.getCurrent()));
    }

    private WidgetWithSteppers owner;
}
