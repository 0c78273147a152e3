package wmt.common.app;

import portal.help.HelpTopic;

import unnamed.ActionPanel;
import unnamed.ComponentId;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.Transformer2;
import unnamed.ViewHandle;
import unnamed.ViewListener;

import wmt.common.framework.AbstractProtectedComponent;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the system controls screen: the diagnostics view of the terminal's tributary module (the
 * DAC's diagnosticViewModel: its tributaries' PRBS test with the test's results, and their
 * loopback and AIS controls, each with its auto-off timer). Guess: the first DAC fitted.
 */
final class SystemControlsViewFactory implements Transformer2 {

    private final ScreenFactory owner;

    SystemControlsViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return null;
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

    final ViewHandle createScreen(final String title) {
        final ProtectableComponent module = tributaryModule();
        final ServicePresenter view = new ServicePresenter(ComponentId.diagnosticViewModel);
        return new ActionPanel(title, null, view, owner.model, owner.controller, new ViewListener[] {view},
                               HelpTopic.DEFAULT) {
            protected ProtectableComponent getTerminalComponent() {
                return module;
            }
        };
    }
}
