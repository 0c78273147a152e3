/*
 * A Swing panel that offers an on/off choice as two toggle buttons in one ButtonGroup, with a
 * label that starts empty and hidden. Both buttons share one ForwardingActionListener. Registered
 * StateEventListeners are reached through fireStateChanged, which walks the panel's inherited
 * listenerList. The on state is read directly from the on button, so setOn and isOn need no
 * separate field. Tooltip and enabled changes go to the panel, the label and both buttons
 * together.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class OnOffPanel extends JPanel implements Refreshable {
	
    final JToggleButton onButton = new JToggleButton();
    final JToggleButton offButton = new JToggleButton();
    private final JLabel textLabel = new JLabel();

    public OnOffPanel() {
        onButton.setText(AttributeKeys.onLabel.format(false, new String[]{}));
        onButton.setFont(PortalLookAndFeel.getLabelFont());
        offButton.setText(AttributeKeys.offLabel.format(false, new String[]{}));
        offButton.setFont(PortalLookAndFeel.getLabelFont());
        onButton.setName("onButton");
        offButton.setName("offButton");
        textLabel.setName("textLabel");
        textLabel.setLabelFor(onButton);
        onButton.setMargin(new Insets(1, 3, 1, 3));
        offButton.setMargin(new Insets(1, 3, 1, 3));
        // The group makes the buttons mutually exclusive, and selecting offButton below gives the
        // panel an initial off state.
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(onButton);
        buttonGroup.add(offButton);
        offButton.setSelected(true);
        // Only the on button has icons: the off LED image while unselected and the on LED image
        // while selected.
        onButton.setIcon(ActionIcons.getIcon(this, "led_panel_off.gif"));
        onButton.setSelectedIcon(ActionIcons.getIcon(this, "led_panel_on.gif"));
        // The text goes after the icon.
        onButton.setHorizontalTextPosition(SwingConstants.TRAILING);
        final ForwardingActionListener l = new ForwardingActionListener(this);
        onButton.addActionListener(l);
        offButton.addActionListener(l);
        textLabel.setFont(PortalLookAndFeel.getLabelFont());
        setLayout(new GridBagLayout());
        // Grid layout: the label in column 0 takes all spare width (weight 1.0) with a 12-pixel
        // right inset. The buttons in columns 2 and 3 keep their preferred size, with a 1-pixel
        // gap before the off button. Column 1 holds nothing.
        add(textLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 12), 0, 0));
        add(onButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(offButton, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 0, 0));
        addFocusListener(new OppositeButtonFocusForwarder(this));
        // The label is still named and linked to the on button, even though it has no text and
        // stays invisible.
        textLabel.setText(null);
        textLabel.setVisible(false);
    }

    /**
     * Clearing the on state works by selecting the off button, because a ButtonGroup keeps exactly
     * one button selected once a choice exists. setSelected fires no ActionEvent, so calls here do
     * not reach the shared ForwardingActionListener.
     */
    public final void setOn(final boolean on) {
        
    	if (on) {
            onButton.setSelected(true);
            
        } else {
            offButton.setSelected(true);
        }
    }

    public final boolean isOn() {
        return onButton.isSelected();
    }

    public final void setToolTipText(final String text) {
        super.setToolTipText(text);
        textLabel.setToolTipText(text);
        onButton.setToolTipText(text);
        offButton.setToolTipText(text);
    }

    public final void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        textLabel.setEnabled(enabled);
        onButton.setEnabled(enabled);
        offButton.setEnabled(enabled);
    }

    public final void refresh() {
    }

    /**
     * listenerList is the EventListenerList that JComponent provides. The method is synchronized
     * on the panel.
     */
    public final synchronized void addStateListener(final StateEventListener l) {
        listenerList.add(StateEventListener.class, l);
    }

    // Notifies the registered state listeners, last added first.
    static void fireStateChanged(final OnOffPanel panel) {
        // The array holds pairs of class and listener. Starting at length-2 and stepping back by 2
        // lands on each pair's class slot. Example: with A added before B the array is [cls, A,
        // cls, B]; i=2 notifies B, then i=0 notifies A. All listeners receive the same event
        // object.
        final Object[] listeners = panel.listenerList.getListenerList();
        final StateEvent event = new StateEvent(panel);
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == StateEventListener.class) {
                ((StateEventListener) listeners[i + 1]).onChanged(event);
            }
        }
    }
}
