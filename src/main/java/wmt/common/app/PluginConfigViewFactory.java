package wmt.common.app;

import portal.help.HelpTopic;

import unnamed.ActionRule;
import unnamed.AuxPortPanel;
import unnamed.DataRequirement;
import unnamed.RadioLinkConfigView;
import unnamed.PanelProvider;
import unnamed.PluginConfigView;
import unnamed.ProtectionStatusPanel;
import unnamed.Scope;
import unnamed.SensorStatusPanel;
import unnamed.ScreenPanelFactory;
import unnamed.TributaryLinePanel;
import unnamed.TributaryMappingPanel;
import unnamed.ViewController;
import unnamed.ViewHandle;
import unnamed.ViewListener;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectableComponent;

/**
 * Builds the plug-in configuration screen: the module picker (PluginConfigView) hosted by a
 * ViewController, which shows the picked module's presenter, one per module type.
 */
final class PluginConfigViewFactory implements ScreenPanelFactory {

    private final ScreenFactory owner;
    /** The screen's id, which the picker posts with the picked module. */
    private final String id;

    PluginConfigViewFactory(final ScreenFactory creator, final String id) {
        owner = creator;
        this.id = id;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(view(scope));
    }

    private PluginConfigView view(final Scope scope) {
        return new PluginConfigView(owner.controller, scope, id, ActionRule.DEFAULT_RULE, false, DataRequirement.none);
    }

    /**
     * The screen: the picker is the controller's host; the presenters are paired with the module
     * types whose models they take (radio link: the RAC's; tributary line and its Ethernet over
     * TDM mode: the DAC's and the Ethernet DACs'; the mapping: the DAC-155XM's; aux ports: the
     * aux cards'; the NPC's protection status: its own); a module type without one shows the software versions.
     */
    final ViewHandle createScreen(final Scope scope, final String title) {
        final PluginConfigView view = view(scope);
        final ViewController screen = new ViewController(title, null, view, owner.model, owner.controller,
                                                         new ViewListener[] {view}, view);
        screen.addAll(new ModuleType[] {ModuleType.RAC, ModuleType.RAC_SPE}, new RadioLinkConfigView(), HelpTopic.DEFAULT);
        screen.addAll(new ModuleType[] {ModuleType.DAC},
                      new TributaryLinePanel(false, true), HelpTopic.DEFAULT);
        screen.addAll(new ModuleType[] {ModuleType.DAC_GE}, new unnamed.DacGePortSettingsPanel(), HelpTopic.DEFAULT);
        screen.add(ModuleType.DAC_GE3, new FactoryPresenter(new Gev3ConfigFactory(owner), scope), HelpTopic.DEFAULT);
        screen.add(ModuleType.DAC_155XM, new TributaryMappingPanel(), HelpTopic.DEFAULT);
        screen.addAll(new ModuleType[] {ModuleType.AUX, ModuleType.AUX_B}, new AuxPortPanel(), HelpTopic.DEFAULT);
        screen.add(ModuleType.NPC, new ProtectionStatusPanel(), HelpTopic.DEFAULT);
        screen.setModel(new SensorStatusPanel());
        return screen;
    }
}
