package unnamed;

import java.awt.FlowLayout;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portal.publishers.Publisher;

/**
 * Edits a port's restore timer: a check box (prefix text) that turns the timer on, and the time
 * in seconds. A timer of 0 means off. The editor follows the publisher and writes changes back.
 */
public final class RestoreTimerSelector
{
    private final Publisher timer;
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JCheckBox checkBox;
    private final SpinnerNumberModel seconds = new SpinnerNumberModel(1, 1, 65535, 1);
    /** Whether the timer is turned on in the editor. */
    final ButtonModel selectionModel;
    private boolean loading;

    public RestoreTimerSelector(Publisher timer, String prefix)
    {
        this.timer = timer;
        checkBox = new JCheckBox(prefix);
        selectionModel = checkBox.getModel();
        panel.add(checkBox);
        panel.add(new JSpinner(seconds));
        checkBox.addActionListener(new OwnerActionListener(this));
        final Notifiable edited = new ConditionalCallback(this);
        seconds.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                if (!loading) {
                    edited.run();
                }
            }
        });
        timer.addListener(new Notifiable() {
            public void update() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        load();
                    }
                });
            }
        });
        load();
    }

    public final JComponent asComponent()
    {
        return panel;
    }

    /** Shows the publisher's value: on with its seconds when above 0, else off. */
    final void load()
    {
        int value = timer.isBound() && timer.getValue() instanceof Number ? ((Number) timer.getValue()).intValue() : 0;
        loading = true;
        try {
            selectionModel.setSelected(value > 0);
            if (value > 0) {
                seconds.setValue(new Integer(Math.min(value, 65535)));
            }
        } finally {
            loading = false;
        }
    }

    /** The check box changed: writes the shown seconds, or 0 when turned off. */
    static void access$700(RestoreTimerSelector owner)
    {
        owner.timer.setValue(new Decimal(owner.selectionModel.isSelected() ? owner.seconds.getNumber().intValue() : 0));
    }

    /** The seconds changed while on: writes them. */
    static void access$1000(RestoreTimerSelector owner)
    {
        owner.timer.setValue(new Decimal(owner.seconds.getNumber().intValue()));
    }
}
