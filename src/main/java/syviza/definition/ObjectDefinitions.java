package syviza.definition;

import unnamed.LinkType;

/**
 * Definitions of test modes, rate panels, device configuration items and action permissions.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ObjectDefinitions {
    public static final ObjectDef ALL_TESTS = unnamed.ObjectDefinitions.getInstance().lookup("ALL_TESTS");
    public static final ObjectDef ALL_TESTS_BLOCK = unnamed.ObjectDefinitions.getInstance().lookup("ALL_TESTS_BLOCK");
    public static final ObjectDef ALL_TESTS_POINT = unnamed.ObjectDefinitions.getInstance().lookup("ALL_TESTS_POINT");
    public static final ObjectDef COUNT = unnamed.ObjectDefinitions.getInstance().lookup("COUNT");
    public static final ObjectDef DOWNSTREAM = unnamed.ObjectDefinitions.getInstance().lookup("DOWNSTREAM");
    public static final ObjectDef ERROR_TEST = unnamed.ObjectDefinitions.getInstance().lookup("ERROR_TEST");
    public static final ObjectDef ERROR_TEST_POINT = unnamed.ObjectDefinitions.getInstance().lookup("ERROR_TEST_POINT");
    public static final ObjectDef ITEMS = unnamed.ObjectDefinitions.getInstance().lookup("ITEMS");
    public static final ObjectDef KEY = unnamed.ObjectDefinitions.getInstance().lookup("KEY");
    public static final ObjectDef LOOPBACK = unnamed.ObjectDefinitions.getInstance().lookup("LOOPBACK");
    public static final ObjectDef MODE_SELECTION = unnamed.ObjectDefinitions.getInstance().lookup("MODE_SELECTION");
    public static final ObjectDef MODE_SOURCE = unnamed.ObjectDefinitions.getInstance().lookup(unnamed.ValueKind.TYPE, "MODE_SOURCE");
    public static final ObjectDef PARENT = unnamed.ObjectDefinitions.getInstance().lookup("PARENT");
    public static final ObjectDef PAYLOAD_TEST = unnamed.ObjectDefinitions.getInstance().lookup("PAYLOAD_TEST");
    public static final ObjectDef PAYLOAD_TEST_POINT = unnamed.ObjectDefinitions.getInstance().lookup("PAYLOAD_TEST_POINT");
    public static final ObjectDef PORT_ACTIVE = unnamed.ObjectDefinitions.getInstance().lookup("PORT_ACTIVE");
    public static final ObjectDef PORT_NUMBER = unnamed.ObjectDefinitions.getInstance().lookup("PORT_NUMBER");
    public static final ObjectDef PRBS_ANALYZE = unnamed.ObjectDefinitions.getInstance().lookup("PRBS_ANALYZE");
    public static final ObjectDef PRBS_GENERATE = unnamed.ObjectDefinitions.getInstance().lookup("PRBS_GENERATE");
    public static final ObjectDef PRBS_POINT = unnamed.ObjectDefinitions.getInstance().lookup("PRBS_POINT");
    public static final ObjectDef PRIMARY = ObjectDefs.PRIMARY;
    public static final ObjectDef SECONDARY = ObjectDefs.SECONDARY;
    public static final ObjectDef SLIDER = unnamed.ObjectDefinitions.getInstance().lookup("SLIDER");
    public static final ObjectDef STATUS = unnamed.ObjectDefinitions.getInstance().lookup("STATUS");
    public static final ObjectDef SUMMARY = unnamed.ObjectDefinitions.getInstance().lookup("ETH_RATE");
    public static final ObjectDef TERTIARY = unnamed.ObjectDefinitions.getInstance().lookup("TERTIARY");
    public static final ObjectDef TYPE = unnamed.ObjectDefinitions.getInstance().lookup("TYPE");
    public static final ObjectDef UPSTREAM = unnamed.ObjectDefinitions.getInstance().lookup("UPSTREAM");
    public static final ObjectDef VALUE = unnamed.ObjectDefinitions.getInstance().lookup("VALUE");
    public static final ObjectDef ah_2 = unnamed.ObjectDefinitions.getInstance().lookup("ah_2");
    public static final ObjectDef ak = unnamed.ObjectDefinitions.getInstance().lookup("ak");
    public static final ObjectDef al = unnamed.ObjectDefinitions.getInstance().lookup("al");
    public static final ObjectDef ao = unnamed.ObjectDefinitions.getInstance().lookup("ao");
    public static final ObjectDef as_2 = unnamed.ObjectDefinitions.getInstance().lookup("as_2");
    public static final ObjectDef au = unnamed.ObjectDefinitions.getInstance().lookup("au");
    public static final ObjectDef av = unnamed.ObjectDefinitions.getInstance().lookup("av");
    public static final ObjectDef aw_2 = unnamed.ObjectDefinitions.getInstance().lookup("aw_2");
    public static final ObjectDef ax = unnamed.ObjectDefinitions.getInstance().lookup("ax");
    public static final ObjectDef d = unnamed.ObjectDefinitions.getInstance().lookup("d");
    public static final ObjectDef e = unnamed.ObjectDefinitions.getInstance().lookup("e");
    public static final ObjectDef ej = unnamed.ObjectDefinitions.getInstance().lookup("ej");
    public static final ObjectDef f_2 = unnamed.ObjectDefinitions.getInstance().lookup("f_2");
    public static final ObjectDef hB = unnamed.ObjectDefinitions.getInstance().lookup("hB");
    public static final ObjectDef hC = unnamed.ObjectDefinitions.getInstance().lookup("hC");
    public static final ObjectDef hG = unnamed.ObjectDefinitions.getInstance().lookup("hG");
    public static final ObjectDef hH = unnamed.ObjectDefinitions.getInstance().lookup("hH");
    public static final ObjectDef hI = unnamed.ObjectDefinitions.getInstance().lookup("hI");
    public static final ObjectDef hd = unnamed.ObjectDefinitions.getInstance().lookup("hd");
    public static final ObjectDef iq = unnamed.ObjectDefinitions.getInstance().lookup("iq");
    public static final ObjectDef ir = unnamed.ObjectDefinitions.getInstance().lookup("ir");
    public static final ObjectDef is = unnamed.ObjectDefinitions.getInstance().lookup("is");
    public static final ObjectDef it = unnamed.ObjectDefinitions.getInstance().lookup("it");
    public static final ObjectDef iu = unnamed.ObjectDefinitions.getInstance().lookup("iu");
    public static final ObjectDef iv = unnamed.ObjectDefinitions.getInstance().lookup("iv");
    public static final ObjectDef lM = unnamed.ObjectDefinitions.getInstance().lookup("lM");
    public static final ObjectDef mj = unnamed.ObjectDefinitions.getInstance().lookup("mj");
    public static final ObjectDef s = unnamed.ObjectDefinitions.getInstance().lookup("s");
    public static final ObjectDef t = unnamed.ObjectDefinitions.getInstance().lookup("t");
    public static final ObjectDef ethMode = unnamed.ObjectDefinitions.getInstance().lookup("ETH_MODE");
    public static final ObjectDef ethPortInfo = unnamed.ObjectDefinitions.getInstance().lookup("ETH_PORT_INFO");
    public static final ObjectDef ethRate = unnamed.ObjectDefinitions.getInstance().lookup("ETH_RATE");
    public static final ObjectDef linkType = unnamed.ObjectDefinitions.getInstance().lookup(LinkType.descriptor, "LINK_TYPE");
    public static final ObjectDef linkTypeKey = unnamed.ObjectDefinitions.getInstance().lookup(LinkType.descriptor, "LINK_TYPE_KEY");
    public static final ObjectDef macTableData = unnamed.ObjectDefinitions.getInstance().lookup("MAC_TABLE_DATA", (byte) 4);
    public static final ObjectDef primaryCounter = unnamed.ObjectDefinitions.getInstance().lookup("PRIMARY_COUNTER");
    public static final ObjectDef secondaryCounter = unnamed.ObjectDefinitions.getInstance().lookup("SECONDARY_COUNTER");

    private ObjectDefinitions() {
    }
}
