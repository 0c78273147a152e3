package wmt.common.app;

import portal.help.HelpTopic;

import unnamed.ActionRule;
import unnamed.DataRequirement;
import unnamed.PanelProvider;
import unnamed.PerformancePanel;
import unnamed.PluginConfigView;
import unnamed.Scope;
import unnamed.SensorStatusPanel;
import unnamed.TabbedPanel;
import unnamed.ScreenPanelFactory;
import unnamed.ViewController;
import unnamed.ViewHandle;
import unnamed.ViewListener;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the performance monitoring screen, a per-module page (a module's context menu item picks
 * the module): a module picker (as on the plug-ins screen) over each module's performance. A radio
 * shows PerformancePanel on its link's models (its history, made by the link factory
 * TimelinePanelFactory from its radio's) and its sensors; an Ethernet DAC shows TabbedPanel, its
 * ports' and channels' performance counters (DacPerformanceGrabber: the DAC_ES, DAC_GE and
 * DAC_GE3 performance objects) made for the module's own scope.
 */
final class PerformanceViewFactory implements ScreenPanelFactory {

    private final ScreenFactory owner;

    PerformanceViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    /** @return an Ethernet DAC's performance, null for another module. */
    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return comp != null && comp.getType().isDacEthernet() ? new TabbedPanel(scope, comp.getType(), owner.productInfo) : null;
    }

    final ViewHandle createScreen(final String title) {
        final Scope scope = new Scope(owner.controller.getProtocolFactory());
        final PluginConfigView view = new PluginConfigView(owner.controller, scope, "DiagPerformanceMonitor",
                                                           ActionRule.DEFAULT_RULE, false, DataRequirement.none);
        final ViewController screen = new ViewController(title, null, view, owner.model, owner.controller,
                                                         new ViewListener[] {view}, view);
        screen.addAll(new ModuleType[] {ModuleType.RAC, ModuleType.RAC_SPE}, new PerformancePanel(), HelpTopic.DEFAULT);
        screen.addAll(new ModuleType[] {ModuleType.DAC_GE, ModuleType.DAC_GE3, ModuleType.DAC_ES},
                      new FactoryPresenter(this, scope), HelpTopic.DEFAULT);
        screen.setModel(new SensorStatusPanel());
        return screen;
    }
}
