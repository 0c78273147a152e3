/*
 * Declares a sensor model service that exposes its channel hosts and registers or unregisters
 * model-change listeners.
 */
package wmt.common.sensormodels;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ServiceAvailability;

public interface ListenableSensorModel extends ServiceAvailability {
   ModelChannelHost[] getLocations();

   void addListener(ModelChangeListener mcl);

   void removeListener(ModelChangeListener mcl);
}
