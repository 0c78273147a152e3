/*
 * Defines a closed set of ComponentId constants, each wrapping one label string given to the
 * private constructor, so only this class can create ids. Equality and hashing use just that
 * label, so two ids with the same text are interchangeable as keys in hashed collections. Several
 * public fields are aliases that hold the very instance of an earlier constant rather than a new
 * id. Field initializers and the static blocks between them all run once, top to bottom, during
 * class initialization.
 */
package unnamed;

//
// Id's for display components that are drawn in panels.
//
public final class ComponentId {
    /**
     * Identity is the label, not the field: activeLicenseModel equals any ComponentId whose label
     * is exactly "ActiveLicenseModel", and it has the same hashCode as that id.
     */
    public static final ComponentId activeLicenseModel
            = new ComponentId("ActiveLicenseModel");
    /**
     * Labels are compared whole, so a shared prefix like "ActiveLicense" ties nothing together;
     * this id and activeLicenseModel are unequal and land in separate entries when used as map
     * keys.
     */
    public static final ComponentId activeLicensePathLicensesSensor
            = new ComponentId("ActiveLicensePathLicensesSensor");
    public static final ComponentId activeLicenseStatusSensor
            = new ComponentId("ActiveLicenseStatusSensor");
    public static final ComponentId alarmLogSensor
            = new ComponentId("AlarmLogSensor");
    public static final ComponentId alarmRenamer
            = new ComponentId("AlarmRenamer");

    static {
        // Ids that are created but not kept in a constant.
        new ComponentId("AlarmActionViewModel");
    }

    /**
     * Initializers run in the order written, so every constant above this line already exists when
     * this one is built; a later alias can read it, but an earlier one could not.
     */
    public static final ComponentId alarmDefinitionsModel
            = new ComponentId("AlarmDefinitionsModel");
    public static final ComponentId historyClearModel
            = new ComponentId("HistoryClearModel");
    public static final ComponentId alarmIsUsedModel
            = new ComponentId("AlarmIsUsedModel");
    /**
     * The suffix is part of the compared text, so "AlarmStatusSensor" and a label ending in
     * "Model" are unrelated ids; equals does not split or interpret the name.
     */
    public static final ComponentId alarmStatusSensor
            = new ComponentId("AlarmStatusSensor");
    public static final ComponentId usedAlarmDefinitionsModel
            = new ComponentId("UsedAlarmDefinitionsModel");
    public static final ComponentId allComponentsModel
            = new ComponentId("AllComponentsModel");

    static {
        new ComponentId("AtpcTxPowerSensor");
    }

    public static final ComponentId auxPortAsyncCapabilityModel
            = new ComponentId("AuxPortAsyncCapabilityModel");
    public static final ComponentId auxPortDiagnosticsModel
            = new ComponentId("AuxPortDiagnosticsModel");
    public static final ComponentId auxPortDiagnosticsViewModel
            = new ComponentId("AuxPortDiagnosticsViewModel");
    /**
     * auxPortModel and auxPortViewModel have distinct labels, so they are distinct ids and two
     * separate keys, even though one name contains the other.
     */
    public static final ComponentId auxPortModel
            = new ComponentId("AuxPortModel");
    public static final ComponentId auxPortNumberOfPortsModel
            = new ComponentId("AuxPortNumberOfPortsModel");
    public static final ComponentId auxPortFunctionModel
            = new ComponentId("AuxPortFunctionModel");
    public static final ComponentId auxPortFunctionCircuitModel
            = new ComponentId("AuxPortFunctionCircuitModel");
    public static final ComponentId auxPortStatusModel
            = new ComponentId("AuxPortStatusModel");
    public static final ComponentId auxPortViewModel
            = new ComponentId("AuxPortViewModel");
    public static final ComponentId busTributaryDiagnosticsModel
            = new ComponentId("BusTributaryDiagnosticsModel");
    public static final ComponentId busTributaryDiagnosticsViewModel
            = new ComponentId("BusTributaryDiagnosticsViewModel");
    public static final ComponentId busTributaryModel
            = new ComponentId("BusTributaryModel");
    public static final ComponentId busTributaryViewModel
            = new ComponentId("BusTributaryViewModel");
    public static final ComponentId busTributaryStatusModel
            = new ComponentId("BusTributaryStatusModel");

    static {
        new ComponentId("CableAgcSensor");
    }

    public static final ComponentId circuitUsageModel
            = new ComponentId("CircuitUsageModel");
    public static final ComponentId circuitTypeModel
            = new ComponentId("CircuitTypeModel");
    public static final ComponentId combinedDiagnosticViewModel
            = new ComponentId("CombinedDiagnosticViewModel");
    public static final ComponentId connectableDetailsModel
            = new ComponentId("ConnectableDetailsModel");
    public static final ComponentId conversionDependentsModel
            = new ComponentId("ConversionDependentsModel");
    public static final ComponentId customerInfoModel
            = new ComponentId("CustomerInfoModel");

    static {
        new ComponentId("DacEsPerformanceViewModel");
    }

    public static final ComponentId dateTimeModel
            = new ComponentId("DateTimeModel");
    public static final ComponentId dateTimeSensor
            = new ComponentId("DateTimeSensor");
    public static final ComponentId detectedPhysicalComponentsSensor
            = new ComponentId("DetectedPhysicalComponentsSensor");
    public static final ComponentId diagnosticViewModel
            = new ComponentId("DiagnosticViewModel");
    /**
     * ethernetChannelModel and ethernetChannelViewModel differ only by "View" in the label, which
     * is enough to make them unequal.
     */
    public static final ComponentId ethernetChannelModel
            = new ComponentId("EthernetChannelModel");
    public static final ComponentId ethernetChannelViewModel
            = new ComponentId("EthernetChannelViewModel");
    public static final ComponentId ethernetLinkAggGroupModel
            = new ComponentId("EthernetLinkAggGroupModel");
    public static final ComponentId ethernetOptionModel
            = new ComponentId("EthernetOptionModel");
    public static final ComponentId ethernetPortModel
            = new ComponentId("EthernetPortModel");
    public static final ComponentId ethernetPortViewModel
            = new ComponentId("EthernetPortViewModel");
    public static final ComponentId ethernetRstpCapabilityModel
            = new ComponentId("EthernetRstpCapabilityModel");
    public static final ComponentId ethernetRstpViewModel
            = new ComponentId("EthernetRstpViewModel");

    static {
        new ComponentId("EthernetRstpStatusViewModel");
    }

    public static final ComponentId ethernetRstpBridgeModel
            = new ComponentId("EthernetRstpBridgeModel");
    public static final ComponentId ethernetRstpStatusBridgeIdSensor
            = new ComponentId("EthernetRstpStatusBridgeIdSensor");
    public static final ComponentId ethernetRstpChannelModel
            = new ComponentId("EthernetRstpChannelModel");
    public static final ComponentId ethernetSwitchModel
            = new ComponentId("EthernetSwitchModel");
    public static final ComponentId ethernetVlanModel
            = new ComponentId("EthernetVlanModel");
    public static final ComponentId fadeMarginSensor
            = new ComponentId("FadeMarginSensor");
    public static final ComponentId forwardPowerSensor
            = new ComponentId("ForwardPowerSensor");
    public static final ComponentId identityModel
            = new ComponentId("IdentityModel");
    public static final ComponentId ipInterfaceModel
            = new ComponentId("IpInterfaceModel");
    public static final ComponentId linkSynchroniserModel
            = new ComponentId("LinkSynchroniserModel");
    public static final ComponentId licensedCapabilitiesSensor
            = new ComponentId("LicensedCapabilitiesSensor");
    public static final ComponentId licensingViewModel
            = new ComponentId("LicensingViewModel");
    public static final ComponentId loadLicenseViewModel
            = new ComponentId("LoadLicenseViewModel");
    public static final ComponentId logicalComponentsModel
            = new ComponentId("LogicalComponentsModel");
    public static final ComponentId logicalComponentInfoModel
            = new ComponentId("LogicalComponentInfoModel");
    /**
     * modemBasicModel and modemModel are separate ids; a lookup with one never matches the other,
     * since equals needs the exact text.
     */
    public static final ComponentId modemBasicModel
            = new ComponentId("ModemBasicModel");
    public static final ComponentId modemModel
            = new ComponentId("ModemModel");
    public static final ComponentId modemViewModel
            = new ComponentId("ModemViewModel");
    public static final ComponentId namingModel
            = new ComponentId("NamingModel");
    /**
     * The label contains a hyphen the field name lacks; equals compares the exact text, so
     * "Ncc48VSupplySensor" without the hyphen would not match this id.
     */
    public static final ComponentId ncc48VSupplySensor
            = new ComponentId("Ncc-48VSupplySensor");
    /**
     * Unlike the label above, this one has no hyphen after "Ncc", so the texts do not follow one
     * pattern and each must be written exactly as shown to compare equal.
     */
    public static final ComponentId nccTemperatureSensor
            = new ComponentId("NccTemperatureSensor");
    public static final ComponentId npcFaultModel
            = new ComponentId("NpcFaultModel");
    public static final ComponentId npcFaultSensor
            = new ComponentId("NpcFaultSensor");
    public static final ComponentId npcFaultViewModel
            = new ComponentId("NpcFaultViewModel");
    public static final ComponentId oduPresenceModel
            = new ComponentId("OduPresenceModel");
    public static final ComponentId operationalHistoryViewModel
            = new ComponentId("OperationalHistoryViewModel");
    public static final ComponentId physicalComponentsModel
            = new ComponentId("PhysicalComponentsModel");
    public static final ComponentId prbsModel
            = new ComponentId("PrbsModel");
    public static final ComponentId prbsSensor
            = new ComponentId("PrbsSensor");
    public static final ComponentId dacSmxPluginViewModel
            = new ComponentId("DacSmxPluginViewModel");
    public static final ComponentId protectionDiagnosticsModel
            = new ComponentId("ProtectionDiagnosticsModel");
    public static final ComponentId protectionDiagnosticsStatusSensor
            = new ComponentId("ProtectionDiagnosticsStatusSensor");
    public static final ComponentId protectionDiagnosticsViewModel
            = new ComponentId("ProtectionDiagnosticsViewModel");
    public static final ComponentId protectionInfoModel
            = new ComponentId("ProtectionInfoModel");
    public static final ComponentId protectionModel
            = new ComponentId("ProtectionModel");
    public static final ComponentId dualOduProtectionModel
            = new ComponentId("DualOduProtectionModel");
    public static final ComponentId protectionPairingRulesModel
            = new ComponentId("ProtectionPairingRulesModel");
    public static final ComponentId protectionPluginViewModel
            = new ComponentId("ProtectionPluginViewModel");
    public static final ComponentId protectionViewModel
            = new ComponentId("ProtectionViewModel");
    public static final ComponentId reportViewModel
            = new ComponentId("ReportViewModel");
    public static final ComponentId backupViewModel
            = new ComponentId("BackupViewModel");
    public static final ComponentId ringConnectionsModel
            = new ComponentId("RingConnectionsModel");
    public static final ComponentId ringModel
            = new ComponentId("RingModel");
    public static final ComponentId ringDiagnosticsModel
            = new ComponentId("RingDiagnosticsModel");
    public static final ComponentId ringDiagnosticsStatusSensor
            = new ComponentId("RingDiagnosticsStatusSensor");
    public static final ComponentId ringPrimaryUnwrapDurationSensor
            = new ComponentId("RingPrimaryUnwrapDurationSensor");
    public static final ComponentId ringSecondaryUnwrapDurationSensor
            = new ComponentId("RingSecondaryUnwrapDurationSensor");

    static {
        new ComponentId("RslSensor");
        new ComponentId("RxGainSensor");
        new ComponentId("RxTempSensor");
    }

    public static final ComponentId securityUserModel
            = new ComponentId("SecurityUserModel");
    public static final ComponentId securityControlModel
            = new ComponentId("SecurityControlModel");
    public static final ComponentId securityLoginModel
            = new ComponentId("SecurityLoginModel");
    public static final ComponentId securityAccessRightsModel
            = new ComponentId("SecurityAccessRightsModel");
    public static final ComponentId slotComponentsModel
            = new ComponentId("SlotComponentsModel");
    public static final ComponentId softwareCommitModel
            = new ComponentId("SoftwareCommitModel");
    public static final ComponentId softwareLoadModel
            = new ComponentId("SoftwareLoadModel");
    public static final ComponentId softwareLoadingViewModel
            = new ComponentId("SoftwareLoadingViewModel");
    public static final ComponentId softwareProgressSensor
            = new ComponentId("SoftwareProgressSensor");
    public static final ComponentId softwareVersionsSensor
            = new ComponentId("SoftwareVersionsSensor");
    public static final ComponentId stmMuxModel
            = new ComponentId("StmMuxModel");
    public static final ComponentId stmNmsTransportModel
            = new ComponentId("StmNmsTransportModel");

    static {
        new ComponentId("StmMuxDiagnosticsModel");
        new ComponentId("StmMuxDiagnosicsSensor");
    }

    public static final ComponentId targetModel
            = new ComponentId("TargetModel");
    /**
     * The label is computed by AttributeKeys.componentIdLabel.format during class initialization,
     * so AttributeKeys is initialized as part of ComponentId's own initialization, and this id's
     * identity is whatever text that call returns then.
     */
    public static final ComponentId localizedId
            = new ComponentId(AttributeKeys.componentIdLabel.format(false, new String[0]));
    public static final ComponentId finalCommitModel
            = new ComponentId("FinalCommitModel");
    public static final ComponentId preCommitModel
            = new ComponentId("PreCommitModel");
    public static final ComponentId terminalCorrelatedAlarmLogModel
            = new ComponentId("TerminalCorrelatedAlarmLogModel");
    public static final ComponentId terminalIpAddressModel
            = new ComponentId("TerminalIpAddressModel");
    public static final ComponentId terminalIpAddressViewModel
            = new ComponentId("TerminalIpAddressViewModel");
    /**
     * timelineQHour and timelineDay share a prefix but have separate labels, so they are two
     * distinct ids.
     */
    public static final ComponentId timelineQHour
            = new ComponentId("TimelineQHour");
    public static final ComponentId timelineDay
            = new ComponentId("TimelineDay");
    /**
     * String.equals is case sensitive, so this id matches only "DHCPModel"; a label such as
     * "DhcpModel" would be a different, unequal id.
     */
    public static final ComponentId dhcpModel
            = new ComponentId("DHCPModel");
    public static final ComponentId ipRoutingModel
            = new ComponentId("IpRoutingModel");
    public static final ComponentId ipRoutingViewModel
            = new ComponentId("IpRoutingViewModel");
    public static final ComponentId terminalType
            = new ComponentId("TerminalType");
    public static final ComponentId trapDestinationsModel
            = new ComponentId("TrapDestinationsModel");
    public static final ComponentId trapDestinationsViewModel
            = new ComponentId("TrapDestinationsViewModel");
    public static final ComponentId tributaryCapabilityModel
            = new ComponentId("TributaryCapabilityModel");
    /**
     * tributaryModel, tributaryBasicModel and tributaryModeModel are all separate ids; none of
     * them equals another despite the common "Tributary" start.
     */
    public static final ComponentId tributaryModel
            = new ComponentId("TributaryModel");
    public static final ComponentId tributaryBasicModel
            = new ComponentId("TributaryBasicModel");
    public static final ComponentId tributaryModeModel
            = new ComponentId("TributaryModeModel");
    public static final ComponentId tributaryDiagnosticsModel
            = new ComponentId("TributaryDiagnosticsModel");
    public static final ComponentId tributaryDiagnosticsViewModel
            = new ComponentId("TributaryDiagnosticsViewModel");
    public static final ComponentId tributaryProtectionViewModel
            = new ComponentId("TributaryProtectionViewModel");
    public static final ComponentId tributaryPerformanceModel
            = new ComponentId("TributaryPerformanceModel");
    public static final ComponentId tributaryViewModel
            = new ComponentId("TributaryViewModel");
    public static final ComponentId tributaryStatusModel
            = new ComponentId("TributaryStatusModel");
    public static final ComponentId unitProtectionIpAddressSensor
            = new ComponentId("UnitProtectionIpAddressSensor");
    public static final ComponentId unitProtectionModel
            = new ComponentId("UnitProtectionModel");
    public static final ComponentId unitProtectionCapabilityModel
            = new ComponentId("UnitProtectionCapabilityModel");
    public static final ComponentId xp4MtuOptionModel
            = new ComponentId("Xp4MtuOptionModel");

    static {
        new ComponentId("RxPerformSeconds");
    }

    public static final ComponentId terminalManagementViewModel
            = new ComponentId("TerminalManagementViewModel");
    public static final ComponentId nodePreferencesModel
            = new ComponentId("NodePreferencesModel");
    public static final ComponentId resetModel
            = new ComponentId("ResetModel");
    public static final ComponentId ethernetHistoryModel
            = new ComponentId("EthernetHistoryModel");

    static {
        new ComponentId("EthernetQHourSensor");
        new ComponentId("EthernetDaySensor");
    }

    public static final ComponentId modemProfileSensor
            = new ComponentId("ModemProfileSensor");
    public static final ComponentId localModemProfileCapabilityModel
            = new ComponentId("LocalModemProfileCapabilityModel");
    public static final ComponentId remoteModemProfileCapabilityModel
            = new ComponentId("RemoteModemProfileCapabilityModel");

    static {
        new ComponentId("Rac40MasterEnergySensor");
        new ComponentId("Rac40SlaveEnergySensor");
        new ComponentId("Rac40CrossPoleDiscriminationSensor");
    }

    public static final ComponentId tributaryPerformanceViewModel
            = new ComponentId("TributaryPerformanceViewModel");
    public static final ComponentId tributaryPerformanceSensor
            = new ComponentId("TributaryPerformanceSensor");
    /**
     * ospfAreaModel is an ordinary id with its own label; it is not an alias of any earlier
     * constant.
     */
    public static final ComponentId ospfAreaModel
            = new ComponentId("OspfAreaModel");
    /**
     * Ids the callers use; labels follow the field names (the ncc ones like ncc48VSupplySensor).
     */
    public static final ComponentId ncc48VTerminalName
            = new ComponentId("Ncc-48VTerminalName");
    /**
     * This label carries the same hyphen as ncc48VSupplySensor; the controller id is distinct from
     * ncc48VTerminalName, and MANAGED_SESSION below aliases the name id, not this one.
     */
    public static final ComponentId ncc48VTerminalController
            = new ComponentId("Ncc-48VTerminalController");
    /** The factory's names for the trap destinations (its list and view; TrapDestinationTable loads the list). */
    public static final ComponentId accessListModel = trapDestinationsModel;
    /**
     * Holds the same instance as trapDestinationsViewModel, so both == and equals hold between
     * them; it must stay below that field, since a simple-name forward reference to a static field
     * in an initializer does not compile.
     */
    public static final ComponentId accessListViewModel = trapDestinationsViewModel;
    /**
     * auxPorts has its own label and is not equal to auxPortModel or any other aux port id.
     */
    public static final ComponentId auxPorts
            = new ComponentId("AuxPorts");
    public static final ComponentId componentServiceModel
            = new ComponentId("ComponentServiceModel");
    /** The factory's name for the terminal type (TerminalCapabilitiesModel) model. */
    public static final ComponentId equipmentModel = terminalType;
    public static final ComponentId ethernetRstpCounterModel
            = new ComponentId("EthernetRstpCounterModel");
    public static final ComponentId exportViewModel
            = new ComponentId("ExportViewModel");
    public static final ComponentId helpdeskViewModel
            = new ComponentId("HelpdeskViewModel");
    /** The factory's name for the DHCP settings (NetworkSettingsModel: DHCP_ENABLED, gateway, broadcast). */
    public static final ComponentId ipFilterModel = dhcpModel;
    public static final ComponentId ipHostModel
            = new ComponentId("IpHostModel");
    public static final ComponentId ipServicesModel
            = new ComponentId("IpServicesModel");
    /** The factory's name for the terminal IP address view (SettingsTableModel, a PanelState). */
    public static final ComponentId ipSettingsViewModel = terminalIpAddressViewModel;
    public static final ComponentId licensingModel
            = new ComponentId("LicensingModel");
    public static final ComponentId protectionStateSensor
            = new ComponentId("ProtectionStateSensor");
    public static final ComponentId radioDiagnosticsModel
            = new ComponentId("RadioDiagnosticsModel");
    public static final ComponentId radioInventoryModel
            = new ComponentId("RadioInventoryModel");
    public static final ComponentId radioOverviewModel
            = new ComponentId("RadioOverviewModel");
    public static final ComponentId radioProtectionDiagnosticsModel
            = new ComponentId("RadioProtectionDiagnosticsModel");
    /** The factory's name for the unit protection model. */
    public static final ComponentId radioProtectionModel = unitProtectionModel;
    /**
     * Although radioProtectionModel aliases unitProtectionModel, this sensor gets a fresh label
     * and so is not tied to any unit protection id.
     */
    public static final ComponentId radioProtectionStatusSensor
            = new ComponentId("RadioProtectionStatusSensor");
    public static final ComponentId radioProtectionViewModel
            = new ComponentId("RadioProtectionViewModel");
    public static final ComponentId radioSettingsModel
            = new ComponentId("RadioSettingsModel");
    public static final ComponentId radioStatusModel
            = new ComponentId("RadioStatusModel");
    public static final ComponentId siteInfoModel
            = new ComponentId("SiteInfoModel");
    /**
     * The upper-case field name has no effect on identity; only the label "ConfigurableDevice" is
     * compared.
     */
    public static final ComponentId CONFIGURABLE_DEVICE
            = new ComponentId("ConfigurableDevice");
    public static final ComponentId CONTEXT_MODEL
            = new ComponentId("ContextModel");
    /** The trap destinations view DestinationPanel shows. */
    public static final ComponentId DESTINATIONS = trapDestinationsViewModel;
    /** The session controller, which registers itself under ncc48VTerminalName. */
    public static final ComponentId MANAGED_SESSION
            = ncc48VTerminalName;
    public static final ComponentId SENSOR_VIEW_MODEL
            = new ComponentId("SensorViewModel");
    public static final ComponentId STATUS_MODEL
            = new ComponentId("StatusModel");
    /**
     * A short generic label like "Table" is still matched exactly, so it equals only an id with
     * exactly that text.
     */
    public static final ComponentId TABLE
            = new ComponentId("Table");

    /**
     * Returns the stored label unchanged, e.g. dhcpModel prints as DHCPModel, not as its field
     * name.
     */
    public final String toString() {
        return label;
    }

    /**
     * Private, so every ComponentId comes from the initializers and static blocks above; no caller
     * can add new ids at run time.
     */
    private ComponentId(final String s) {
        // The assert runs only when assertions are enabled; without them a null label would be
        // stored, and equals and hashCode would then throw NullPointerException.
        assert null != s;
        this.label = s;
    }

    /**
     * Two ids are equal when they are the same object or both are ComponentId with equal labels;
     * no other field takes part.
     */
    public final boolean equals(final Object other) {
        // Aliases such as accessListViewModel return here at once, since they are the same
        // instance.
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(other instanceof ComponentId)) {
            return false;
        }

        final ComponentId otherId = (ComponentId) other;

        // Labels are compared with String.equals, case and every character included.
        if (!label.equals(otherId.label)) {
            return false;
        }

        return true;
    }

    /**
     * Uses the label's hash, so ids that are equal by label always hash alike, keeping the equals
     * and hashCode contract for HashMap and HashSet keys.
     */
    public final int hashCode() {
        return label.hashCode();
    }

    /**
     * Set once in the constructor and never changed, so an id's hash stays stable while it is used
     * as a key.
     */
    private final String label;
}
