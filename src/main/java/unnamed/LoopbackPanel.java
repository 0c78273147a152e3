package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.publishers.OffsetPublisher;
import syviza.definition.ObjectDefinitions;
import portal.ui.widgets.ComponentBinder;

/**
 * The loopback choice of one tributary: a radio button for no loopback and one for each mode
 * offered. Picking a button writes its mode's code to the loopback column (LOOPBACK) of the
 * tributary's row; the buttons follow that column and can be used only while the row is there and
 * can be written.
 */
final class LoopbackPanel
{
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private final JRadioButton[] buttons;
    private final SortMode[] modes;
    private final OffsetPublisher value;

    LoopbackPanel(TributaryLoopbackPanel owner, Scope scope, OffsetPublisher value, SortMode[] offered)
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
                    LoopbackPanel.this.value.set(ObjectDefinitions.LOOPBACK, new Decimal(mode.getEncoding()));
                }
            });
            group.add(buttons[i]);
            panel.add(buttons[i]);
        }
        panel.setOpaque(false);
        new ComponentBinder().attach(value, panel, new Notifiable() {
            public void onChange() {
                // The panel's refresh: the bare name is Notifiable's own refresh, which runs
                // onChange again.
                LoopbackPanel.this.refresh();
            }
        });
        refresh();
    }

    final void refresh()
    {
        boolean bound = value.isBound();
        Object current = bound ? value.get(ObjectDefinitions.LOOPBACK) : null;
        for (int i = 0; i < modes.length; i++) {
            buttons[i].setEnabled(bound && !value.isReadOnly());
            buttons[i].setSelected(current instanceof Decimal && ((Decimal) current).intValue() == modes[i].getEncoding());
        }
    }

    public final JComponent getComponent()
    {
        return panel;
    }
}
