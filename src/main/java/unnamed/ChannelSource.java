package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ProtectionType;

/**
 * A model of a connectable's channels: its description, bit rate, how many ports each connection
 * type may use and the protections it supports.
 */
public interface ChannelSource extends wmt.common.framework.ServiceAvailability {
    String count();

    BitRateType getUnit();

    int indexOf(ConnectionType type);

    ProtectionType[] getOptions();

    void addModelChangeListener(ModelChangeListener listener);

    void removeModelChangeListener(ModelChangeListener listener);
}
