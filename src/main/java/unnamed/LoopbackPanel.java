package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * The loopback choice of one tributary: a radio button for no loopback and one for each mode
 * offered. Picking a button writes its mode to the loopback value; the buttons follow the value and
 * can be used only while it holds a value that can be written.
 */
final class LoopbackPanel
{
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private final JRadioButton[] buttons;
    private final SortMode[] modes;
    private final Publisher value;

    LoopbackPanel(TributaryLoopbackPanel owner, Scope scope, Publisher value, SortMode[] offered)
    {
        this.value = value;
        modes = new SortMode[offered.length + 1];
        modes[0] = SortMode.NONE;
        System.arraycopy(offered, 0, modes, 1, offered.length);
        buttons = new JRadioButton[modes.length];
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < modes.length; i++) {
            final SortMode mode = modes[i];
            buttons[i] = new JRadioButton(mode.toString());
            buttons[i].setOpaque(false);
            buttons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    LoopbackPanel.this.value.setValue(mode);
                }
            });
            group.add(buttons[i]);
            panel.add(buttons[i]);
        }
        panel.setOpaque(false);
        new ComponentBinder().attach(value, panel, new Callback2() {
            public void onChange() {
                // The panel's refresh: the bare name is Callback2's own refresh, which runs
                // onChange again.
                LoopbackPanel.this.refresh();
            }
        });
        refresh();
    }

    final void refresh()
    {
        boolean bound = value.isBound();
        Object current = bound ? value.getValue() : null;
        for (int i = 0; i < modes.length; i++) {
            buttons[i].setEnabled(bound && !value.isReadOnly());
            buttons[i].setSelected(modes[i].equals(current));
        }
    }

    public final JComponent getComponent()
    {
        return panel;
    }
}
