/*
 * Refreshes a stepper widget's progress bar and its two buttons on each update call. When every
 * bound value is valid, it scales the start, end and current values by the step and shows the
 * current value as text. It enables decrement only while the value is above the start, and
 * increment only while it is below the end. Otherwise it disables the children and buttons and
 * switches the bar to indeterminate mode.
 */
package portal.ui.widgets;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.Decimal;

final class ProgressUpdateHandler
    implements Notifiable
{

    ProgressUpdateHandler(WidgetWithSteppers widgetWithSteppers)
    {
        owner = widgetWithSteppers;
    }

    public final void update()
    {
        if(owner.binder.allValid())
        {
            owner.panel.setAllChildrenEnabled(true);
            owner.progressBar.setIndeterminate(false);
            // Bar units are values divided by the step and rounded; for example, start 0, end 10,
            // value 2.5 and step 0.5 give minimum 0, maximum 20 and position 5.
            float f = ((Decimal)owner.stepValue.getCurrent()).floatValue();
            owner.progressBar.setMinimum(Math.round(((Decimal)owner.startValue.getCurrent()).floatValue() / f));
            owner.progressBar.setMaximum(Math.round(((Decimal)owner.endValue.getCurrent()).floatValue() / f));
            int i = Math.round(((Decimal)owner.maxValue.getCurrent()).floatValue() / f);
            owner.progressBar.setValue(i);
            owner.progressBar.setStringPainted(true);
            owner.decrementButton.setEnabled(((Decimal)owner.startValue.getCurrent()).floatValue() < ((Decimal)owner.maxValue.getCurrent()).floatValue());
            owner.incrementButton.setEnabled(((Decimal)owner.endValue.getCurrent()).floatValue() > ((Decimal)owner.maxValue.getCurrent()).floatValue());
            // Any nonzero position shows the exact decimal value; position 0 shows the localized
            // zero text, which also covers values that round to 0, such as 0.2 with step 1.
            if(i < 0)
                owner.progressBar.setString(((Decimal)owner.maxValue.getCurrent()).toString());
            else
            if(i > 0)
                owner.progressBar.setString(((Decimal)owner.maxValue.getCurrent()).toString());
            else
                owner.progressBar.setString(AttributeKeys.ZERO_VALUE.format(false, new String[0]));
            // minValue holds a String; an empty string clears the tooltip instead of showing empty
            // text.
            owner.progressBar.setToolTipText(((String)owner.minValue.getCurrent()).length() != 0 ? (String)owner.minValue.getCurrent() : null);
        } else
        {
            owner.panel.setAllChildrenEnabled(false);
            owner.progressBar.setIndeterminate(true);
            owner.progressBar.setStringPainted(false);
            owner.progressBar.setToolTipText(null);
            owner.decrementButton.setEnabled(false);
            owner.incrementButton.setEnabled(false);
        }
    }

    private WidgetWithSteppers owner;
}
