/*
 * Enables the owner's button only when enabledSource is set, valid and holds Boolean true, and
 * disables it otherwise.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class TimedButtonEnabler
        implements Notifiable {

    private TimedActionPanel panel;

    TimedButtonEnabler(TimedActionPanel owner) {
        panel = owner;
    }

    public final void update() {
        panel.button.setEnabled(panel.enabledSource != null && panel.enabledSource.isValid() && ((Boolean) panel.enabledSource.getValue()).booleanValue());
    }
}
