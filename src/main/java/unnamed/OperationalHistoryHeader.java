package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.PublisherAdapters;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComponentBinder;
import syviza.definition.AttributeIds;
import wmt.common.components.ModelSlot;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * The operational history header of a radio: a radio choice between the two periods of the
 * history model (quarter hours, days), the switch that turns the history sensor on, and the
 * sensor's level as a percentage.
 */
final class OperationalHistoryHeader implements ParameterBoundPanel {
    private final ModelSlot model;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JRadioButton firstRadio = new JRadioButton(Messages.FIRST_OPTION_LABEL.format(false));
    private final JRadioButton secondRadio = new JRadioButton(Messages.SECOND_OPTION_LABEL.format(false));
    final CheckBoxField toggle = new CheckBoxField(AttributeKeys.SENSOR_ENABLED.format(false), (Character) null);
    final JLabel statusLabel = new JLabel();
    /** The sensor's on/off switch, bound to the toggle once it has a value. */
    final SensorSwitch source;
    private final ComponentBinder binder = new ComponentBinder();

    OperationalHistoryHeader(ModelSlot model, Scope scope) {
        this.model = model;
        this.source = new SensorSwitch(scope.getCachedPublisher(AttributeIds.SENSOR_ENABLED));
        Publisher level = scope.getCachedPublisher(AttributeIds.SENSOR_LEVEL);
        ButtonGroup group = new ButtonGroup();
        group.add(firstRadio);
        group.add(secondRadio);
        firstRadio.setSelected(true);
        panel.add(buildRadioPanel(firstRadio, secondRadio, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                bind(null);
            }
        }), BorderLayout.NORTH);
        JPanel status = new JPanel(new BorderLayout());
        status.add(toggle.getComponent(), BorderLayout.WEST);
        status.add(statusLabel, BorderLayout.EAST);
        panel.add(status, BorderLayout.CENTER);
        binder.bind(source.getInputs(), toggle.getComponent(), new ActivityUpdater(this));
        binder.bind(level, statusLabel, new StatusLabelUpdater(this, level));
    }

    /** The two radio buttons in a row, both reporting to the listener. */
    static JComponent buildRadioPanel(JRadioButton first, JRadioButton second, ActionListener listener) {
        Container2 row = new Container2(new GridBagLayout());
        first.setFont(PortalLookAndFeel.getControlTextFont());
        second.setFont(PortalLookAndFeel.getControlTextFont());
        first.addActionListener(listener);
        second.addActionListener(listener);
        row.add(first, GridBagBuilder.newConstraints(1, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        row.add(second, GridBagBuilder.newConstraints(2, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        row.add(new SpacerPanel(), GridBagBuilder.newConstraints(3, 1, 1, 1, 1.0d, 1.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0)));
        return row;
    }

    public final JComponent getComponent() {
        return panel;
    }

    /**
     * Shows the period the radio buttons choose: the first (quarter hours) or the second (days),
     * the history model's services 1 and 2.
     */
    public final void bind(ParameterEvent event) {
        model.setIndex(firstRadio.isSelected() ? 1 : 2);
    }

    /** The history sensor's on/off object, as a flag. */
    static final class SensorSwitch {
        private final Publisher enabled;

        SensorSwitch(Publisher enabled) {
            this.enabled = enabled;
        }

        Dependency[] getInputs() {
            return new Dependency[] { enabled };
        }

        Publisher getPublisher() {
            return PublisherAdapters.adapt(enabled);
        }
    }
}
