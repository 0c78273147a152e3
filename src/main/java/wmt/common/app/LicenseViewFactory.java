package wmt.common.app;

import unnamed.LicensePanel2;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the licensing screen: the device's licence, its status and capabilities, and the
 * button to the licence folder table.
 */
final class LicenseViewFactory implements ScreenPanelFactory {

    private final ScreenFactory creator;

    LicenseViewFactory(final ScreenFactory creator) {
        this.creator = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new LicensePanel2(creator.frame));
    }
}
