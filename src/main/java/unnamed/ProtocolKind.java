package unnamed;

import syviza.definition.ModulationType;

/**
 * The air protocol of a channel as read from its modulation: the scheme (e.g. "QAM") as the
 * name, the order (e.g. "16") as the secondary name, and the modulation's own name as label.
 * A channel without modulation ({@link ModulationType#none}) is disabled.
 */
public final class ProtocolKind
{
    private final ModulationType modulation;
    private final String name;
    private final String secondaryName;

    private ProtocolKind(ModulationType modulation)
    {
        this.modulation = modulation;
        String full = modulation == null ? "" : modulation.getName();
        int digits = 0;
        while (digits < full.length() && Character.isDigit(full.charAt(digits))) {
            digits++;
        }
        this.secondaryName = full.substring(0, digits);
        this.name = full.substring(digits);
    }

    public static ProtocolKind fromProtocol(ModulationType modulation)
    {
        return new ProtocolKind(modulation);
    }

    public static ProtocolKind of(ModulationType modulation)
    {
        return new ProtocolKind(modulation);
    }

    /** True for a channel that carries no protocol (modulation none or unknown). */
    public boolean isLegacy()
    {
        return modulation == null || modulation == ModulationType.none;
    }

    /** The scheme, e.g. "QAM" or "QAM Max Gain". */
    public String getName()
    {
        return name;
    }

    /** The order, e.g. "16"; empty for schemes without one. */
    public String getSecondaryName()
    {
        return secondaryName;
    }

    /** The modulation's name, e.g. "16QAM". */
    public String getLabel()
    {
        return modulation == null ? "" : modulation.getName();
    }
}
