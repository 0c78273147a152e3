package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import wmt.common.framework.NamedModel;

/**
 * The signal settings of a tributary mapping: media (transport) type, frame (VC) type, terminal
 * type, overhead unit, the signal degrade threshold with its choices and format, and the circuit.
 * <p>
 * The transport and VC types are the media and frame types under the names the panels use.
 */
public interface TributarySignalModel extends NamedModel
{
    TransportHierarchy getMediaType();

    void setMediaType(TransportHierarchy type);

    VcType getFrameType();

    void setFrameType(VcType type);

    /** Same as {@link #getMediaType}. */
    default TransportHierarchy getTransportType() { return getMediaType(); }

    /** Same as {@link #setMediaType}. */
    default void setTransportType(TransportHierarchy type) { setMediaType(type); }

    /** Same as {@link #getFrameType}. */
    default VcType getVcType() { return getFrameType(); }

    /** Same as {@link #setFrameType}. */
    default void setVcType(VcType type) { setFrameType(type); }

    TerminalType getTerminalType();

    void setTerminalType(TerminalType type);

    OverheadType getUnit();

    void setUnit(OverheadType unit);

    /** @return The signal degrade threshold. */
    BigDecimal getBigDecimal();

    void setBigDecimal(BigDecimal threshold);

    /** @return The thresholds to choose from. */
    BigDecimal[] getValues();

    /** @return The format the thresholds are shown in. */
    DecimalFormat getDecimalFormat();

    /** @return The circuit the settings belong to. */
    NamedModel getCircuit();
}
