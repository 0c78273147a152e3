/*
 * An enumeration of SNMP versions with values 0 and 1, registered under TYPE_DESCRIPTOR. Version 1
 * takes its name from AttributeKeys and no field refers to it. SNMP_V2 uses the fixed name
 * "SNMPV2".
 */
package unnamed;

public final class SnmpVersion extends EncodedEnumeration {
    protected SnmpVersion(String name, int value, String item) {
        super(name, value);
    }

    public static final EnumRegistry TYPE_DESCRIPTOR;
    public static final SnmpVersion SNMP_V2;

    static {
        TYPE_DESCRIPTOR = new EnumRegistry(AttributeKeys.SNMP_VERSION_NAME.getText(false, new String[0]), SnmpVersion.class,
                new SnmpVersionFactory());
        // version 1 entry, not kept in a constant
        new SnmpVersion(AttributeKeys.SNMP_V1_NAME.getText(false, new String[0]), 0,
                AttributeKeys.SNMP_V1_LABEL.getText(false, new String[0]));
        SNMP_V2 = new SnmpVersion("SNMPV2", 1, AttributeKeys.SNMP_V2_LABEL.getText(false, new String[0]));
    }

}
