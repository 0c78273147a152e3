/*
 * Declares a ServiceAvailability that builds a StatusKind for a PhysicalLocation.
 */
package wmt.common.sensormodels;

import unnamed.StatusKind;

import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ServiceAvailability;

public interface ModelFactory extends ServiceAvailability
{
	StatusKind createModel(PhysicalLocation location);
}
