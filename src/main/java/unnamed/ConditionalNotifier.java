package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells a timer view's start listeners when the user changes its on/off choice.
 */
final class ConditionalNotifier implements ChangeListener {
    private final TimerView view;

    ConditionalNotifier(TimerView view) {
        this.view = view;
    }

    public final void stateChanged(ChangeEvent event) {
        // On and off alike are a new value of the view (ChoiceControl's UpdateCallback: on asks for
        // the time, off is its sentinel); the stop listeners are the time button's
        // (ActionDispatcher: ChoiceControl's ReleaseCallback asks for a new time).
        view.startListeners.forEachValue(new ActionInvoker());
    }
}
