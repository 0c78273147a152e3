/*
 * Publishes the control's current BigDecimal value, wrapped in a Decimal, to the owner's fourth
 * publisher on each change. It skips publishing while enabledFlag is set or when no publisher
 * exists.
 */
package portal.ui.widgets;

import java.math.BigDecimal;

import unnamed.StateEventListener;
import unnamed.Decimal;
import unnamed.StateEvent;

final class SpinnerValueListener
    implements StateEventListener
{

    SpinnerValueListener(SlotSelectorWidget slotSelectorWidget)
    {
        owner = slotSelectorWidget;
    }

    public final void onChanged(StateEvent event)
    {
        if(owner.fourth != null && !owner.enabledFlag)
            owner.fourth.publish(new Decimal((BigDecimal)owner.combo.getValue()));
    }

    private SlotSelectorWidget owner;
}
