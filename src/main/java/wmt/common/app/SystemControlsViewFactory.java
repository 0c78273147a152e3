package wmt.common.app;

import portal.help.HelpTopic;

import unnamed.ActionRule;
import unnamed.AttributeKeys;
import unnamed.ComponentId;
import unnamed.DataRequirement;
import unnamed.Pair;
import unnamed.PanelProvider;
import unnamed.PluginConfigView;
import unnamed.Scope;
import unnamed.SensorStatusPanel;
import unnamed.ScreenPanelFactory;
import unnamed.ViewController;
import unnamed.ViewHandle;
import unnamed.ViewListener;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the system controls screen: a module picker (as on the plug-ins screen; a module's
 * context menu item picks it) over each module's diagnostics. The DAC shows its diagnosticViewModel
 * (its tributaries' PRBS test with the test's results, and their loopback and AIS controls, each
 * with its auto-off timer); an Ethernet module shows its ports' diagnostics and its MAC address
 * table, each a tab made for the module's own scope.
 */
final class SystemControlsViewFactory implements ScreenPanelFactory {

    private final ScreenFactory owner;

    SystemControlsViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return null;
    }

    final ViewHandle createScreen(final String title) {
        final Scope scope = new Scope(owner.controller.getProtocolFactory());
        final PluginConfigView view = new PluginConfigView(owner.controller, scope, "DiagSystemControls",
                                                           ActionRule.DEFAULT_RULE, false, DataRequirement.none);
        final ViewController screen = new ViewController(title, null, view, owner.model, owner.controller,
                                                         new ViewListener[] {view}, view);
        screen.add(ModuleType.DAC, new ServicePresenter(ComponentId.diagnosticViewModel), HelpTopic.DEFAULT);
        final ScreenPanelFactory ethernet = new TabViewFactory(
            new Pair(AttributeKeys.DIAGNOSTIC_TITLE.format(false), new EthernetDiagnosticsFactory(owner)),
            new Pair(AttributeKeys.MAC_TABLE_TAB_TITLE.format(false), new EthernetViewFactory(owner)));
        screen.addAll(new ModuleType[] {ModuleType.DAC_GE, ModuleType.DAC_GE3}, new FactoryPresenter(ethernet, scope),
                      HelpTopic.DEFAULT);
        screen.setModel(new SensorStatusPanel());
        return screen;
    }
}
