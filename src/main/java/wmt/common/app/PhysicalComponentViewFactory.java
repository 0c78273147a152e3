/*
 * Creates a physical component panel from the scope, the ResourceState given at construction and
 * the physical component type at the component's primary physical location.
 */
package wmt.common.app;

import unnamed.Scope;
import unnamed.PhysicalComponentPanel;
import unnamed.PanelProvider;
import unnamed.ScreenPanelFactory;
import unnamed.ResourceState;

import wmt.common.framework.ProtectableComponent;

final class PhysicalComponentViewFactory implements ScreenPanelFactory{
        
        private ResourceState state;
        
        public  PhysicalComponentViewFactory(ResourceState model) {  
            state = model;
        }
        
        public final PanelProvider resolve(Scope current, ProtectableComponent comp) {
            // comp must be non-null. Its own primary location is passed back to it to look up the
            // type.
            return new PhysicalComponentPanel(current, (comp.getPhysicalComponentType(comp.getPrimaryPhysicalLocation()) ), state);               
        }
    }
