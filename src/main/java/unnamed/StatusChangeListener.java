package unnamed;

import java.util.EventListener;

import wmt.common.framework.ProgressEvent;

/**
 * Told of progress changes.
 */
public interface StatusChangeListener extends EventListener 
{	    
	public void onChanged( ProgressEvent event );
}
