package wmt.common.app;

import portal.alarms.alarmactions.AlarmActionsPanel;

import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the alarm actions screen: the terminal's event actions and the alarms that trigger them.
 */
final class AlarmActionsViewFactory implements ScreenPanelFactory {

    AlarmActionsViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new AlarmActionsPanel(scope);
    }
}
