/*
 * Enumerates five traffic kinds, each with TDM and Ethernet capability flags, and registers them
 * with EnumBase. combineWith intersects two kinds: equal kinds stay as they are, and the mixed
 * kind paired with tdm or ethernet yields that kind. Every other pair gives none.
 */
package portal.config.circuits;

import unnamed.EnumBase;

public final class SupportedTraffic extends EnumBase
{
    public static final SupportedTraffic ethernet = new SupportedTraffic("ethernet", 0, false, true);
    public static final SupportedTraffic tdm = new SupportedTraffic("tdm", 1, true, false);
    public static final SupportedTraffic aux = new SupportedTraffic("aux", 2, false, false);
    public static final SupportedTraffic ethernetAndTdm = new SupportedTraffic("ethernetAndTdm", 3, true, true);
    public static final SupportedTraffic none = new SupportedTraffic("none", 4, false, false);
    /**
     * Order matches the indexes 0 to 4 given to the constructors.
     */
    private static final SupportedTraffic[] VALUES = new SupportedTraffic[]
    {
        ethernet, tdm, aux, ethernetAndTdm, none
    };

    static
    {
        // Registers a copy of the array, so the registry does not share VALUES itself.
        EnumBase.register(VALUES.clone(), SupportedTraffic.class);
    }

    private final boolean tdmCapable;
    private final boolean ethernetCapable;

    private SupportedTraffic(final String name, final int index, final boolean tdm, final boolean ethernet)
    {
        super(name, index);
        tdmCapable = tdm;
        ethernetCapable = ethernet;
    }

    /**
     * @return whether this kind is TDM or Ethernet+TDM mixed
     */
    public boolean hasTdm()
    {
        return tdmCapable;
    }

    /**
     * @return whether this kind is Ethernet or Ethernet+TDM mixed
     */
    public boolean hasEthernet()
    {
        return ethernetCapable;
    }

    /**
     * Examples: tdm with ethernetAndTdm gives tdm, ethernet with tdm gives none, aux with aux
     * stays aux, and ethernetAndTdm with aux gives none.
     */
    public SupportedTraffic combineWith(final SupportedTraffic other)
    {
        if (this == other)
            return this;
        else if (other == ethernetAndTdm) /* Mixed */
            return pickCompatible(this);
        else if (this == ethernetAndTdm)
            return pickCompatible(other);
        else
            return none;
    }

    private static SupportedTraffic pickCompatible(final SupportedTraffic other)
    {
        if (other == tdm)
            return other;
        else if (other == ethernet)
            return other;
        else
            return none;
    }
}
