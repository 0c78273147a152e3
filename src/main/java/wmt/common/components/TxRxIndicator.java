/*
 * Label whose icon shows the combined transmit and receive protection modes taken from a model
 * accessor, updated only when refresh is called. The four ENABLED/ACTIVE combinations map to their
 * own icons; any other pair falls back to a default icon.
 */
package wmt.common.components;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import unnamed.ProtectionMode;

import wmt.common.gui.utilities.ActionIcons;

public final class TxRxIndicator implements RefreshableComponent
{
    private final ModelAccessor linkModel;
    private final JLabel label = new JLabel();
    /**
     * Keyed by strings from makeKey, so lookups depend on equal string forms of the modes rather
     * than object identity.
     */
    private final Map icons = new HashMap();
    private final Icon defaultIcon = ActionIcons.TX_RX_DEFAULT.getIcon();

    public TxRxIndicator(final ModelAccessor linkModel)
    {
        this.linkModel = linkModel;
        icons.put(makeKey(ProtectionMode.ENABLED, ProtectionMode.ENABLED), ActionIcons.TX_ENABLED_RX_ENABLED.getIcon());
        icons.put(makeKey(ProtectionMode.ENABLED, ProtectionMode.ACTIVE), ActionIcons.TX_ENABLED_RX_ACTIVE.getIcon());
        icons.put(makeKey(ProtectionMode.ACTIVE, ProtectionMode.ENABLED), ActionIcons.TX_ACTIVE_RX_ENABLED.getIcon());
        icons.put(makeKey(ProtectionMode.ACTIVE, ProtectionMode.ACTIVE), ActionIcons.TX_ACTIVE_RX_ACTIVE.getIcon());
    }

    public JComponent getComponent()
    {
        return label;
    }

    public void refresh()
    {
        // Primary model supplies the transmit side and tertiary the receive side.
        final ProtectionMode tx = linkModel.getPrimaryModel();
        final ProtectionMode rx = linkModel.getTertiaryModel();
        Icon icon = (Icon) icons.get(makeKey(tx, rx));
        if (icon == null) {
            icon = defaultIcon;
        }
        label.setIcon(icon);
    }

    private static Object makeKey(ProtectionMode tx, ProtectionMode rx)
    {
        return new StringBuffer().append("Tx").append(tx).append("Rx").append(rx).toString();
    }
}
