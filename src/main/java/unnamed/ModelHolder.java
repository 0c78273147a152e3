/*
 * ServiceAvailability extension with a setter and a getter for a BitRateType.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ServiceAvailability;

public interface ModelHolder extends ServiceAvailability {
	public void setModel(BitRateType value);
	public BitRateType count();
}
