package wmt.common.app;

import unnamed.EventBrowserPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the event browser: the terminal's correlated event log.
 */
final class EventBrowserViewFactory implements ScreenPanelFactory {

    EventBrowserViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new EventBrowserPanel());
    }
}
