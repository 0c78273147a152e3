/*
 * Event handler contract that adds an AlarmDescriptor callback and a clear2 operation.
 */
package unnamed;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventHandler;

public interface RefreshableListener extends EventHandler 
{
	void onEvent( final AlarmDescriptor descriptor );
	void clear2( );
}
