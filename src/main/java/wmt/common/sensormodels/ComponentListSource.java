package wmt.common.sensormodels;

import unnamed.ParameterKey;

import wmt.common.framework.RefreshableService;

import syviza.definition.CapacityType;

/**
 * Read-only access to a dynamic list of <var>ParameterKey</var>s
 * attachable to a <var>ChannelModel</var>.
 */
public interface ComponentListSource extends RefreshableService {

   /**
    * Returns the quantity of <var>ParameterKey</var>s
    * currently represented by this model.
    * @return The size of the list
    * @see #getComponent(int)
    */
   int getTimeZone2();

   /**
    * Returns the <var>ParameterKey</var> at the location
    * specified.
    *
    * @param location The target position
    * @return The component at the specified position within the list.
    */
   ParameterKey getComponent(int location);

   /**
    * Returns a ceiling ratio of optional-component bytes to the bit rate.
    */
   int computeRatio(wmt.common.framework.BitRateType network);

   /**
    * Reports whether the optional total is non-negative.
    */
   boolean getAlarmLimit();

   CapacityType isEnabled2();

   /** Stops the sensor behind this model. */
   void stop();
}
