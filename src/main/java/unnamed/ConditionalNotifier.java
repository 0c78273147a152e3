package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells a timer view's listeners when its on/off choice changes: choosing the off value fires the
 * stop listeners, any other value the start listeners.
 */
final class ConditionalNotifier implements ChangeListener {
    private final TimerView view;

    ConditionalNotifier(TimerView view) {
        this.view = view;
    }

    public final void stateChanged(ChangeEvent event) {
        if (view.onOffButton.getSelectedValue() == view.value) {
            view.stopListeners.forEachValue(new ActionInvoker());
        } else {
            view.startListeners.forEachValue(new ActionInvoker());
        }
    }
}
