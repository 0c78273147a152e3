/*
 * Renders a CircuitEndpoint for lists and tables, with the table path delegating to the list path
 * using a fresh JList at index 0. Endpoints on a terminal or IDU context show only the module type
 * name, and other endpoints show their id, a dash and the module type label. Colors come from the
 * default renderer's stamp and are copied onto every shared component on each call.
 */
package portal.config.circuits;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The EndpointListRenderer displays endpoints in lists and tables the same way.
 */
public final class EndpointListRenderer
        extends DefaultListCellRenderer
        implements TableCellRenderer {
    private JPanel mainPanel = new JPanel(new BorderLayout(6, 6));
    private JPanel wrapperPanel = new JPanel(new BorderLayout());
    private JLabel iconLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel typeLabel = new JLabel();
    private JLabel dashLabel = new JLabel("-");
    private JPanel detailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));

    /**
     * Creates a new renderer.
     */
    public EndpointListRenderer() {
        super();
        mainPanel.add(iconLabel, BorderLayout.WEST);

        detailPanel.add(nameLabel, BorderLayout.WEST);
        detailPanel.add(dashLabel);
        detailPanel.add(typeLabel, BorderLayout.EAST);

        mainPanel.add(detailPanel, BorderLayout.CENTER);
        mainPanel.setBackground(Color.white);
        mainPanel.setOpaque(true);

        wrapperPanel.add(mainPanel);

        typeLabel.setHorizontalAlignment(JLabel.LEFT);
    }

    /**
     * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int).
     */
    public Component getTableCellRendererComponent(JTable argList,
            Object argValue, boolean argSelected, boolean argFocus, int argRow, int argCol) {
        // Only a stamp is needed, so a blank JList and index 0 are passed on.
        return this.getListCellRendererComponent(new JList(), argValue, 0, argSelected, argFocus);
    }

    /**
     * @see ListCellRenderer#getListCellRendererComponent(JList, Object, int, boolean, boolean).
     */
    public Component getListCellRendererComponent(JList argList, Object argValue, int argIndex, boolean argSelected, boolean argFocus) {
        // The value must be a non-null endpoint, because it is dereferenced without a check.
        CircuitEndpoint endpoint = (CircuitEndpoint) argValue;

        JComponent stamp = (JComponent) super.getListCellRendererComponent(argList, "ss", argIndex, argSelected, argFocus);

        iconLabel.setIcon(endpoint.getModuleType().getIcon3());
        // The dash is shown only when there is a type label after it, in the same condition as the
        // branch below.
        dashLabel.setVisible(!endpoint.getConnectable().getContextId().isTerminalOrIdu());

        if (endpoint.getConnectable().getContextId().isTerminalOrIdu()) {
            nameLabel.setText(endpoint.getModuleType().getName());
            typeLabel.setText("");
        } else {
            nameLabel.setText(endpoint.getId());
            typeLabel.setText(endpoint.getModuleType().getLabel());
        }

        // The wrapper is included here so its background matches the selection state too.
        for (JComponent field : new JComponent[] {
            nameLabel, dashLabel, wrapperPanel, mainPanel, typeLabel, detailPanel}) {
            field.setOpaque(true);
            field.setBackground(stamp.getBackground());
            field.setForeground(stamp.getForeground());
        }

        return wrapperPanel;
    }
}
