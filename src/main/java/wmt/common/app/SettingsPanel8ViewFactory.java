/*
 * Creates a new channel set editor for the given scope on every resolve call, and returns the same
 * editor type for any component.
 */
package wmt.common.app;

import unnamed.ChannelSetEditor;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class SettingsPanel8ViewFactory implements ScreenPanelFactory{
        
        SettingsPanel8ViewFactory(ScreenFactory creator){               
        }
                
        public final PanelProvider resolve(Scope scope, ProtectableComponent comp){            
            return new ChannelSetEditor(scope);
        }
    }
