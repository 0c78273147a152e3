/*
 * Creates an SNTP settings panel from the scope's registry rather than from the scope itself, a
 * new one on each resolve call.
 */
package wmt.common.app;

import unnamed.SntpSettingsPanel;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class SntpViewFactory implements ScreenPanelFactory {
    
    SntpViewFactory(ScreenFactory creator) {
    }
    
    public final PanelProvider resolve(Scope scope1, ProtectableComponent comp) {
        return new SntpSettingsPanel(scope1.getRegistry());
    }
}
