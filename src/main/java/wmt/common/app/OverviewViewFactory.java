/*
 * Creates a new overview panel for the given scope on each resolve call, whatever component is
 * passed in.
 */
package wmt.common.app;

import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class OverviewViewFactory implements ScreenPanelFactory{ 
        OverviewViewFactory(ScreenFactory creator){ 
        }
        
        public final PanelProvider resolve(Scope scope1, ProtectableComponent comp) {
            return new unnamed.OverviewPanel(scope1);
        }
    }
