package wmt.common.app;

import portal.help.HelpTopic;

import unnamed.ActionPanel;
import unnamed.PanelProvider;
import unnamed.PerformancePanel;
import unnamed.Scope;
import unnamed.Transformer2;
import unnamed.ViewHandle;
import unnamed.ViewListener;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the performance monitoring screen of the terminal's first radio link (the first component
 * whose module is a radio): PerformancePanel on the link's models (its history, made by the link
 * factory TimelinePanelFactory from its radio's) and its radio's sensors, which the screen
 * resolves for that component.
 */
final class PerformanceViewFactory implements Transformer2 {

    private final ScreenFactory owner;

    PerformanceViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new PerformancePanel());
    }

    /** @return the screen, or null while no radio is known. */
    final ViewHandle createScreen(final String title) {
        ProtectableComponent found = null;
        for (int i = 1; found == null && ContextId.forIndex(i) != null; i++) {
            final ProtectableComponent module = owner.controller.resolve(ContextId.forIndex(i));
            found = module != null && module.getPhysicalComponentType(module.getPrimaryPhysicalLocation()) != null
                && module.getPhysicalComponentType(module.getPrimaryPhysicalLocation()).isRac() ? module : null;
        }
        if (found == null) {
            return null;
        }
        final ProtectableComponent radio = found;
        final PerformancePanel panel = new PerformancePanel();
        return new ActionPanel(title, null, panel, owner.model, owner.controller, new ViewListener[] {panel}, HelpTopic.DEFAULT) {
            protected ProtectableComponent getTerminalComponent() {
                return radio;
            }
        };
    }
}
