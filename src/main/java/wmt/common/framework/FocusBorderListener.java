/*
 * Keeps a ControlButton's panel border in step with focus: gain and loss both re-read
 * isFocusOwner, giving highlightBorder when focused and emptyBorder otherwise.
 */
package wmt.common.framework;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusBorderListener implements FocusListener
{
    private ControlButton owner;

    FocusBorderListener(ControlButton xcomponent)
    {
        owner = xcomponent;
    }

    public final void focusGained(FocusEvent focusevent)
    {
        updateBorder();
    }

    public final void focusLost(FocusEvent focusevent)
    {
        updateBorder();
    }

    private void updateBorder()
    {
        owner.panel.setBorder(owner.isFocusOwner() ? owner.highlightBorder : owner.emptyBorder);
    }
}
