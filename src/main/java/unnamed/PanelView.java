/*
 * Interface for a view that supplies title, content and action components, three ProtectionMode
 * models and a protection type, on top of ServiceAvailability.
 */
package unnamed;

import java.awt.Component;

public interface PanelView extends wmt.common.framework.ServiceAvailability
{
    Component getTitleComponent();
    
    Component getContentComponent();
    
    Component getActionComponent();
    
    ProtectionMode getPrimaryModel();
    
    ProtectionMode getSecondaryModel();
    
    ProtectionMode getTertiaryModel();
    
    boolean clear2();
    
    wmt.common.framework.ProtectionType getDeviceInfo();
    
    String size3();
    
    String getSelected();
}
