package unnamed;

import wmt.common.framework.ConnectionManager;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * The user's access rights to the terminal's summary pages (securityAccessRightsModel), which the
 * main window's status bar validates against before it shows the terminal's alarms: set while the
 * user may open a page the bar's double click offers (ContextMenuProvider.SUMMARY_PAGES),
 * connected while the session is, active when both hold (guess: the rights are the menu's).
 */
public final class AccessRightsModel extends MonitoringService implements ValidationState {

    public AccessRightsModel(NamedStateHolder parent) {
        super(parent);
    }

    public final boolean isSet() {
        for (int i = 0; i < ContextMenuProvider.SUMMARY_PAGES.length; i++) {
            if (ActionManager.getInstance().isActionAllowed(ContextMenuProvider.SUMMARY_PAGES[i])) {
                return true;
            }
        }
        return false;
    }

    public final boolean isActive() {
        return isSet() && isConnected();
    }

    public final boolean isConnected() {
        return ConnectionManager.getInstance().isConnected();
    }
}
