/*
 * Forwards every model change to FilteredSensorList.access$700 with the owning list; the event
 * itself is never read.
 */
package wmt.common.components;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class RefreshListener implements ModelChangeListener {

	    RefreshListener(FilteredSensorList sensorList) {
	        this.owner = sensorList;
	    }

	    public final void modelChanged(ParameterEvent modelchangeevent) {
	    	FilteredSensorList.access$700(owner);
	    }

	    private FilteredSensorList owner;

}
