package syviza.definition;

import unnamed.EthernetSpeed;
import unnamed.LinkType;
import unnamed.ObjectDefinitions;

/**
 * Definitions of Ethernet port, QoS, SNTP, protection lock and route settings.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class Attributes {
    public static final ObjectDef ACCEPTED_FRAMES = ObjectDefinitions.getInstance().lookup(AcceptedVlanFrameType.registry, "CE_CONFIG_PORT_ACC_FRAME_TYPE");
    public static final ObjectDef ARBITER_GROUP = ObjectDefinitions.getInstance().lookup(ArbiterGroup.type, "CE_CONFIG_SCH_ARB_GROUP");
    public static final ObjectDef ARBITER_WEIGHT = ObjectDefinitions.getInstance().lookup("CE_CONFIG_SCH_WRR_WEIGHT");
    public static final ObjectDef DSCP_MAP = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_MAP_DSCP");
    public static final ObjectDef DUPLEX = ObjectDefinitions.getInstance().lookup(EthernetPortDuplex.TYPE, "CE_CONFIG_PORT_DUPLEX");
    public static final ObjectDef EGRESS_TAGGING = ObjectDefinitions.getInstance().lookup(EgressTagState.egressTagStateMode, "CE_CONFIG_PORT_EGR_TAG_STATE");
    public static final ObjectDef EXP_MAP = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_MAP_EXP");
    public static final ObjectDef INGRESS_TAGGING = ObjectDefinitions.getInstance().lookup("CE_CONFIG_PORT_ING_TAG_ENABLE", (byte) 68);
    public static final ObjectDef LINK_TYPE = ObjectDefinitions.getInstance().lookup(LinkType.descriptor, "LINK_TYPE");
    public static final ObjectDef LOCAL_SETTING = ObjectDefinitions.getInstance().lookup("LOCAL_SETTING");
    public static final ObjectDef MODIFY_UP_MAP = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_MODIFYUP");
    public static final ObjectDef POLICER_SETTINGS = ObjectDefinitions.getInstance().lookup("POLICER_SETTINGS");
    public static final ObjectDef PORT_USE = ObjectDefinitions.getInstance().lookup(EthernetPortUse.TYPE, "CE_CONFIG_PORT_USE");
    public static final ObjectDef PROT_RX_ONLINE_LOCK_PRIMARY = ObjectDefinitions.getInstance().lookup("PROT_RX_ONLINE_LOCK_PRIMARY");
    public static final ObjectDef PROT_RX_ONLINE_LOCK_SECONDARY = ObjectDefinitions.getInstance().lookup("PROT_RX_ONLINE_LOCK_SECONDARY");
    public static final ObjectDef PROT_RX_SOURCE_LOCK_PRIMARY = ObjectDefinitions.getInstance().lookup("PROT_RX_SOURCE_LOCK_PRIMARY");
    public static final ObjectDef PROT_RX_SOURCE_LOCK_SECONDARY = ObjectDefinitions.getInstance().lookup("PROT_RX_SOURCE_LOCK_SECONDARY");
    public static final ObjectDef PROT_TX_ONLINE_LOCK_PRIMARY = ObjectDefinitions.getInstance().lookup("PROT_TX_ONLINE_LOCK_PRIMARY");
    public static final ObjectDef PROT_TX_ONLINE_LOCK_SECONDARY = ObjectDefinitions.getInstance().lookup("PROT_TX_ONLINE_LOCK_SECONDARY");
    public static final ObjectDef REMOTE_SETTING = ObjectDefinitions.getInstance().lookup("REMOTE_SETTING");
    public static final ObjectDef ROW_KEY = ObjectDefinitions.getInstance().lookup("ROW_KEY");
    public static final ObjectDef RULES = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_RULES");
    public static final ObjectDef RULE_LIST = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_RULE_LIST");
    public static final ObjectDef RULE_MODE = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_RULE_MODE");
    public static final ObjectDef SHARED_SETTING = ObjectDefinitions.getInstance().lookup("SHARED_SETTING");
    public static final ObjectDef SNTP_ENABLED = ObjectDefinitions.getInstance().lookup("SNTP_ENABLED", (byte) 68);
    public static final ObjectDef SNTP_POLL_INTERVAL = ObjectDefinitions.getInstance().lookup("SNTP_POLL_INTERVAL");
    public static final ObjectDef SNTP_SERVERS = ObjectDefinitions.getInstance().lookup("SNTP_SERVERS", (byte) 4);
    public static final ObjectDef SNTP_STATUS = ObjectDefinitions.getInstance().lookup("SNTP_STATUS");
    public static final ObjectDef SNTP_SYNCHRONIZE = ObjectDefinitions.getInstance().lookup("SNTP_SYNCHRONIZE");
    public static final ObjectDef SPEED = ObjectDefinitions.getInstance().lookup(EthernetSpeed.speedLabel, "CE_CONFIG_PORT_SPEED");
    public static final ObjectDef TAG_MAP = ObjectDefinitions.getInstance().lookup("CE_CONFIG_QOS_MAP_TAG");
    public static final ObjectDef TAG_VALUE = ObjectDefinitions.getInstance().lookup("CE_CONFIG_EGR_VID");
    public static final ObjectDef TIME_ZONE = ObjectDefinitions.getInstance().lookup("TIME_ZONE", (byte) 20);
    public static final ObjectDef TPID_MAPPING = ObjectDefinitions.getInstance().lookup("CE_CONFIG_ING_TPID_TABLE");
    public static final ObjectDef TPID_OPTION = ObjectDefinitions.getInstance().lookup("CE_CONFIG_PORT_EGR_TAG0_TPID_IDX");
    public static final ObjectDef VALUE = ObjectDefinitions.getInstance().lookup("VALUE");
    public static final ObjectDef VLAN_ID = ObjectDefinitions.getInstance().lookup("CE_CONFIG_PORT_PVID");
    public static final ObjectDef primaryRouteState = ObjectDefinitions.getInstance().lookup("PRIMARY_ROUTE_STATE");
    public static final ObjectDef restoreTimer = ObjectDefinitions.getInstance().lookup("RESTORE_TIMER");
    public static final ObjectDef routeEnabledState = ObjectDefinitions.getInstance().lookup("ROUTE_ENABLED_STATE");
    public static final ObjectDef rstpModel = ObjectDefinitions.getInstance().lookup("RSTP_MODEL");
    public static final ObjectDef secondaryRouteState = ObjectDefinitions.getInstance().lookup("SECONDARY_ROUTE_STATE");

    private Attributes() {
    }
}
