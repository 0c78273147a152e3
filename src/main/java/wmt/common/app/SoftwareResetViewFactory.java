package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SoftwareResetPanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the software reset screen: a reset of the terminal's software, asked before it is written.
 */
final class SoftwareResetViewFactory implements ScreenPanelFactory {

    SoftwareResetViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new SoftwareResetPanel());
    }
}
