package wmt.common.app;

import javax.swing.JPanel;

import unnamed.ConfigPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.AbstractProtectedComponent;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the circuit loopbacks screen: the tributary table of the tributary module (the first
 * DAC fitted), each tributary with its loopback choice and monitor switches (ConfigPanel, the
 * circuits' loopback view of the circuit menus' DiagCircuitLoopbacks item).
 */
final class LoopbackViewFactory implements ScreenPanelFactory {

    private final ScreenFactory owner;

    LoopbackViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    /** The logical component of the first fitted tributary module (a DAC), or null. */
    private ProtectableComponent tributaryModule() {
        for (int i = 1; ContextId.forIndex(i) != null; i++) {
            final ProtectableComponent component = owner.controller.resolve(ContextId.forIndex(i));
            if (component instanceof AbstractProtectedComponent
                && component.getPhysicalComponentType(component.getPrimaryPhysicalLocation()) == ModuleType.DAC) {
                return component;
            }
        }
        return null;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        final ProtectableComponent dac = tributaryModule();
        final ProtectableComponent module = dac == null ? comp : dac;
        return new ViewPanel((JPanel) new ConfigPanel(scope.withFramework(module.getContextId()), false).getComponent());
    }
}
