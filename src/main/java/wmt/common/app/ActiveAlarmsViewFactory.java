package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ActiveAlarmsPanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the active alarms screen: the raised alarms of every context in one table.
 */
final class ActiveAlarmsViewFactory implements ScreenPanelFactory {

    ActiveAlarmsViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ActiveAlarmsPanel(scope);
    }
}
