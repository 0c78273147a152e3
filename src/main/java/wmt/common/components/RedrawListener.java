/*
 * Passes every model change to FilteredSensorList.access$800 with the owning list and ignores the
 * event's contents.
 */
package wmt.common.components;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class RedrawListener implements ModelChangeListener {

    RedrawListener(FilteredSensorList sensorList) {
        this.owner = sensorList;
    }

    public final void modelChanged(ParameterEvent evt) {
    	FilteredSensorList.access$800(owner);
    }

    private FilteredSensorList owner;


}
