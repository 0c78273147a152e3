package wmt.common.app;

import unnamed.AttributeKeys;
import unnamed.ChangePasswordPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SecurityModePanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the security screens: the passwords of the three user roles (mode 0), or the switch of
 * the terminal's security (mode 1) or secure management (mode 2) with the security key reset.
 */
final class SecurityViewFactory implements ScreenPanelFactory {

    private final int mode;

    SecurityViewFactory(final ScreenFactory creator) {
        this(creator, 0);
    }

    SecurityViewFactory(final ScreenFactory creator, final int mode) {
        this.mode = mode;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        if (mode == 0) {
            return new ViewPanel(new ChangePasswordPanel());
        }
        return new ViewPanel(new SecurityModePanel(scope, mode, (mode == 2 ? AttributeKeys.SECURE_MANAGEMENT
                : AttributeKeys.ENABLE_SECURITY).format(false, new String[0])));
    }
}
