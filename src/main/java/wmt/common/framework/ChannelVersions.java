/*
 * Snapshots the on/off state of a device's ports as a map keyed by PortSide, so two snapshots can
 * be compared for equality and the unsided entry read back as the primary flag.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceStatusView;
import unnamed.IncrementOperation;

public final class ChannelVersions {

    /**
     * Always holds PortSide.NONE; holds FIRST and SECOND only when the primary alarm set reports
     * both sides.
     */
    private Map versions = new HashMap();

    public ChannelVersions(DeviceStatusView view) {
        versions.put(PortSide.NONE, IncrementOperation.toBoolean(view.getPortStatus().getState()));
        if (view.getPrimaryAlarmSet().hasBothSides()) {
            PortSide[] values = new PortSide[] { PortSide.FIRST, PortSide.SECOND };
            for (int i = 0; i < values.length; i++) {
                PortSide value = values[i];
                versions.put(value, IncrementOperation.toBoolean(view.getStatusFor(value).getState()));
            }
        }
    }

    public final boolean isCompatibleWith(ChannelVersions channelVersions) {
        if ((channelVersions == null) || (versions.equals(channelVersions.versions)))
            return true;
        return false;
    }

    public final boolean isPrimaryEnabled() {
        return (Boolean) versions.get(PortSide.NONE);
    }
}
