/*
 * Available service whose getState returns a MacAddress.
 */
package wmt.common.sensormodels;

import unnamed.MacAddress;

import wmt.common.framework.ServiceAvailability;

public interface StatusProvider extends ServiceAvailability {

    public abstract MacAddress getState();
}
