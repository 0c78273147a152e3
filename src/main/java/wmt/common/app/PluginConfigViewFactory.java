package wmt.common.app;

import unnamed.ActionRule;
import unnamed.PanelProvider;
import unnamed.PluginConfigView;
import unnamed.Scope;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the plug-in configuration screen: the module picker, which shows the chosen module's
 * screen under the same id.
 */
final class PluginConfigViewFactory implements Transformer2 {

    private final ScreenFactory owner;

    PluginConfigViewFactory(final ScreenFactory creator) {
        owner = creator;
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new PluginConfigView(owner.controller, scope, "ConfEditPlugins", ActionRule.DEFAULT_RULE));
    }
}
