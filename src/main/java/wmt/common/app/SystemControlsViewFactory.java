package wmt.common.app;

import javax.swing.JPanel;

import unnamed.ConfigPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.Transformer2;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the system controls screen: the tributary table with its loopback and monitor controls.
 */
final class SystemControlsViewFactory implements Transformer2 {

    SystemControlsViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel((JPanel) new ConfigPanel(scope, false).getComponent());
    }
}
