/*
 * Creates a new user management panel for the given scope on each resolve call, for any component
 * passed.
 */
package wmt.common.app;

import unnamed.UserManagementPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class UserManagementViewFactory implements ScreenPanelFactory {
    
    UserManagementViewFactory(ScreenFactory creator) {
    }
    
    public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {
        return new UserManagementPanel(scope);
    }
}
