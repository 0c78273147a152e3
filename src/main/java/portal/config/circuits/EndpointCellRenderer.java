/*
 * Renders a CircuitEndpoint as a Swing component for both lists and tables, with the table path
 * delegating to the list path. Each call first asks the default list renderer for a styled stamp,
 * whose colors, border and font are then copied onto a shared set of labels and panels. An
 * endpoint that is null or on the invalid context becomes a single message label, while any other
 * endpoint becomes icon, name, dash and type hint. The same component instances are reused on
 * every call, so each branch sets every property it depends on.
 */
package portal.config.circuits;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import unnamed.AttributeKeys;
import unnamed.Strings;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.PropertyStore;

/**
 * The EndpointCellRenderer displays endpoints in lists and tables the same way.
 */
public final class EndpointCellRenderer
        extends DefaultListCellRenderer
        implements TableCellRenderer {
    private JPanel mainPanel = new JPanel(new BorderLayout(6, 6));
    private JPanel wrapperPanel = new JPanel(new BorderLayout());
    private JLabel iconLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel typeLabel = new JLabel();
    private JLabel dashLabel = new JLabel("-");
    private JPanel detailPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private JLabel messageLabel = new JLabel();

    /**
     * Creates a new renderer.
     */
    public EndpointCellRenderer() {
        super();
        mainPanel.add(iconLabel, BorderLayout.WEST);

        // FlowLayout ignores the BorderLayout constraints, so the labels appear in the order they
        // are added: name, dash, type.
        detailPanel.add(nameLabel, BorderLayout.WEST);
        detailPanel.add(dashLabel);
        detailPanel.add(typeLabel, BorderLayout.EAST);

        mainPanel.add(detailPanel, BorderLayout.CENTER);
        // The green background only lasts until the first connected endpoint is drawn, because
        // applyColors then replaces it with the stamp's background.
        mainPanel.setBackground(Color.green);
        mainPanel.setOpaque(true);

        wrapperPanel.add(mainPanel);

        typeLabel.setHorizontalAlignment(JLabel.LEFT);
    }

    /**
     * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int).
     */
    public Component getTableCellRendererComponent(JTable argList,
            Object argValue, boolean argSelected, boolean argFocus, int argRow, int argCol) {
        // A fresh JList and index 0 stand in for the table, since the list path only needs a stamp
        // to borrow colors and fonts from.
        return this.getListCellRendererComponent(new JList(), argValue, 0, argSelected, argFocus);
    }

    /**
     * @see ListCellRenderer#getListCellRendererComponent(JList, Object, int, boolean, boolean).
     */
    public Component getListCellRendererComponent(JList argList, Object argValue, int argIndex, boolean argSelected, boolean argFocus) {
        CircuitEndpoint endpoint = (CircuitEndpoint) argValue;

        // The text "ss" is never shown; the returned label serves only as a template for selection
        // colors, border and font.
        JComponent stamp = (JComponent) super.getListCellRendererComponent(argList, "ss", argIndex, argSelected, argFocus);

        // The no-more-ports check comes before the multicast check, and anything else on this
        // path, including null, reads as not connected.
        if (endpoint == null || endpoint.getConnectable().getContextId() == ContextId.INVALID) {
            if (endpoint != null && endpoint.isNotConnectable()) {
                messageLabel.setText(AttributeKeys.noMorePortsMessage.getText(false, new String[0]));
            } else if (endpoint != null && endpoint.isMulticast()) {
                messageLabel.setText(AttributeKeys.multicast.getText(false, new String[0]));
            } else {
                messageLabel.setText(AttributeKeys.notConnectedMessage.getText(false, new String[0]));
            }
            applyColors(stamp, messageLabel);
            return messageLabel;
        }

        // The icon comes from the connectable's size category.
        iconLabel.setIcon(endpoint.getModuleType().getIcon3());

        if (endpoint.isPassThrough()) {
            nameLabel.setText(AttributeKeys.passThroughText.getText(false, new String[0]));
            typeLabel.setText("");
            // The dash is hidden here and shown again in the other branch, because the shared
            // label keeps whatever visibility the previous cell left.
            dashLabel.setVisible(false);
        } else {
            dashLabel.setVisible(true);
            // A blank custom name falls back to the shared header text.
            nameLabel.setText(Strings.isNotBlank(endpoint.getCustomName()) ?
                    endpoint.getCustomName() : PropertyStore.headerText);

            // The hint is built from the id plus the name when the name is not empty, for example
            // id "7" and name "P2" give "7 - P2", and a group A or B wayside endpoint also gets
            // the wayside suffix.
            StringBuffer hintBuffer = new StringBuffer();
            hintBuffer.append(endpoint.getId());

            if (!"".equals(endpoint.getName())) {
                hintBuffer.append(" - ");
                hintBuffer.append(endpoint.getName());
            }
            if ((endpoint.getModuleType().isGroupB() || endpoint.getModuleType().isGroupA())
                    && endpoint.getConnectable().getCircuitType() == CircuitType.WAYSIDE) {
                hintBuffer.append(AttributeKeys.waysideSuffix.getText(false, new String[0]));
            }
            typeLabel.setText(hintBuffer.toString());
        }

        applyColors(stamp, mainPanel, nameLabel, iconLabel, typeLabel, dashLabel, detailPanel);

        // Copying the stamp's border carries over the focus border for the cell.
        mainPanel.setBorder(stamp.getBorder());
        nameLabel.setFont(stamp.getFont().deriveFont(Font.BOLD));
        typeLabel.setFont(stamp.getFont());

        // The wrapper is returned rather than mainPanel, so the border sits inside a plain outer
        // container.
        return wrapperPanel;
    }

    /**
     * Copies colors from the stamp component to the field components so that all components appear with the same colors.
     * The field components are also made opaque.
     * @param stamp is the template for the component colors.
     * @param fields are a variable parameter set of components that need color applied.
     */
    private static void applyColors(Component stamp, JComponent... fields) {
        for (JComponent field : fields) {
            field.setOpaque(true);
            field.setBackground(stamp.getBackground());
            field.setForeground(stamp.getForeground());
        }
    }
}
