/*
 * Creates a new settings panel for the given scope on each resolve call, whichever component is
 * passed.
 */
package wmt.common.app;

import unnamed.SettingsPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class SettingsViewFactory implements ScreenPanelFactory {
    
    SettingsViewFactory(ScreenFactory creator) {
    }
    
    public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {
        return new SettingsPanel(scope);
    }
}
