package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.TabbedPanel;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the circuit loopbacks screen: the loopback controls of the slots of the component's
 * module type.
 */
final class LoopbackViewFactory implements Transformer2 {

    private final ScreenFactory owner;

    LoopbackViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new TabbedPanel(scope, comp.getPhysicalComponentType(comp.getPrimaryPhysicalLocation()), owner.productInfo);
    }
}
