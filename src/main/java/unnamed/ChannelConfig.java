/*
 * Channel table contract: a per-index label, enabled flag and TributaryPayload value on top of
 * DataTable and ServiceAvailability, plus count() returning a MuxVirtualMappingMode.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;
import syviza.definition.MuxVirtualMappingMode;

public interface ChannelConfig extends DataTable, ServiceAvailability {
    void setLabel(int index, String label);

    boolean isEnabled(int index);

    void setEnabled(int index, boolean enabled);

    TributaryPayload getValue(int index);

    void setValue(int index, TributaryPayload str);

    MuxVirtualMappingMode count();
}
