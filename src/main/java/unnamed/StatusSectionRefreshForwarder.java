package unnamed;

import wmt.common.framework.Refreshable;

/**
 * Forwards a refresh as a model change notification.
 * 
 */
final class StatusSectionRefreshForwarder implements Refreshable
{
    private StatusSectionPanel model;
    
    StatusSectionRefreshForwarder(StatusSectionPanel model)
    {
        this.model = model;
    }
    
    public void refresh()
    {
        // Every refresh becomes a model change notification on the panel.
        this.model.notifyModelChangeListeners();
    }
}
