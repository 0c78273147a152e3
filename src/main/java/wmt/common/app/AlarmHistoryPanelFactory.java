/*
 * Screen panel factory that ignores its constructor argument and the component, and builds a new
 * alarm history panel for the given scope on each resolve call.
 */
package wmt.common.app;

import unnamed.AlarmHistoryPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class AlarmHistoryPanelFactory implements ScreenPanelFactory {
    AlarmHistoryPanelFactory(final ScreenFactory factory) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent component) {
        return new AlarmHistoryPanel(scope);
    }
}
