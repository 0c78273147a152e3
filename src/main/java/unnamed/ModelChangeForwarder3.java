package unnamed;

import wmt.common.framework.Refreshable;

/**
 * Forwards a refresh as a model change notification.
 * 
 */
final class ModelChangeForwarder3 implements Refreshable
{
    private StatusSectionPanel model;
    
    ModelChangeForwarder3(StatusSectionPanel model)
    {
        this.model = model;
    }
    
    public void refresh()
    {
        // Every refresh becomes a model change notification on the panel.
        this.model.notifyModelChangeListeners();
    }
}
