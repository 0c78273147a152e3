/*
 * Adds a capacity count, a settable output protocol and a bit-rate source to two framework
 * interfaces.
 */
package unnamed;

public interface ReportContext extends wmt.common.framework.NamedModel, wmt.common.framework.ServiceAvailability {
	
	syviza.definition.CapacityType count();

	void setOutput(ProtocolType t);

	ProtocolType getOutput();

	wmt.common.framework.BitRateType getSource();

}
