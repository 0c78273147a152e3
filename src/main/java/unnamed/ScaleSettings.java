package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import syviza.definition.MuxTransceiverType;

/**
 * The scale settings of a device that {@link ScaleSettingsHandler} reads and writes: device,
 * transport and VC types, the division step and the mux transceiver type.
 */
public interface ScaleSettings {

    DeviceType getDeviceType();

    void setDeviceType(DeviceType type);

    TransportHierarchy getTransportType();

    void setTransportType(TransportHierarchy type);

    VcType getVcType();

    void setVcType(VcType type);

    /** Returns the division step (1e-8, 1e-7 or 1e-6). */
    BigDecimal getBigDecimal();

    void setBigDecimal(BigDecimal step);

    /** Returns the format the division step is shown in. */
    DecimalFormat getDecimalFormat();

    void setProtocolDefinition(MuxTransceiverType type);
}
