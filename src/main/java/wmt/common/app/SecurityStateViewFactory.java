package wmt.common.app;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.ApplianceConnection;
import unnamed.AttributeKeys;
import unnamed.LocalizedString;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SpacerPanel;
import unnamed.TerminalConnection;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the security diagnostics screen: the session's login (user, level, permission flags,
 * domain, whether the account is locked) as the device's web server reported it, and the state of
 * the management session (how it logged on, and whether it is connected).
 */
final class SecurityStateViewFactory implements ScreenPanelFactory {

    private static final LocalizedString lockedText = new LocalizedString("ACCOUNT_LOCKED_LABEL");
    private static final LocalizedString logonText = new LocalizedString("LOGON_MODE_LABEL");
    private static final LocalizedString sessionText = new LocalizedString("SESSION_STATE_LABEL");

    SecurityStateViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        final JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        final SecuritySettings settings = SecuritySettings.loadSettings();
        int mode = 0;
        try {
            mode = new ApplianceConnection().getState();
        } catch (final Exception e) {
            // no web session: the management session logged on plainly
        }
        final TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        int row = 0;
        if (settings != null) {
            addRow(panel, row++, AttributeKeys.username.text(false), settings.getUserName());
            addRow(panel, row++, AttributeKeys.role.text(false), settings.getLevelName());
            addRow(panel, row++, AttributeKeys.context.text(false), settings.describeFlags());
            addRow(panel, row++, AttributeKeys.status.text(false), settings.getDomain());
            addRow(panel, row++, lockedText.text(false), String.valueOf(settings.isLocked()));
        }
        // ApplianceConnection's modes: 2 = TLS and cookie logon, 1 = cookie logon, else plain.
        addRow(panel, row++, logonText.text(false), mode == 2 ? "TLS" : mode == 1 ? "cookie" : "plain");
        addRow(panel, row++, sessionText.text(false), session == null ? null
                : session.getState() + " " + session.getAddress().getHostAddress());
        panel.add(new SpacerPanel(), new GridBagConstraints(2, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return new ViewPanel(panel);
    }

    private static void addRow(final JPanel panel, final int row, final String label, final String value) {
        final JLabel valueLabel = new JLabel(String.valueOf(value));
        valueLabel.setName(label);
        panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        panel.add(valueLabel, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    }
}
