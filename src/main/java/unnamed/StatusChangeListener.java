package unnamed;

import java.util.EventListener;

/**
 * Told of progress changes.
 */
public interface StatusChangeListener extends EventListener 
{	    
	public void onChanged( ProgressEvent event );
}
