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
    void select(SoftwareBundle swb);
    
    void select(PhysicalComponent[] node, LoadMode loadMode);
    
    void clear();
    
    String[] names();
    
    boolean isBusy();
    
    boolean isReadOnly();
    
    boolean isActive();
    
    boolean canSelect(PhysicalComponent[] node);
    
    boolean canLoad(PhysicalComponent[] node, LoadMode loadMode);

    /** Whether a selection has been made and can be acted on. */
    boolean isReady();

    /** Whether any of the given components is being committed. */
    boolean isCommitting(PhysicalComponent[] node);

    /** Whether the selection may be refreshed now. */
    boolean canRefresh();
}
