/*
 * Service-availability source of indexed meter readings with a bit-rate range and active flag.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ServiceAvailability;

public interface MeterSource extends ServiceAvailability
{
	public int count();
	
	public BitRateType range();
	
	public double getValueAt(int i);
	
	public boolean isActive();

	public int getIndexAt(int i);
}
