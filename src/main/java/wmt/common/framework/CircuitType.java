/*
 * Defines a fixed set of four circuit types, each with a numeric code and the configuration
 * circuit kinds it covers, and registers them in a shared codec. Compatibility is pairwise: two
 * distinct types are compatible only when neither is the combined ethernet and TDM type, and
 * hasCompatibleIn scans a collection using that same rule.
 */
package wmt.common.framework;

import java.util.Collection;
import java.util.Iterator;

import unnamed.AttributeKeys;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

/**
 * The package-private constructor forwards to the private one, whose extra byte argument is never
 * read and only tells the two signatures apart.
 */
public final class CircuitType extends EncodedEnumeration { CircuitType(String name, int code, portal.config.circuits.CircuitType[] circuitKinds) {
        this(name, code, circuitKinds, (byte) 0);
    } private final portal.config.circuits.CircuitType[] circuitKinds;
    public static final EnumRegistry typeCodec;
    public static final CircuitType ETHERNET_TDM;
    public final static CircuitType AUX;
    public final static CircuitType WAYSIDE;
    public final static CircuitType TDM; 

    private CircuitType(String name, int code,
            portal.config.circuits.CircuitType[] validKinds,
            byte dummy) {
        super(name, code);
        this.circuitKinds = validKinds;
    }

    static {
        // Codes run from 1 to 4; ETHERNET_TDM covers both the ethernet and tdm kinds, so its tdm
        // kind overlaps with the one TDM covers.
        ETHERNET_TDM = new CircuitType(AttributeKeys.CIRCUIT_ETHERNET_TDM.format(false, new String[0]), 1,
                new portal.config.circuits.CircuitType[] {
                        portal.config.circuits.CircuitType.ethernet,
                        portal.config.circuits.CircuitType.tdm });
        AUX = new CircuitType(AttributeKeys.CIRCUIT_AUX.format(false, new String[0]),
                2, new portal.config.circuits.CircuitType[] {
                        portal.config.circuits.CircuitType.aux });
        WAYSIDE = new CircuitType(AttributeKeys.CIRCUIT_WAYSIDE.format(false, new String[0]),
                3, new portal.config.circuits.CircuitType[] {
                        portal.config.circuits.CircuitType.wayside });
        TDM = new CircuitType(AttributeKeys.CIRCUIT_TDM.format(false, new String[0]), 4,
                new portal.config.circuits.CircuitType[] { portal.config.circuits.CircuitType.tdm});

        new FirstAndThirdStateFilter();
        new SecondStateFilter();
        new SecondStateMatcher();
        new AcceptAllFilter();
        typeCodec = new EnumRegistry(AttributeKeys.CIRCUIT_TYPE
                .format(false, new String[0]), CircuitType.class, new CircuitTypeFactory());
    }

    public final portal.config.circuits.CircuitType[] getKinds() {
        // Returns a copy, so callers cannot change the kind array held by this type.
        portal.config.circuits.CircuitType[] ret = new portal.config.circuits.CircuitType[this.circuitKinds.length];
        System.arraycopy(this.circuitKinds, 0, ret, 0, this.circuitKinds.length);
        return ret;
    }

    public final boolean isCompatibleWith(CircuitType other) {
        // For example, AUX with WAYSIDE gives true, AUX with AUX gives false because they are the
        // same type, and any pairing with ETHERNET_TDM gives false.
        if (this.isNotEthernetTdm() && other.isNotEthernetTdm()
                && (this != other)) { return true; }
        return false;
    }

    private boolean isNotEthernetTdm() {
        if (this != ETHERNET_TDM) { return true; }
        return false;
    }

    public final boolean hasCompatibleIn(final Collection<CircuitType> others) {
        // ETHERNET_TDM is compatible with nothing, so the scan is skipped and false is returned;
        // an empty collection also yields false.
        if (this.isNotEthernetTdm()) {
            for (Iterator<CircuitType> it = others.iterator(); it
                    .hasNext();) {
                CircuitType other = it.next();
                if (this.isCompatibleWith(other)) { return true; }
            }
        }
        return false;
    }
}
