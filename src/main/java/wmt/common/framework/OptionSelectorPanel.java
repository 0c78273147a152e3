package wmt.common.framework;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import portal.publishers.Publisher;

/**
 * A row of toggle buttons, one per option that the publisher gives (a collection or an array);
 * at most one is selected. Selection changes are told to the selection listeners.
 */
public final class OptionSelectorPanel extends JPanel {
    /** The buttons, in option order. */
    final List buttons = new ArrayList();
    /** Icon shown on a button that has no selected icon of its own; none. */
    final Icon checkedIcon = null;
    private final Publisher options;
    final EventListenerList listeners = new EventListenerList();
    private Object selectedValue;

    public OptionSelectorPanel(Publisher options) {
        super(new GridLayout(1, 0));
        this.options = options;
        setOpaque(false);
        addFocusListener(new FirstFocusListener(this));
        options.addListener(new ModelUpdateTask(this, options));
        updateButtons(options);
    }

    /** Rebuilds the buttons from the publisher's current options. */
    final void updateButtons(Publisher publisher) {
        Object value = publisher.getValue();
        Collection values = value instanceof Collection ? (Collection) value
                : value instanceof Object[] ? Arrays.asList((Object[]) value) : new ArrayList();
        removeAll();
        buttons.clear();
        for (Iterator it = values.iterator(); it.hasNext();) {
            ControlButton button = new ControlButton(this, it.next(), null, null);
            button.setSelected(button.getValue().equals(selectedValue));
            buttons.add(button);
            add(button);
        }
        revalidate();
        repaint();
    }

    /** Rebuilds the buttons from the options. */
    public final void refresh() {
        updateButtons(options);
    }

    /** Takes the value of the button just pressed as the selection. */
    static void handleButtonAction(OptionSelectorPanel panel) {
        Object chosen = null;
        for (Iterator it = panel.buttons.iterator(); it.hasNext();) {
            ControlButton button = (ControlButton) it.next();
            if (button.isSelected() && !button.getValue().equals(panel.selectedValue)) {
                chosen = button.getValue();
            }
        }
        Object before = panel.selectedValue;
        panel.setValue(chosen != null ? chosen : panel.selectedValue);
        if (before == null ? panel.selectedValue != null : !before.equals(panel.selectedValue)) {
            Object[] list = panel.listeners.getListenerList();
            ChangeEvent event = new ChangeEvent(panel);
            for (int i = list.length - 2; i >= 0; i -= 2) {
                ((ChangeListener) list[i + 1]).stateChanged(event);
            }
        }
    }

    public final Object getSelectedValue() {
        return selectedValue;
    }

    /**
     * Selects the button of the given option (none when it is not an option). The listeners hear
     * only of the user's choices (handleButtonAction): the owner's own setting is not a choice (a
     * timer view shown anew would otherwise ask for a time).
     */
    public final void setValue(Object value) {
        selectedValue = value;
        for (Iterator it = buttons.iterator(); it.hasNext();) {
            ControlButton button = (ControlButton) it.next();
            button.setSelected(button.getValue().equals(value));
        }
    }

    public final void addSelectionListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }
}
