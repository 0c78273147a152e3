/*
 * Creates a schedule panel for the scope, using the publisher source that GuiManager returns at
 * the time of each resolve call.
 */
package wmt.common.app;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;
import unnamed.SchedulePanel;

import wmt.common.framework.ProtectableComponent;

final class ScheduleViewFactory implements ScreenPanelFactory{
    
    private ScreenFactory owner;
    
    ScheduleViewFactory(ScreenFactory creator){
        owner = creator;
    }
    
    public final PanelProvider resolve(Scope scope, ProtectableComponent comp) {
        return new SchedulePanel(scope, unnamed.GuiManager.getPublisherSource());
    }
}
