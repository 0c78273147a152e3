/*
 * Hardware type carrying display flags and a label, always built with a null module type, because
 * both non-private constructors replace the module type callers pass. appliesTo answers by circuit
 * type: Ethernet/TDM and wayside circuits use the read-only flag, and every other type uses the
 * negation of the enabled flag.
 */
package unnamed;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ModuleType;

public final class ChannelOption extends ModuleHardwareType {

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isHidden() {
        return hidden;
    }

    /**
     * For example, an option built enabled and not read-only applies to no circuit type: it gives
     * false for Ethernet/TDM and wayside, and !true, also false, for the rest.
     */
    public final boolean appliesTo(CircuitType circuitType) {
        if (circuitType == CircuitType.ETHERNET_TDM || circuitType == CircuitType.WAYSIDE)
            return readOnly;
        else
            return !enabled;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final String getLabel() {
        return label;
    }

    private ChannelOption(String name, int ordinal, ModuleType moduleType, boolean enabled, boolean hidden, boolean readOnly, boolean flagged, String label, byte marker) {
        super(name, ordinal, moduleType);
        this.enabled = enabled;
        this.hidden = hidden;
        this.readOnly = readOnly;
        this.flagged = flagged;
        this.label = label;
    }

    /**
     * Flagged defaults to false here; the marker byte is ignored by every constructor.
     */
    private ChannelOption(String name, int ordinal, ModuleType moduleType, boolean enabled, boolean hidden, boolean readOnly, String label, byte marker) {
        this(name, ordinal, moduleType, enabled, hidden, readOnly, false, label, (byte) 0);
    }

    ChannelOption(String name, int ordinal, ModuleType moduleType, boolean enabled, boolean hidden, boolean readOnly, String label) {
        this(name, ordinal, ((ModuleType) (null)), enabled, hidden, readOnly, label, (byte) 0);
    }

    ChannelOption(String name, int ordinal, ModuleType moduleType, boolean enabled, boolean hidden, boolean readOnly, boolean flagged, String label) {
        // All arguments except the module type are taken as given; the module type is forced to null.
        this(name, ordinal, ((ModuleType) (null)), enabled, hidden, readOnly, flagged, label, (byte) 0);
    }

    private final boolean enabled;
    private final boolean flagged;
    private final String label;
    private final boolean hidden;
    private final boolean readOnly;

    /** The prefix of the platform's own help pages: its label, empty for the standard pages. */
    public final String getPrefix() {
        return label;
    }
}
