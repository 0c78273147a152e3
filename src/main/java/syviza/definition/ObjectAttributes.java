package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * PPP interface settings.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class ObjectAttributes {
    public static final ObjectDef PPP_ACFC = ObjectDefinitions.getInstance().lookup("PPP_ACFC");
    public static final ObjectDef PPP_EGRESS_VID = ObjectDefinitions.getInstance().lookup("PPP_EGRESS_VID");
    public static final ObjectDef PPP_EGRESS_VID_ENABLE = ObjectDefinitions.getInstance().lookup("PPP_EGRESS_VID_ENABLE");
    public static final ObjectDef PPP_FRAGMENT = ObjectDefinitions.getInstance().lookup("PPP_FRAGMENT");
    public static final ObjectDef PPP_FRAGMENT_SIZE = ObjectDefinitions.getInstance().lookup("PPP_FRAGMENT_SIZE");
    public static final ObjectDef PPP_INGRESS_VID = ObjectDefinitions.getInstance().lookup("PPP_INGRESS_VID");
    public static final ObjectDef PPP_INGRESS_VID_ENABLE = ObjectDefinitions.getInstance().lookup("PPP_INGRESS_VID_ENABLE");
    public static final ObjectDef PPP_INTERFACE = ObjectDefinitions.getInstance().lookup("PPP_INTERFACE");
    public static final ObjectDef PPP_MAX_MUX_FRAME_SIZE = ObjectDefinitions.getInstance().lookup("PPP_MAX_MUX_FRAME_SIZE");
    public static final ObjectDef PPP_MAX_SUB_FRAMES = ObjectDefinitions.getInstance().lookup("PPP_MAX_SUB_FRAMES");
    public static final ObjectDef PPP_MAX_SUB_FRAME_SIZE = ObjectDefinitions.getInstance().lookup("PPP_MAX_SUB_FRAME_SIZE");
    public static final ObjectDef PPP_MRRU = ObjectDefinitions.getInstance().lookup("PPP_MRRU");
    public static final ObjectDef PPP_MUX_ENABLE = ObjectDefinitions.getInstance().lookup("PPP_MUX_ENABLE");
    public static final ObjectDef PPP_PFC = ObjectDefinitions.getInstance().lookup("PPP_PFC");
    public static final ObjectDef PPP_SEQUENCE_SIZE = ObjectDefinitions.getInstance().lookup("PPP_SEQUENCE_SIZE");
    public static final ObjectDef PPP_TX_FRAME_SIZE = ObjectDefinitions.getInstance().lookup("PPP_TX_FRAME_SIZE");

    private ObjectAttributes() {
    }
}
