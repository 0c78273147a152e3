package portal.ui.widgets;

import java.math.BigDecimal;

import unnamed.Callback2;
import unnamed.Decimal;

/**
 * Applies bounds, step and value to the spinner once every bound source has a value.
 */
final class RangeUpdateHandler
    implements Callback2
{

    RangeUpdateHandler(SlotSelectorWidget slotselectorwidget)
    {
        owner = slotselectorwidget;
    }

    public final void update()
    {
        if(owner.binder.allValid())
        {
            owner.panel.setComponentEnabled(owner.combo, true);
            Decimal decimal = (Decimal)owner.second.getCurrent();
            Decimal decimal1 = (Decimal)owner.first.getCurrent();
            Decimal decimal2 = (Decimal)owner.fourth.getCurrent();
            // Bounds are rounded half-down to maxSlots decimal places before the range check.
            BigDecimal bigdecimal = decimal.bigDecimalValue().setScale(owner.maxSlots, 5);
            BigDecimal bigdecimal1 = decimal1.bigDecimalValue().setScale(owner.maxSlots, 5);
            // true when the value lies within the lower and upper bound
            boolean flag = decimal2.bigDecimalValue().max(bigdecimal).compareTo(bigdecimal) == 0 && decimal2.bigDecimalValue().min(bigdecimal1).compareTo(bigdecimal1) == 0;
            SlotSelectorWidget.updateDisplay(owner, decimal2, flag);
            try
            {
                // Set while limits change so SpinnerValueListener does not publish intermediate
                // values; the finally block always clears it.
                owner.enabledFlag = true;
                owner.combo.setValue2(((Decimal)owner.third.getCurrent()).bigDecimalValue());
                owner.combo.setMaximum(decimal.bigDecimalValue(), decimal2.bigDecimalValue());
                owner.combo.setMinimum(decimal1.bigDecimalValue(), decimal2.bigDecimalValue());
                owner.label.setEnabled(((Boolean)owner.fifth.getCurrent()).booleanValue());
                // The spinner stays disabled if the upper bound is below the lower bound, even
                // when editable.
                owner.panel.setComponentEnabled(owner.combo, decimal.compareTo(decimal1) >= 0 && ((Boolean)owner.fifth.getCurrent()).booleanValue());
            }
            finally
            {
                owner.enabledFlag = false;
            }
            // Done after the flag is cleared, so this value may be published back.
            owner.combo.setValue(decimal2.bigDecimalValue());
        } else
        {
            owner.label.setEnabled(false);
            owner.panel.setComponentEnabled(owner.combo, false);
        }
    }

    private SlotSelectorWidget owner;
}
