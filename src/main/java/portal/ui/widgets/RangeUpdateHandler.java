/*
 * Pushes the owner's bound bounds and value into its slot selector control and label on each
 * update call. When every value is valid, it rounds both bounds to maxSlots decimal places and
 * passes the display routine whether the value lies inside them. It sets the control's limits and
 * second value while enabledFlag is raised, which SpinnerValueListener checks so that these set
 * calls are not published back.
 */
package portal.ui.widgets;

import java.math.BigDecimal;

import unnamed.Notifiable;
import unnamed.Decimal;

final class RangeUpdateHandler
    implements Notifiable
{

    RangeUpdateHandler(SlotSelectorWidget widget)
    {
        owner = widget;
    }

    public final void update()
    {
        if(owner.binder.allValid())
        {
            owner.panel.setComponentEnabled(owner.combo, true);
            Decimal maximum = (Decimal)owner.second.getCurrent();
            Decimal minimum = (Decimal)owner.first.getCurrent();
            Decimal value = (Decimal)owner.fourth.getCurrent();
            // Mode 5 is BigDecimal's half-down rounding; for example, 2.345 at two places becomes
            // 2.34.
            BigDecimal roundedMaximum = maximum.bigDecimalValue().setScale(owner.maxSlots, 5);
            BigDecimal roundedMinimum = minimum.bigDecimalValue().setScale(owner.maxSlots, 5);
            // true when the value lies within the lower and upper bound
            boolean inRange = value.bigDecimalValue().max(roundedMaximum).compareTo(roundedMaximum) == 0 && value.bigDecimalValue().min(roundedMinimum).compareTo(roundedMinimum) == 0;
            SlotSelectorWidget.updateDisplay(owner, value, inRange);
            try
            {
                owner.enabledFlag = true;
                owner.combo.setValue2(((Decimal)owner.third.getCurrent()).bigDecimalValue());
                owner.combo.setMaximum(maximum.bigDecimalValue(), value.bigDecimalValue());
                owner.combo.setMinimum(minimum.bigDecimalValue(), value.bigDecimalValue());
                owner.label.setEnabled(((Boolean)owner.fifth.getCurrent()).booleanValue());
                // The control is enabled only when the maximum is not below the minimum and the
                // fifth flag is true.
                owner.panel.setComponentEnabled(owner.combo, maximum.compareTo(minimum) >= 0 && ((Boolean)owner.fifth.getCurrent()).booleanValue());
            }
            finally
            {
                // The finally block lowers the flag even when a setter throws, so later user edits
                // are still published.
                owner.enabledFlag = false;
            }
            owner.combo.setValue(value.bigDecimalValue());
        } else
        {
            owner.label.setEnabled(false);
            owner.panel.setComponentEnabled(owner.combo, false);
        }
    }

    private SlotSelectorWidget owner;
}
