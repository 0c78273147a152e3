/*
 * Screen panel factory that ignores its constructor argument and the component, and builds a new
 * panel section for the given scope on each resolve call.
 */
package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.PanelSection;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class PanelSectionFactory implements ScreenPanelFactory {
    PanelSectionFactory(final ScreenFactory factory) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent component) {
        return new PanelSection(scope);
    }
}
