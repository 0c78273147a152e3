package portal.config.circuits;

import unnamed.EnumBase;

public final class CircuitKind2 extends EnumBase
{
    public static final CircuitKind2 ethernet = new CircuitKind2("ethernet", 0, false, true);
    public static final CircuitKind2 tdm = new CircuitKind2("tdm", 1, true, false);
    public static final CircuitKind2 aux = new CircuitKind2("aux", 2, false, false);
    public static final CircuitKind2 ethernetAndTdm = new CircuitKind2("ethernetAndTdm", 3, true, true);
    public static final CircuitKind2 none = new CircuitKind2("none", 4, false, false);
    private static final CircuitKind2[] VALUES = new CircuitKind2[]
    {
        ethernet, tdm, aux, ethernetAndTdm, none
    };

    static
    {
        // A copy is registered so the private VALUES array cannot be changed through the registry.
        EnumBase.register(VALUES.clone(), CircuitKind2.class);
    }

    private final boolean tdmCapable;
    private final boolean ethernetCapable;

    private CircuitKind2(final String name, final int index, final boolean tdm, final boolean ethernet)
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
     * Equal kinds stay unchanged; mixing with ethernetAndTdm narrows to tdm or ethernet if the
     * other side is one of those; any other pair yields none.
     */
    public CircuitKind2 combineWith(final CircuitKind2 other)
    {
        // ethernetAndTdm combined with itself returns ethernetAndTdm by this first check.
        if (this == other)
            return this;
        else if (other == ethernetAndTdm) /* Mixed */
            return pickCompatible(this);
        else if (this == ethernetAndTdm)
            return pickCompatible(other);
        else
            return none;
    }

    /**
     * Only tdm and ethernet survive; aux, none and ethernetAndTdm map to none.
     */
    private static CircuitKind2 pickCompatible(final CircuitKind2 other)
    {
        if (other == tdm)
            return other;
        else if (other == ethernet)
            return other;
        else
            return none;
    }
}
