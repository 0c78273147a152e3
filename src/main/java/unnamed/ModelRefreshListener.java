package unnamed;

import wmt.common.framework.ComponentChangeListener;
import wmt.common.framework.ProtectionObserver;

/**
 * Component change listener that forwards model changes on
 * underlying data.
 * 
 */
final class ModelRefreshListener implements ComponentChangeListener
{
    private StatusSectionPanel model;
    
    ModelRefreshListener(StatusSectionPanel model)
    {
        this.model = model;
    }
    
    public void onChange(final ProtectionObserver source)
    {
        // The source is ignored, and true is always passed.
        this.model.fireModelChange(true);
    }

}
