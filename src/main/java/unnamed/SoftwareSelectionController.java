package unnamed;

import wmt.common.components.SoftwareBundle;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.ServiceAvailability;

/**
 * Selects software bundles or components for loading, and reports whether a selection or load is
 * possible.
 */
public interface SoftwareSelectionController extends
    ServiceAvailability
{
    void select(SoftwareBundle bundle);
    
    void select(PhysicalComponent[] components, LoadMode loadMode);
    
    void clear();
    
    String[] names();
    
    boolean isBusy();
    
    boolean isReadOnly();
    
    boolean isActive();
    
    boolean canSelect(PhysicalComponent[] components);
    
    boolean canLoad(PhysicalComponent[] components, LoadMode loadMode);

    /** Whether a selection has been made and can be acted on. */
    boolean isReady();

    /** Whether any of the given components is being committed. */
    boolean isCommitting(PhysicalComponent[] components);

    /** Whether the selection may be refreshed now. */
    boolean canRefresh();
}
