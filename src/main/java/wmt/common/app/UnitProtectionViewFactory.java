package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.ProtectionSettingsPanel;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the unit protection screen: the protection settings of this unit and its partner.
 */
final class UnitProtectionViewFactory implements ScreenPanelFactory {

    UnitProtectionViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new ProtectionSettingsPanel());
    }
}
