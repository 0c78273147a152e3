/*
 * Defines feature license values as EncodedEnumeration instances that pair a display string with
 * an integer code. The static block then builds an EnumRegistry named "FeatureLicense" from this
 * class and a FeatureLicenseFactory. The codes are not contiguous: they cover 8 to 15, 21 to 31,
 * and 48. Only the seven values with codes 9 to 15 are kept in public static fields.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class FeatureLicense extends EncodedEnumeration {
    /**
     * These blank finals are assigned in the static block below, each exactly once, as Java
     * requires for static finals.
     */
    public static final FeatureLicense SynchronousEthernet;
    public static final FeatureLicense Radius;
    public static final FeatureLicense PayloadEncryption;
    public static final FeatureLicense SecureManagement;
    public static final FeatureLicense EthernetOverTdm;
    public static final FeatureLicense AdaptiveModulation;
    public static final FeatureLicense LinkAggregation;
    public static final EnumRegistry type;
    private static Class enumClass;

    private FeatureLicense(String name, int value, byte marker) {
        super(name, value);
    }

    FeatureLicense(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        // Code 8 is constructed but not kept in any field, and neither are the node licenses or
        // code 48.
        new FeatureLicense("Distributed Sync", 8);
        SynchronousEthernet = new FeatureLicense("Synchronous Ethernet", 9);
        Radius = new FeatureLicense("RADIUS", 10);
        PayloadEncryption = new FeatureLicense("Payload Encryption", 11);
        SecureManagement = new FeatureLicense("Secure Management", 12);
        EthernetOverTdm = new FeatureLicense("Ethernet over TDM", 13);
        AdaptiveModulation = new FeatureLicense("Adaptive Modulation", 14);
        LinkAggregation = new FeatureLicense("Link Aggregation", 15);
        // Node license codes rise with the rate, from 21 for 50 Mbps to 31 for 2.4 Gbps.
        new FeatureLicense("Node License 50 Mbps", 21);
        new FeatureLicense("Node License 100 Mbps", 22);
        new FeatureLicense("Node License 150 Mbps", 23);
        new FeatureLicense("Node License 200 Mbps", 24);
        new FeatureLicense("Node License 300 Mbps", 25);
        new FeatureLicense("Node License 400 Mbps", 26);
        new FeatureLicense("Node License 800 Mbps", 27);
        new FeatureLicense("Node License 1.2 Gbps", 28);
        new FeatureLicense("Node License 1.6 Gbps", 29);
        new FeatureLicense("Node License 2.0 Gbps", 30);
        new FeatureLicense("Node License 2.4 Gbps", 31);
        new FeatureLicense("MLPPP_64E1_DS1", 48);
        type = new EnumRegistry("FeatureLicense", ((FeatureLicense.enumClass == null) ? (FeatureLicense.enumClass = new FeatureLicense[0].getClass().getComponentType()) : FeatureLicense.enumClass), new FeatureLicenseFactory());
    }
}
