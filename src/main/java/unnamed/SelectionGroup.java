/*
 * Tracks one selected value among values bound to ItemStateListener objects, and routes mouse and
 * key input to registered handlers. select tells every listener whether it holds the new value
 * through onCheckedChanged, then runs the Action selection listeners. setSelected and
 * clearSelection instead report visibility and pass the value to SelectedValueListener objects,
 * leaving the stored selection alone. A press is stored so that later drags, keys and the release
 * can hand it to MouseKeyHandler objects. A group built disabled ignores setSelected,
 * clearSelection and input methods, though pressItem still records the event; bind, select and
 * follow still work.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SelectionGroup {
    /**
     * Keys are listeners; each value is the list of values bound to that listener, which may hold
     * duplicates because bind appends.
     */
    private final Map listeners = new HashMap();
    private final List selectionListeners = new ArrayList();
    private final List valueListeners = new ArrayList();
    private final List mouseHandlers = new ArrayList();
    private final List inputHandlers = new ArrayList();
    /**
     * Changed only by select, which follow also uses; setSelected does not touch it.
     */
    private Object selected;
    /**
     * The first value ever bound; later binds and unbinds leave it as is.
     */
    private Object firstValue;
    private final boolean disabled;
    /**
     * Non-null means a press is in progress; dragItem and handleKey act only then, and a
     * non-disabled releaseItem clears it.
     */
    private MouseEvent pressedEvent;
    private final String name;

    public SelectionGroup(String name, boolean disabled) {
        this.name = name;
        this.disabled = disabled;
    }

    public SelectionGroup(String name) {
        this(name, false);
    }

    public final void unbind(Object value, ItemStateListener listener) {
        List list;
        if ((list = (List)listeners.get(listener)) != null) {
            // Removes every copy of the value, since bind may add it more than once, then drops
            // the listener once its list is empty.
            do {
            } while(list.remove(value));
            if (list.isEmpty()) {
                listeners.remove(listener);
            }
        }

    }

    public final void bind(Object value, ItemStateListener listener) {
        int flag = 1;
        ItemStateListener target = listener;
        Object item = value;
        SelectionGroup group = this;
        if (group.firstValue == null) {
            group.firstValue = item;
        }

        if (!group.listeners.containsKey(target)) {
            group.listeners.put(target, new ArrayList());
        }

        ((List)group.listeners.get(target)).add(item);
        // Binding the value that is already selected checks the listener at once and reruns the
        // selection listeners.
        if (group.selected != null && group.selected.equals(item)) {
            target.onCheckedChanged(true);
            group.notifySelectionChanged();
        }

    }

    public final void setSelected(Object value) {
        if (!disabled) {
            ItemStateListener listener;
            // Each listener hears through onVisibilityChanged whether the value is among its bound
            // values.
            for(Iterator iterator = listeners.keySet().iterator(); iterator.hasNext(); listener.onVisibilityChanged(((List)listeners.get(listener)).contains(value))) {
                listener = (ItemStateListener)iterator.next();
            }

            notifyValue(value);
        }
    }

    public final void clearSelection() {
        if (!disabled) {
            ItemStateListener listener;
            for(Iterator iterator = listeners.keySet().iterator(); iterator.hasNext(); listener.onVisibilityChanged(false)) {
                listener = (ItemStateListener)iterator.next();
            }

            notifyValue(null);
        }
    }

    public final void pressItem(Object value, MouseEvent event) {
        // Recorded before the disabled check, so even a disabled group remembers the press.
        pressedEvent = event;
        if (!disabled) {
            // Only a single left click selects; a double click still reaches the mouse handlers.
            if (event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON1) {
                select(value);
            }

            fireMouseEvent(value, event);
        }
    }

    public final void handleKey(KeyEvent event) {
        if (!disabled && pressedEvent != null) {
            MouseKeyHandler handler;
            for(Iterator iterator = inputHandlers.iterator(); iterator.hasNext(); handler.onKeyPress(event)) {
                handler = (MouseKeyHandler)iterator.next();
            }
        }

    }

    public final void releaseItem(Object value, MouseEvent event) {
        if (!disabled) {
            if (event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON1) {
                select(value);
            }

            fireMouseEvent(value, event);
            MouseEvent releasedEvent = event;
            SelectionGroup group = this;
            // Each input handler gets the stored press paired with this release, and the press is
            // cleared even when none was stored.
            if (pressedEvent != null) {
                MouseKeyHandler handler;
                for(Iterator iterator = inputHandlers.iterator(); iterator.hasNext(); handler.onMouseMove(pressedEvent, releasedEvent)) {
                    handler = (MouseKeyHandler)iterator.next();
                }
            }

            group.pressedEvent = null;
        }
    }

    public final void dragItem(MouseEvent event) {
        if (!disabled && pressedEvent != null) {
            MouseEvent draggedEvent = event;
            SelectionGroup group = this;
            if (pressedEvent != null) {
                MouseKeyHandler handler;
                for(Iterator iterator = inputHandlers.iterator(); iterator.hasNext(); handler.onMouseDrag(pressedEvent, draggedEvent)) {
                    handler = (MouseKeyHandler)iterator.next();
                }
            }

        }
    }

    public final void handleWheel(MouseWheelEvent event) {
        if (!disabled) {
            MouseWheelEvent wheelEvent = event;
            SelectionGroup group = this;
            Iterator iterator = inputHandlers.iterator();

            // wheel events are not forwarded to the input handlers
            while (iterator.hasNext()) {
                Object object = iterator.next();
            }

        }
    }

    public final void addMouseHandler(SelectionGroupMouseHandler handler) {
        mouseHandlers.add(handler);
    }

    public final void addInputHandler(MouseKeyHandler handler) {
        inputHandlers.add(handler);
    }

    public final void select(Object value) {
        int found = 0;
        Object candidate = value;
        Object original = value;
        SelectionGroup group = this;
        Iterator iterator = listeners.keySet().iterator();

        ItemStateListener listener;
        // The first pass only checks whether any listener's list contains the value.
        while(iterator.hasNext()) {
            listener = (ItemStateListener)iterator.next();
            if (((List)group.listeners.get(listener)).contains(original)) {
                found = 1;
                break;
            }
        }

        // values not bound to any listener check no listener
        if (found == 0) {
            candidate = null;
        }

        // Equal values, compared by Preconditions.equalsNullSafe, change nothing and run no
        // listeners. Example: with A selected, select(B) where only L1 holds B gives L1 true and
        // every other listener false, then the Actions run. An unbound value is still stored.
        if (!Preconditions.equalsNullSafe(value, selected)) {
            selected = value;

            ItemStateListener listener2;
            for(Iterator keyIterator = listeners.keySet().iterator(); keyIterator.hasNext(); listener2.onCheckedChanged(((List)listeners.get(listener2)).contains(candidate))) {
                listener2 = (ItemStateListener)keyIterator.next();
            }

            notifySelectionChanged();
        }
    }

    /**
     * Selects as select does, without running the selection listeners: for a selection that
     * follows the value those listeners set, so it does not set that value again.
     */
    public final void follow(Object value) {
        List actions = new ArrayList(selectionListeners);
        selectionListeners.clear();
        try {
            select(value);
        } finally {
            // The finally block restores the listeners even if select throws; any added during
            // select stay ahead of the restored ones.
            selectionListeners.addAll(actions);
        }
    }

    public final Object getSelected() {
        return selected;
    }

    public final void addSelectionListener(Action listener) {
        selectionListeners.add(listener);
    }

    /** Makes the action the one selection listener of the group. */
    public final void setAction(Action action) {
        selectionListeners.clear();
        selectionListeners.add(action);
    }

    private void notifySelectionChanged() {
        ArrayList list;
        // Iterates a copy so an Action may add or remove selection listeners while running without
        // a ConcurrentModificationException.
        Iterator iterator = (list = new ArrayList(selectionListeners)).iterator();

        while(iterator.hasNext()) {
            Action listener;
            (listener = (Action)iterator.next()).execute();
        }

    }

    public final void addValueListener(SelectedValueListener listener) {
        valueListeners.add(listener);
    }

    private void notifyValue(Object value) {
        ArrayList list;
        // Iterates a copy for the same reason, so value listeners may change the list while being
        // called.
        Iterator iterator = (list = new ArrayList(valueListeners)).iterator();

        while(iterator.hasNext()) {
            SelectedValueListener listener;
            (listener = (SelectedValueListener)iterator.next()).accept(value);
        }

    }

    private void fireMouseEvent(Object value, MouseEvent event) {
        SelectionGroupMouseHandler handler;
        for(Iterator iterator = mouseHandlers.iterator(); iterator.hasNext(); handler.handleMouse(value, event)) {
            handler = (SelectionGroupMouseHandler)iterator.next();
        }

    }

    public final String toString() {
        // The name, a colon, then Object.toString of the group, which is the class name and hash
        // code.
        return (new StringBuffer()).append(name).append(":").append(super.toString()).toString();
    }
}
