/*
 * Passes each model change event it receives straight to the owning SensorBucketManager's
 * onMonitoredModelChange.
 */
package wmt.common.components;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ModelChangeForwarder implements ModelChangeListener {
    
    private SensorBucketManager owner;

    ModelChangeForwarder(SensorBucketManager owner) {
        this.owner = owner;
    }

    public final void modelChanged(ParameterEvent event) {
        owner.onMonitoredModelChange(event);
    }

}
