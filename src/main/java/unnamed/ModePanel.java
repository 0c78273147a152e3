package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * The mode tab of the port settings: the instructions for the module's current Ethernet mode.
 */
final class ModePanel {
    private final JPanel view = new JPanel(new BorderLayout());
    final JLabel instructions = new JLabel();
    private final ComponentBinder binder = new ComponentBinder();

    ModePanel() {
        this.instructions.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        this.view.add(this.instructions, BorderLayout.NORTH);
    }

    final JComponent getView() {
        return this.view;
    }

    final void bind(Scope scope) {
        final Publisher mode = EthernetModeOperation.buildChooser(scope);
        this.binder.bind(mode, this.view, new Notifiable() {
            public void update() {
                String text = mode.isValid() && mode.getValue() instanceof Status ? ((Status) mode.getValue()).getInstructions() : null;
                instructions.setText(text == null ? "" : StringUtils.formatTooltip(text));
            }
        });
    }
}
