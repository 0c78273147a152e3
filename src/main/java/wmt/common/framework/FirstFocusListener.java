/*
 * Whenever the panel gains focus, passes it straight on to the panel's first button; does nothing
 * while the panel has no buttons.
 */
package wmt.common.framework;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FirstFocusListener extends FocusAdapter {
    private OptionSelectorPanel panel;

    FirstFocusListener(OptionSelectorPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent e) {
        if (this.panel.buttons.size() > 0) {
            ((ControlButton) this.panel.buttons.get(0)).requestFocusInWindow();
        }
    }
}
