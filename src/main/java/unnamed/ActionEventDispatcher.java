/*
 * Relays every action it receives to its own listeners, always passing one prebuilt event whose
 * source is the given ActionSource instead of the incoming event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

final class ActionEventDispatcher implements ActionListener {
    private EventListenerList listeners;
    private ActionEvent event;
    private ActionSource source;
    
    private ActionEventDispatcher(ActionSource actionSource, byte i) {
        source = actionSource;
        listeners = new EventListenerList();
        event = new ActionEvent(source, 0, null);
    }
    
    public final void addActionListener(ActionListener listener) {
        listeners.add(ActionListener.class, listener);
    }
    
    public final void actionPerformed(ActionEvent ignored) {
        Object[] objects = listeners.getListenerList();
        // The list holds class/listener pairs, so stepping back by two visits each listener, the
        // most recently added first.
        for (int i = objects.length - 2; i >= 0; i -= 2) {
            if (objects[i] == ActionListener.class)
                ((ActionListener) objects[i + 1]).actionPerformed(event);
        }
    }
    
    ActionEventDispatcher(ActionSource actionSource) {
        this(actionSource, (byte) 0);
    }
}
