/*
 * Interface for a session that opens ModelSets for ModelDescriptor requests on behalf of a
 * ProtectableComponent. It dispatches sets to tracker listeners and exposes start, stop, reset and
 * status queries. It also extends ModelListener.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModelListener;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.TrackerListener;

public interface ManagedSession extends ModelListener {
	
	public ModelSet open(ModelDescriptor[] requests,ProtectableComponent owner);
	public ProtectableComponent resolve(ContextId id);
	public void dispatch(Object refId,ModelSet set,TrackerListener[] listeners);
	public void release(Object reference);
	public boolean isBusy();
	public void start();
	public boolean isConnected();
	public void addListener(TrackerListener listener);
	public void stop();
	public ProtocolFactory getState();
	public boolean isReady();
	public void reset();
	public void refresh();
	public ResultListener getOwner();
	
}
