/*
 * Maps fixed type-name strings such as ENUM_CE_CHANNEL_STATUS to EnumRegistry objects read from
 * static fields of enumeration classes in this and other packages. The map is filled once in the
 * static initializer and only read afterwards, through getMode. Because each put reads a static
 * field, the first use of this class also initializes every listed enumeration class, running
 * their own static blocks that create values and registries.
 */
package syviza.definition;

import java.util.HashMap;
import java.util.Map;

import unnamed.BerMode;
import unnamed.ModuleHardwareType;
import unnamed.EnumRegistry;
import unnamed.EthernetSpeed;
import unnamed.ErrorRateType;
import unnamed.FailureDetectionMode;
import unnamed.FrequencyBandType;
import unnamed.LinkType;
import unnamed.MessageChoice;
import unnamed.SnmpVersion;
import unnamed.TransportType;
import portal.config.circuits.CircuitKind;
import wmt.common.framework.BitRateType;

/**
 * Registry of the module enumeration types, keyed by their type name.
 */
public final class EnumModeRegistry {
  /**
   * Get the enumeration mode of the given type.
   * 
   * @param typeName
   *          Name of the type, e.g. ENUM_PORT_SPEED.
   * @return The enumeration mode for specified type, or null if none is registered.
   */
  public static EnumRegistry getMode(final String typeName) {
    // A plain HashMap lookup cast to EnumRegistry: a name that was never put, a misspelt one, or
    // null gives null, so callers must check the result; the key must match exactly, e.g.
    // ENUM_CE_SYNC_ETH_MODE and ENUM_CE_SYNCETH_MODE are different keys.
    return (EnumRegistry) modesByName.get(typeName);
  }

  /**
   * Raw map from String name to EnumRegistry; nothing outside the static block writes to it, so
   * its contents are fixed once the class is initialized.
   */
  private static final Map modesByName;

  static {
    // Each put reads another class's static field and so waits for that class's static
    // initialization; putting an existing key again would replace the earlier registry without any
    // error.
    modesByName = new HashMap();
    modesByName.put("ENUM_STXN_MODULATION_TYPE", ModulationType.modulationTypeMode);
    modesByName.put("ENUM_STXN_TRIB_TYPE", BitRateType.TRIBUTARY_TYPE);
    modesByName.put("ENUM_STXN_TRIB_CONFIG_MUX_OPERATION_MODE", TransportType.descriptor);
    modesByName.put("ENUM_STXN_TRIB_CONFIG_MUX_VIRTUAL_MAP_MODE", MuxVirtualMappingMode.type);
    modesByName.put("ENUM_STXN_MUX_TRANSCEIVER_TYPE", MuxTransceiverType.TYPE);
    modesByName.put("ENUM_SWL_CONTROL", SoftwareLoadControl.softwareLoadControlMode);
    modesByName.put("ENUM_MODULE_HW_TYPE", ModuleHardwareType.converter);
    modesByName.put("ENUM_SLOT_STATUS", MessageChoice.REGISTRY);
    modesByName.put("ENUM_STXN_CAPACITY_TYPE", CapacityType.type);
    modesByName.put("ENUM_DPP_ETH_LOOPBACK_TYPE", DppLoopback.TYPE);
    modesByName.put("ENUM_BBM_CIRCUIT_CONNECTABLE", CircuitKind.subconnectableProperty);
    modesByName.put("ENUM_FEATURE_CERTIF_BIT", FeatureLicense.type);
    modesByName.put("ENUM_GE_PRI_MODE", EthernetPortPriority.ethernetPortPriorityMode);
    modesByName.put("ENUM_PORT_PRI_DEFAULT", EthernetInternalPriority.internalPriorityMode);
    modesByName.put("ENUM_NSM_CLOCK_SOURCE", NsmClockSource.nsmClockSourceMode);
    modesByName.put("ENUM_NSM_PRBS_PATTERN", NsmPrbsPattern.nsmPrbsPatternMode);
    modesByName.put("ENUM_NSM_TRIB_OUTPUT_SOURCE", NsmTribOutputSource.TYPE);
    modesByName.put("ENUM_NSM_CLOCK_STATUS", NsmClockStatus.nsmClockStatus);
    modesByName.put("ENUM_PAYLOAD_ENCRYPTION_MODE", PayloadEncryptionMode.payloadEncryptionMode);
    modesByName.put("ENUM_PAYLOAD_ENCRYPTION_SCHEME", PayloadEncryptionScheme.TYPE);
    modesByName.put("ENUM_PORT_DUPLEX", EthernetPortDuplex.TYPE);
    modesByName.put("ENUM_PORT_MDIX", EthernetPortMdiX.ethernetPortMdiX);
    modesByName.put("ENUM_ARB_GROUP", ArbiterGroup.type);
    modesByName.put("ENUM_PORT_TYPE", LinkType.descriptor);
    modesByName.put("ENUM_GE_DPP_STATE_MODE", GeDppStateMode.TYPE);
    modesByName.put("ENUM_CE_PORT_LOGIC_NUMBER", PortNumbers.portNumbers);
    modesByName.put("ENUM_CE_PORT_USE", EthernetPortUse.TYPE);
    modesByName.put("ENUM_CES_PORT_TYPE", EthernetCePortType.type);
    modesByName.put("ENUM_PORT_SPEED", EthernetSpeed.speedLabel);
    modesByName.put("ENUM_CE_COUNTER_OPERATION", EthernetCounter.ethernetCounter);
    // ChannelStatus.channelStatusMode is the registry built in ChannelStatus alongside its values
    // DOWN, UP and DEGRADED.
    modesByName.put("ENUM_CE_CHANNEL_STATUS", ChannelStatus.channelStatusMode);
    // Differs from ENUM_CE_SYNC_ETH_MODE further down, which maps to
    // EthernetCeSyncMode.ceSyncMode; the two keys select separate registries.
    modesByName.put("ENUM_CE_SYNCETH_MODE", SyncEth.type);
    modesByName.put("ENUM_CE_VLANBRIDGING_MODE", VlanBridgingMode.type);
    modesByName.put("ENUM_CE_ACCEPT_FRAME_TYPE", AcceptFrameType.registry);
    modesByName.put("ENUM_CE_INGRESS_TAG_MODE", Tagging.registry);
    // ENUM_CE_EGRESS_TAG_STATE goes to EgressTagging.type, while ENUM_EGRESS_TAG_STATE below goes
    // to EgressTagState.egressTagStateMode.
    modesByName.put("ENUM_CE_EGRESS_TAG_STATE", EgressTagging.type);
    modesByName.put("ENUM_CE_POLICER_SCHEME", PolicerScheme.registry);
    modesByName.put("ENUM_CE_TC_MODE", TcMode.type);
    modesByName.put("ENUM_CE_MIRROR_MODE", MirrorMode.TYPE);
    modesByName.put("ENUM_CE_PRBS_MODE", ProtocolEnumeration.TYPE);
    modesByName.put("ENUM_CE_PKT_GEN_MODE", PktGenMode.type);
    modesByName.put("ENUM_POLICER_COLOR_MODE", PolicerColorMode.type);
    modesByName.put("ENUM_VLAN_ACCEPTED_FRAME_TYPE", AcceptedVlanFrameType.registry);
    modesByName.put("ENUM_EGRESS_TAG_STATE", EgressTagState.egressTagStateMode);
    modesByName.put("ENUM_CE_SYNC_ETH_MODE", EthernetCeSyncMode.ceSyncMode);
    modesByName.put("ENUM_CE_TRUNK_MODE", CeTrunkMode.type);
    modesByName.put("ENUM_CE_POLICER_CMD", PolicerCmd.TYPE);
    // The key reads ENUM_STATUS_OPER, but the registry is StatsOperCmd's, holding No Change, Start
    // and Stop at codes 0 to 2.
    modesByName.put("ENUM_STATUS_OPER", StatsOperCmd.statsOperCmdMode);
    modesByName.put("ENUM_CHANNEL_MODE", FailureDetectionMode.DETECTION_TYPE);
    modesByName.put("ENUM_CE_SYNC_PORT", SyncPort.type);
    modesByName.put("ENUM_CE_LSP_MODE", LspPortMode.lspPortMode);
    modesByName.put("ENUM_CE_FLOW_CONTROL", FlowControl.TYPE);
    modesByName.put("ENUM_CE_MASTER_SLAVE", MasterSlaveMode.registry);
    modesByName.put("ENUM_CE_MASTER_SLAVE_STATUS", MasterSlaveStatus.masterSlaveStatusMode);
    modesByName.put("ENUM_SNMP_MODE", SnmpVersion.TYPE_DESCRIPTOR);
    modesByName.put("ENUM_RING_WRAP_MODE", ErrorRateType.TYPE);
    modesByName.put("ENUM_RING_UNWRAP_MODE", BerMode.MODE_TYPE);
    modesByName.put("ENUM_EVENTLOG_SYSLOG_DISTRIBUTION_MODE",
        EventLogSyslogDistributionMode.registry);
    modesByName.put("ENUM_CE_DIAG_MODE", CeDiagMode.registry);
    modesByName.put("ENUM_FREQ_BAND_TYPE", FrequencyBandType.typeDescriptor);
    modesByName.put("ENUM_CE_SYNC_ETH_STATUS", SyncStatus.registry);
  }
}
