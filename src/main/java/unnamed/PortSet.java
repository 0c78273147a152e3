/*
 * Service contract for reading and setting the current protocol port, listing the ports, and
 * reading the capacity configuration and bit-rate source.
 */
package unnamed;

public interface PortSet
	extends wmt.common.framework.ServiceAvailability
{
	public syviza.definition.CapacityType getPortConfig();
	public void setPort( ProtocolType port );
	public ProtocolType getPort();
	public ProtocolType[] getPorts();
	public wmt.common.framework.BitRateType getSource();
}
