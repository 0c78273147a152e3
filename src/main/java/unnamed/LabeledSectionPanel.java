package unnamed;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.GridBagBuilder;

/**
 * A titled section of a panel for one item: an optional header, a title showing the item's value,
 * a status mark, and the components added below. The section is shown only while the item has a
 * value and is shown or enabled (see {@link SectionPanelVisibilityUpdater}).
 */
final class LabeledSectionPanel {
    final JPanel panel = new JPanel(new GridBagLayout());
    /** The title line. */
    final Title tabs;
    /** The status mark. */
    final Status status = new Status();
    private int rows;

    LabeledSectionPanel(JComponent header, JComponent parent, PropertyValue item, String label) {
        tabs = new Title(label);
        panel.setOpaque(false);
        if (header != null) {
            panel.add(header, new GridBagBuilder(0, rows++, (byte) 0).getConstraints());
        }
        panel.add(tabs.label, new GridBagBuilder(0, rows, (byte) 0).fillHorizontalExpandHorizontal().getConstraints());
        panel.add(status.label, new GridBagBuilder(1, rows++, (byte) 0).setInsets(new Insets(0, 6, 0, 0)).getConstraints());
        panel.setVisible(false);
        item.addListener(new SectionPanelVisibilityUpdater(this, item));
    }

    JComponent getComponent() {
        return panel;
    }

    /** Adds a component below the title, spanning the row. */
    void addComponent(JComponent component) {
        panel.add(component, new GridBagBuilder(0, rows++, (byte) 0).setSpan(2, 1).fillHorizontalExpandHorizontal().getConstraints());
    }

    /** The title: the label text and the item's value. */
    static final class Title {
        final JLabel label = new JLabel();
        private final String text;

        Title(String text) {
            this.text = text == null ? "" : text;
            label.setText(this.text);
        }

        /** Shows the item's value; true if it shows a value that is not empty. */
        boolean refresh(PropertyValue item) {
            Object value = item.getValue();
            String shown = value == null ? "" : value.toString();
            label.setText(shown.length() == 0 ? text : text + ": " + shown);
            return shown.length() > 0;
        }
    }

    /** The status mark: the item's diagnostic message as a tool tip. */
    static final class Status {
        final JLabel label = new JLabel();

        void refresh(PropertyValue item) {
            portal.publishers.Diagnostics state = item.getState();
            label.setText(state.hasMessages() ? "!" : "");
            label.setToolTipText(state.hasMessages() ? state.getMessage() : null);
        }
    }
}
