/*
 * Builds the terminal's models on demand, one per ComponentId, by overriding createComponent from
 * SensorFactory. Each branch builds its model from the context passed in and from collaborator
 * models fetched by id through getDefaultModel or getModelFor, so asking for one model pulls in
 * the models it depends on. For example, licensingViewModel needs activeLicenseModel, which needs
 * the two license sensors and licensedCapabilitiesSensor. Polled sensors get a rate and often a
 * name, while editable models get a provider built from the context name, domain and locator. One
 * private helper assembles the helpdesk archive for both the export view and the helpdesk view.
 */
package unnamed;

public final class TerminalModelFactory extends SensorFactory {
	/**
	 * Set once in the constructor and handed on unchanged to the physical components model, the
	 * detected components sensor and the protection set builder.
	 */
	private NameResolver config;
	/**
	 * A single LocationSupplier is created when the class loads and shared by every instance; the
	 * radio protection sensors and their providers use it where the other branches use
	 * getLocator().
	 */
	private static wmt.common.framework.Locatable defaultHandler = new LocationSupplier();

	public TerminalModelFactory(ModelLookup controller, ResourceState rootNode, NameResolver config,
			wmt.common.framework.AddressableSource locator, wmt.common.framework.Locatable host,
			wmt.common.framework.ServiceManager serviceManager) {
		// config is not passed to the superclass; only this subclass keeps it, and the fifth
		// superclass argument is null here.
		super(controller, rootNode, locator, host, null, serviceManager);
		// The null check comes before the assignment, so a null config is refused at construction
		// rather than surfacing later when a branch passes it on.
		Preconditions.requireNonNull(config);
		this.config = config;
	}

	@Override
	protected final wmt.common.framework.NamedModel createComponent(ComponentId id, wmt.common.framework.NamedStateHolder context) {
		if (id == ComponentId.activeLicenseModel) {
			// The three parts come from their own branches below, so this branch cannot be built
			// without both license sensors and the capabilities model.
			wmt.radiodist.sensormodels.LicenseStatusSensorModel statusSensor = (wmt.radiodist.sensormodels.LicenseStatusSensorModel)this.getDefaultModel(ComponentId.activeLicenseStatusSensor);
			wmt.radiodist.sensormodels.LicensePathSensorModel pathSensor = (wmt.radiodist.sensormodels.LicensePathSensorModel)this.getDefaultModel(ComponentId.activeLicensePathLicensesSensor);
			wmt.common.sensormodels.ComponentListModel capabilities = (wmt.common.sensormodels.ComponentListModel)this.getDefaultModel(ComponentId.licensedCapabilitiesSensor);
			CompositeSensorModel licenseModel = new CompositeSensorModel(context, statusSensor, pathSensor, capabilities);
			// The provider is attached after construction because it takes the finished
			// licenseModel as its last argument; most provider-based branches below follow this
			// same two-step order.
			licenseModel.setModelProvider(new HexPayloadMessage(context.getName(), this.getDomain(), this.getLocator(), licenseModel));
			return licenseModel;
		}
		if (id == ComponentId.activeLicensePathLicensesSensor) {
			wmt.radiodist.sensormodels.LicensePathSensorModel pathSensor;
			// The path sensor takes root node before locator, while the status sensor below takes
			// them in the opposite order; keep the order when editing either call.
			pathSensor = new wmt.radiodist.sensormodels.LicensePathSensorModel(context, this.getRootNode(), this.getLocator());
			pathSensor.setRate(5000);
			return pathSensor;
		}
		if (id == ComponentId.activeLicenseStatusSensor) {
			wmt.radiodist.sensormodels.LicenseStatusSensorModel statusSensor;
			statusSensor = new wmt.radiodist.sensormodels.LicenseStatusSensorModel(context, this.getLocator(), this.getRootNode());
			// Both license sensors use the rate value 5000, which most polled sensors in this
			// factory share.
			statusSensor.setRate(5000);
			return statusSensor;
		}
		if (id == ComponentId.alarmDefinitionsModel) {
			this.createScope();
			ModelAggregate definitions;
			definitions = new ModelAggregate(context, null, (byte) 0);
			// The loader is given the aggregate it fills and ModuleType.SUB_UNIT;
			// usedAlarmDefinitionsModel later casts this result back to ModelAggregate.
			definitions.setLoader(new AlarmDefinitionsLoader(context.getName(), this.getController(), wmt.common.framework.ModuleType.SUB_UNIT, definitions));
			return definitions;
		}
		if (id == ComponentId.componentServiceModel) {
			wmt.common.framework.ComponentModel logicalComponents = (wmt.common.framework.ComponentModel)this.getDefaultModel(ComponentId.logicalComponentsModel);
			// The same physicalComponentsModel is fetched twice under two interfaces, so the
			// ChannelModel that branch returns must implement both PhysicalLocationModel and
			// PropertyStore.
			wmt.common.framework.PhysicalLocationModel physicalLocations = (wmt.common.framework.PhysicalLocationModel)this.getDefaultModel(ComponentId.physicalComponentsModel);
			wmt.common.framework.PropertyStore physicalProperties = (wmt.common.framework.PropertyStore)this.getDefaultModel(ComponentId.physicalComponentsModel);
			ServiceModel serviceModel;
			serviceModel = new ServiceModel(context, logicalComponents, physicalLocations, physicalProperties, this.createScope());
			return serviceModel;
		}
		if (id == ComponentId.historyClearModel) {
			// Both collaborators are requested at LEVEL_A; the security control branch returns a
			// ConfigurationSetting and the date-time branch a CurrentTimeProvider, which these
			// casts treat as BinaryStore and DateTimeSource.
			BinaryStore settingListener = (BinaryStore)this.getModelFor(ComponentId.securityControlModel, ProtectionType.LEVEL_A);
			DateTimeSource settingsProvider = (DateTimeSource)this.getModelFor(ComponentId.dateTimeModel, ProtectionType.LEVEL_A);
			return new TimestampedModel(context, settingListener, settingsProvider);
		}
		if (id == ComponentId.alarmIsUsedModel) {
			AlarmStatusService alarmStatus;
			alarmStatus = new AlarmStatusService(null, context);
			// The provider is given the alarm status service itself; usedAlarmDefinitionsModel
			// casts this result back to AlarmStatusService.
			alarmStatus.setModelProvider(new ObjectEventRequest(context.getName(), this.getDomain(), this.getLocator(), alarmStatus));
			return alarmStatus;
		}
		if (id == ComponentId.alarmLogSensor) {
			byte[] tableOid;
			// the alarm log table OID depends on the controller mode
			if (this.getController().isSimulator()) {
				// The two tables differ only in their final element, 4 for the simulator and 3
				// otherwise.
				tableOid = new byte[] { 1, 3, 6, 1, 4, 1, -109, 77, 7, 4 };
			} else {
				tableOid = new byte[] { 1, 3, 6, 1, 4, 1, -109, 77, 7, 3 };
			}
			DependentService lastIndexService;
			// The last alarm index parameter starts at IntValue(0), and the DependentService that
			// holds it is passed to the alarm log sensor.
			lastIndexService = new DependentService(context, this.getRootNode(), this.getLocator(),
					new IntegerParameter("Last alarm index", syviza.definition.ParameterDefinitions.lastAlarmIndex, new IntValue(0)), true);
			wmt.radiodist.sensormodels.AlarmLogSensorModel alarmLog;
			alarmLog = new wmt.radiodist.sensormodels.AlarmLogSensorModel(context, tableOid, this.getDomain(), this.getLocator(), lastIndexService);
			return alarmLog;
		}
		if (id == ComponentId.alarmStatusSensor) {
			wmt.radiodist.sensormodels.AlarmStatusSensorModel alarmStatus;
			// Unlike the other sensors, this one also receives the factory's identity, and its
			// name is set from the context after construction.
			alarmStatus = new wmt.radiodist.sensormodels.AlarmStatusSensorModel(this.getRootNode(), this.getLocator(), this.getIdentity(), context);
			alarmStatus.setName(context.getName());
			// The value 4000 is shared only with radioProtectionStatusSensor.
			alarmStatus.setRate(4000);
			return alarmStatus;
		}
		if (id == ComponentId.usedAlarmDefinitionsModel) {
			ModelAggregate definitions = (ModelAggregate)this.getDefaultModel(ComponentId.alarmDefinitionsModel);
			AlarmStatusService alarmStatus = (AlarmStatusService)this.getDefaultModel(ComponentId.alarmIsUsedModel);
			wmt.common.components.BindingRegistry usedDefinitions;
			// Binds the alarm definitions to the alarm-is-used status, so both of those ids are
			// built first if they do not exist yet.
			usedDefinitions = new wmt.common.components.BindingRegistry(definitions, alarmStatus, context);
			return usedDefinitions;
		}
		if (id == ComponentId.auxPortFunctionCircuitModel) {
			// Equipment is requested at LEVEL_B here, whereas detectedPhysicalComponentsSensor and
			// physicalComponentsModel request it at LEVEL_A.
			ModelView equipment = (ModelView)this.getModelFor(ComponentId.equipmentModel, ProtectionType.LEVEL_B);
			wmt.common.framework.ComponentModel logicalComponents = (wmt.common.framework.ComponentModel)this.getDefaultModel(ComponentId.logicalComponentsModel);
			CircuitPortModel circuitModel;
			circuitModel = new CircuitPortModel(this.createScope(), equipment, logicalComponents, context);
			return circuitModel;
		}
		if (id == ComponentId.backupViewModel) {
			DispatcherFactory backupHandler;
			backupHandler = new DispatcherFactory(this);
			wmt.common.framework.ConfigSource target = (wmt.common.framework.ConfigSource)this.getDefaultModel(ComponentId.targetModel);
			wmt.common.sensormodels.ChannelBindings versions = (wmt.common.sensormodels.ChannelBindings)this.getModelFor(ComponentId.softwareVersionsSensor, ProtectionType.LEVEL_A);
			IpInterfaceStore addressWriter = (IpInterfaceStore)this.getModelFor(ComponentId.terminalIpAddressModel, ProtectionType.LEVEL_A);
			HttpResource activeConfig;
			// The active configuration is fetched through the target model, which is the
			// ncc48VTerminalName model, using a DispatcherFactory bound to this factory.
			activeConfig = new HttpResource(context, "cfg-active", target, backupHandler);
			SettingsExporter enabledExporter;
			enabledExporter = new SettingsExporter(context, addressWriter, versions, true);
			SettingsExporter disabledExporter;
			// The two exporters differ only in the boolean flag, true and false, and both write
			// through the terminal IP address model.
			disabledExporter = new SettingsExporter(context, addressWriter, versions, false);
			ExportableReport[] reports = new ExportableReport[] { activeConfig, enabledExporter, disabledExporter };
			// The empty fallback list means this backup archive has no alternative report set,
			// unlike the eight-entry fallback in buildHelpdeskArchive.
			ExportableReport[] fallbackReports = new ExportableReport[0];
			ReportViewModel backupReport = new ReportViewModel(context, reports, fallbackReports, "helpdesk.dat");
			SettingEntry backupEntry = new SettingEntry(backupReport, "Config Backup", FileTypeFilter.archiveFilter);
			// The backup archive is offered as a single "Config Backup" entry with the archive
			// file filter.
			return new ReportSelector(context, new SettingEntry[] { backupEntry });
		}
		if (id == ComponentId.circuitUsageModel) {
			BandwidthMonitor bandwidthMonitor;
			bandwidthMonitor = new BandwidthMonitor(context, this.createScope());
			return bandwidthMonitor;
		}
		if (id == ComponentId.circuitTypeModel) {
			CircuitBackedService circuitType;
			circuitType = new CircuitBackedService(context, this.getRootNode());
			return circuitType;
		}
		if (id == ComponentId.conversionDependentsModel) {
			// Both inputs, terminalIpAddressModel and ipRoutingModel, themselves request
			// ipInterfaceModel, so building this model brings in the whole IP interface chain.
			InterfaceAddressModel addressModel = (InterfaceAddressModel)this.getDefaultModel(ComponentId.terminalIpAddressModel);
			RouteTableModel routeTable = (RouteTableModel)this.getDefaultModel(ComponentId.ipRoutingModel);
			wmt.common.framework.ProtectionComponent dependents;
			dependents = new wmt.common.framework.ProtectionComponent(addressModel, routeTable, context);
			return dependents;
		}
		if (id == ComponentId.customerInfoModel) {
			NotesModel customerInfo;
			customerInfo = new NotesModel(context);
			// The notes model is edited through a ParameterEditorPanel provider that receives the
			// model itself.
			customerInfo.setModelProvider(new ParameterEditorPanel(context.getName(), this.getDomain(), this.getLocator(), customerInfo));
			return customerInfo;
		}
		if (id == ComponentId.dateTimeModel) {
			CurrentTimeProvider timeProvider;
			// This is the date-time model that historyClearModel casts to DateTimeSource, as
			// distinct from the polled dateTimeSensor below.
			timeProvider = new CurrentTimeProvider(context, this.createScope());
			return timeProvider;
		}
		if (id == ComponentId.dateTimeSensor) {
			wmt.radiodist.sensormodels.DateTimeModel dateTime;
			dateTime = new wmt.radiodist.sensormodels.DateTimeModel(this.getRootNode(), this.getLocator(), context);
			dateTime.setName(context.getName());
			// 500 is the smallest rate value set anywhere in this factory.
			dateTime.setRate(500);
			return dateTime;
		}
		if (id == ComponentId.detectedPhysicalComponentsSensor) {
			ModelView equipment = (ModelView)this.getModelFor(ComponentId.equipmentModel, ProtectionType.LEVEL_A);
			wmt.radiodist.sensormodels.DetectedComponentsSensorModel detectedComponents;
			// This branch alone among the sensors receives the factory's config.
			detectedComponents = new wmt.radiodist.sensormodels.DetectedComponentsSensorModel(context, equipment, this.getRootNode(), this.getLocator(), this.config);
			detectedComponents.setName(context.getName());
			detectedComponents.setRate(5000);
			return detectedComponents;
		}
		if (id == ComponentId.identityModel) {
			EditableNamedSetting identity;
			// namingModel later casts this EditableNamedSetting to LabelHolder.
			identity = new EditableNamedSetting(context, this.createScope());
			return identity;
		}
		if (id == ComponentId.ipInterfaceModel) {
			// The circuit store is whatever auxPortFunctionCircuitModel builds. That branch
			// returns a CircuitPortModel, which has to be a CircuitStore for this cast to
			// succeed.
			CircuitStore circuitStore = (CircuitStore)this.getDefaultModel(ComponentId.auxPortFunctionCircuitModel);
			wmt.common.framework.ComponentModel logicalComponents = (wmt.common.framework.ComponentModel)this.getDefaultModel(ComponentId.logicalComponentsModel);
			ChannelSynchronizer synchronizer;
			synchronizer = new ChannelSynchronizer(context, circuitStore, logicalComponents,
				new CombinedPublisher((portal.publishers.ColumnTable) ColumnModelFactory.createColumnModel(this.createScope()), ColumnModelFactory.sortKey),
				(CircuitModule)this.getDefaultModel(ComponentId.protectionModel));
			return synchronizer;
		}
		if (id == ComponentId.licensedCapabilitiesSensor) {
			wmt.common.framework.ChannelModel physicalComponents = (wmt.common.framework.ChannelModel)this.getModelFor(ComponentId.physicalComponentsModel, ProtectionType.LEVEL_A);
			wmt.common.sensormodels.ComponentListModel capabilities;
			// A simulator that is online gets a ProtocolSensorModel with no rate; any other case
			// polls the licensed capabilities at 5000. For example, an offline simulator makes
			// isSimulator() true but !isOffline() false, so it takes the polling branch.
			if (this.getController().isSimulator() && !this.getController().isOffline()) {
				capabilities = new wmt.common.sensormodels.ProtocolSensorModel(context, physicalComponents);
			} else {
				wmt.radiodist.sensormodels.LicensedCapabilitiesSensorModel capabilitiesSensor;
				capabilitiesSensor = new wmt.radiodist.sensormodels.LicensedCapabilitiesSensorModel(context, this.getRootNode(), this.getLocator(), physicalComponents);
				capabilitiesSensor.setRate(5000);
				capabilities = capabilitiesSensor;
			}
			return capabilities;
		}
		if (id == ComponentId.licensingViewModel) {
			CompositeSensorModel licenseModel = (CompositeSensorModel)this.getDefaultModel(ComponentId.activeLicenseModel);
			wmt.common.sensormodels.ComponentListModel capabilities = (wmt.common.sensormodels.ComponentListModel)this.getDefaultModel(ComponentId.licensedCapabilitiesSensor);
			CircuitBackedService circuitType = (CircuitBackedService)this.getDefaultModel(ComponentId.circuitTypeModel);
			Measurable circuitUsage = (Measurable)this.getDefaultModel(ComponentId.circuitUsageModel);
			// Combines the license composite, capabilities, circuit usage and circuit type, so all
			// four ids are built before the summary.
			return new wmt.common.components.StatusSummaryModel(context, licenseModel, capabilities, circuitUsage, circuitType);
		}
		if (id == ComponentId.loadLicenseViewModel) {
			CompositeSensorModel licenseModel = (CompositeSensorModel)this.getDefaultModel(ComponentId.activeLicenseModel);
			wmt.common.components.FileListModel loadLicenseView;
			loadLicenseView = new wmt.common.components.FileListModel(context, licenseModel);
			return loadLicenseView;
		}
		if (id == ComponentId.logicalComponentsModel) {
			OutdoorUnitService slotComponents = (OutdoorUnitService)this.getDefaultModel(ComponentId.slotComponentsModel);
			CircuitModule protection = (CircuitModule)this.getDefaultModel(ComponentId.protectionModel);
			wmt.common.framework.ServiceMatcher pairingRules = (wmt.common.framework.ServiceMatcher)this.getDefaultModel(ComponentId.protectionPairingRulesModel);
			// The diagnostics model is the ncc48VTerminalName model, and only its request factory
			// from getConfig() is used; slotComponentsModel fetches it the same way.
			ServiceController diagnostics = (ServiceController)this.getModelFor(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);
			AbstractRequestFactory requestFactory = diagnostics.getConfig();
			ProtectionSetBuilder protectionSetBuilder;
			// protection fills two separate constructor parameters, and the builder also gets
			// config, the domain and getModel().
			protectionSetBuilder = new ProtectionSetBuilder(context, protection, protection, pairingRules, this.config, this.getDomain(), requestFactory, this.getModel());
			AggregateModelService logicalComponents;
			// Logical components join the slot components, the protection module and the set
			// builder; componentServiceModel, auxPortFunctionCircuitModel and ipInterfaceModel all
			// read this result as a ComponentModel.
			logicalComponents = new AggregateModelService(context, slotComponents, protection, protectionSetBuilder);
			return logicalComponents;
		}
		if (id == ComponentId.namingModel) {
			// The protection module is read here as a PropertyStore; elsewhere it is cast to
			// CircuitModule and ProtectionTypeModel, so CircuitModule must satisfy all three.
			wmt.common.framework.PropertyStore protectionProperties = (wmt.common.framework.PropertyStore)this.getDefaultModel(ComponentId.protectionModel);
			wmt.common.framework.PropertyStore physicalProperties = (wmt.common.framework.PropertyStore)this.getDefaultModel(ComponentId.physicalComponentsModel);
			LabelHolder identity = (LabelHolder)this.getDefaultModel(ComponentId.identityModel);
			ContextNameModel naming;
			naming = new ContextNameModel(context, protectionProperties, physicalProperties, identity);
			return naming;
		}
		if (id == ComponentId.securityControlModel) {
			ConfigurationSetting securityControl;
			// historyClearModel casts this ConfigurationSetting to BinaryStore.
			securityControl = new ConfigurationSetting(context, this.createScope());
			return securityControl;
		}
		if (id == ComponentId.securityUserModel) {
			return new SecurityUserModel(context);
		}
		if (id == ComponentId.securityLoginModel) {
			// Each build of the login model gets a new SensorRequestHandler.
			return new LoginStateModel(new SensorRequestHandler(), context);
		}
		if (id == ComponentId.securityAccessRightsModel) {
			return new AccessRightsModel(context);
		}
		if (id == ComponentId.resetModel) {
			return new ResetModel(context);
		}
		if (id == ComponentId.protectionModel) {
			CircuitModule protection;
			// A new scope is created for each build of the protection module.
			protection = new CircuitModule(context, this.createScope());
			return protection;
		}
		if (id == ComponentId.protectionPairingRulesModel) {
			// The result is not kept; the call only makes sure the equipment model has been
			// requested before the pairing rules are built.
			this.getDefaultModel(ComponentId.equipmentModel);
			wmt.common.framework.PairingRulesModel pairingRules = new wmt.common.framework.PairingRulesModel(context, this.createScope());
			// Nothing to load: the provider that answers at once (a model is stopped through it).
			pairingRules.setModelProvider(new ImmediateModelProvider(context.getName()));
			return pairingRules;
		}
		if (id == ComponentId.radioProtectionDiagnosticsModel) {
			RadioProtectionModel radioProtection = (RadioProtectionModel)this.getDefaultModel(ComponentId.radioProtectionModel);
			wmt.radiodist.sensormodels.SensorGroupModel diagnosticsSensor;
			// The diagnostics sensor uses the shared defaultHandler rather than getLocator(), and
			// takes a fixed name instead of the context name.
			diagnosticsSensor = new wmt.radiodist.sensormodels.SensorGroupModel(context, this.getDomain(), defaultHandler, radioProtection);
			diagnosticsSensor.setName("RadioProtectionDiagnosticsSensor");
			diagnosticsSensor.setRate(5000);
			StatusSectionPanel diagnostics = new StatusSectionPanel(context, radioProtection, diagnosticsSensor);
			// The panel's provider also uses defaultHandler, so every model built in this branch
			// avoids the factory's locator.
			diagnostics.setModelProvider(new ProtectionLockRegistry(context.getName(), this.getDomain(), defaultHandler, diagnostics));
			return diagnostics;
		}
		if (id == ComponentId.radioProtectionStatusSensor) {
			RadioProtectionModel radioProtection = (RadioProtectionModel)this.getDefaultModel(ComponentId.radioProtectionModel);
			wmt.radiodist.sensormodels.PollingSensorModel statusSensor;
			// Polled at 4000, again through defaultHandler rather than the locator.
			statusSensor = new wmt.radiodist.sensormodels.PollingSensorModel(context, radioProtection, this.getRootNode(), defaultHandler);
			statusSensor.setRate(4000);
			return statusSensor;
		}
		if (id == ComponentId.radioProtectionViewModel) {
			wmt.common.sensormodels.LimitsModel status = (wmt.common.sensormodels.LimitsModel)this.getDefaultModel(ComponentId.radioProtectionStatusSensor);
			StatusSectionPanel diagnostics = (StatusSectionPanel)this.getDefaultModel(ComponentId.radioProtectionDiagnosticsModel);
			// As with the pairing rules branch, the detected components sensor is requested only
			// so it exists; its value is not passed to the panel.
			this.getDefaultModel(ComponentId.detectedPhysicalComponentsSensor);
			return new wmt.common.components.SensorComponentPanel(context, this.createScope(), status, diagnostics, null, new portal.ui.widgets.ConnectionDiagramFactory(), true);
		}
		if (id == ComponentId.physicalComponentsModel) {
			TerminalCapabilitiesModel equipment = (TerminalCapabilitiesModel)this.getModelFor(ComponentId.equipmentModel, ProtectionType.LEVEL_A);
			// This ChannelModel is cast elsewhere to ChannelModel, PhysicalLocationModel,
			// PropertyStore and PhysicalComponentsModel, and every consumer relies on it
			// satisfying all four.
			return new wmt.common.framework.ChannelModel(context, equipment, this.createScope(), this.config);
		}
		if (id == ComponentId.exportViewModel) {
			DispatcherFactory reportHandler = new DispatcherFactory(this);
			wmt.common.framework.ConfigSource target = (wmt.common.framework.ConfigSource)this.getDefaultModel(ComponentId.targetModel);
			// The helper builds a fresh archive for each call, so the export view and the helpdesk
			// view do not share one ReportViewModel.
			ReportViewModel helpdeskArchive = this.buildHelpdeskArchive(context);
			HttpResource asBuiltReport = new HttpResource(context, "AsBuiltReport.csv", target, reportHandler);
			// The labels are produced by Texts.format with false and an empty argument array, and
			// the report uses the CSV filter while the archive uses the archive filter.
			SettingEntry reportEntry = new SettingEntry(asBuiltReport, Texts.asBuiltReport.format(false, new String[0]), FileTypeFilter.csvFilter);
			SettingEntry archiveEntry = new SettingEntry(helpdeskArchive, Texts.helpdeskArchive.format(false, new String[0]), FileTypeFilter.archiveFilter);
			return new ReportSelector(context, new SettingEntry[] { reportEntry, archiveEntry });
		}
		if (id == ComponentId.radioDiagnosticsModel) {
			RadioOverviewModel overview = (RadioOverviewModel)this.getDefaultModel(ComponentId.radioOverviewModel);
			// Each radio model builds its own RadioAccess from the domain and locator, so the
			// radio models here hold separate access objects.
			return new RadioDiagnosticsModel(new wmt.radiodist.sensormodels.RadioAccess(this.getDomain(), this.getLocator()), overview, context);
		}
		if (id == ComponentId.radioSettingsModel) {
			RadioSettingsModel radioSettings;
			radioSettings = new RadioSettingsModel(new wmt.radiodist.sensormodels.RadioAccess(this.getDomain(), this.getLocator()), context);
			radioSettings.setModelProvider(new SettingsCommand(context.getName(), this.getDomain(), this.getLocator(), radioSettings));
			return radioSettings;
		}
		if (id == ComponentId.radioOverviewModel) {
			RadioSettingsModel radioSettings = (RadioSettingsModel)this.getDefaultModel(ComponentId.radioSettingsModel);
			RadioStatusModel radioStatus = (RadioStatusModel)this.getDefaultModel(ComponentId.radioStatusModel);
			// The overview takes status before settings, the reverse of the order in which they
			// are fetched.
			return new RadioOverviewModel(radioStatus, radioSettings, context);
		}
		if (id == ComponentId.radioStatusModel) {
			return new RadioStatusModel(new wmt.radiodist.sensormodels.RadioAccess(this.getDomain(), this.getLocator()), context);
		}
		if (id == ComponentId.radioInventoryModel) {
			return new RadioInventoryModel(new wmt.radiodist.sensormodels.RadioAccess(this.getDomain(), this.getLocator()), context);
		}
		if (id == ComponentId.slotComponentsModel) {
			ServiceController diagnostics = (ServiceController)this.getModelFor(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);
			AbstractRequestFactory requestFactory = diagnostics.getConfig();
			wmt.common.framework.PhysicalLocationModel physicalComponents = (wmt.common.framework.PhysicalLocationModel)this.getModelFor(ComponentId.physicalComponentsModel, ProtectionType.LEVEL_A);
			// Slot components are built from the controller's request factory and the physical
			// components model, and they also receive getModel() and a new scope.
			return new OutdoorUnitService(context, requestFactory, physicalComponents, this.getDomain(), this.getModel(), this.createScope());
		}
		if (id == ComponentId.softwareCommitModel) {
			wmt.radiodist.sensormodels.SoftwareProgressSensorModel progress = (wmt.radiodist.sensormodels.SoftwareProgressSensorModel)this.getDefaultModel(ComponentId.softwareProgressSensor);
			// The commit model needs only the domain and the progress sensor.
			return new ModuleSelectionModel(this.getDomain(), progress, context);
		}
		if (id == ComponentId.softwareLoadModel) {
			wmt.common.framework.ConfigSource target = (wmt.common.framework.ConfigSource)this.getDefaultModel(ComponentId.targetModel);
			ModuleSelectionModel commitModel = (ModuleSelectionModel)this.getDefaultModel(ComponentId.softwareCommitModel);
			wmt.common.sensormodels.ChannelSet progress = (wmt.common.sensormodels.ChannelSet)this.getDefaultModel(ComponentId.softwareProgressSensor);
			// Loading needs the target, the commit model and the progress sensor, which is read
			// here as a ChannelSet.
			return new SoftwareLoadModel(target, commitModel, progress, context);
		}
		if (id == ComponentId.softwareLoadingViewModel) {
			wmt.common.sensormodels.ChannelSet progress = (wmt.common.sensormodels.ChannelSet)this.getDefaultModel(ComponentId.softwareProgressSensor);
			wmt.radiodist.sensormodels.SoftwareVersionsSensorModel versions = (wmt.radiodist.sensormodels.SoftwareVersionsSensorModel)this.getDefaultModel(ComponentId.softwareVersionsSensor);
			SoftwareLoadModel loadModel = (SoftwareLoadModel)this.getDefaultModel(ComponentId.softwareLoadModel);
			RadioOverviewModel overview = (RadioOverviewModel)this.getDefaultModel(ComponentId.radioOverviewModel);
			// The loading view pulls in the load model, progress, versions and radio overview, so
			// asking for it builds most of the software and radio chain.
			return new wmt.common.components.SensorSelectionTable(context, loadModel, progress, versions, overview);
		}
		if (id == ComponentId.softwareProgressSensor) {
			wmt.common.framework.ComponentGroup slotComponents = (wmt.common.framework.ComponentGroup)this.getDefaultModel(ComponentId.slotComponentsModel);
			wmt.common.sensormodels.ModelFactory detectedComponents = (wmt.common.sensormodels.ModelFactory)this.getModelFor(ComponentId.detectedPhysicalComponentsSensor, ProtectionType.LEVEL_A);
			wmt.radiodist.sensormodels.SoftwareProgressSensorModel progressSensor;
			progressSensor = new wmt.radiodist.sensormodels.SoftwareProgressSensorModel(context, this.getDomain(), this.getLocator(), slotComponents, detectedComponents,
					(wmt.common.framework.ModelFilter)this.getDefaultModel(ComponentId.ringPrimaryUnwrapDurationSensor));
			progressSensor.setName(context.getName());
			progressSensor.setRate(5000);
			return progressSensor;
		}
		if (id == ComponentId.softwareVersionsSensor) {
			wmt.common.framework.ComponentGroup slotComponents = (wmt.common.framework.ComponentGroup)this.getDefaultModel(ComponentId.slotComponentsModel);
			wmt.radiodist.sensormodels.SoftwareVersionsSensorModel versionsSensor;
			// Versions depend only on the slot components; the backup and helpdesk archives read
			// this sensor as ChannelBindings.
			versionsSensor = new wmt.radiodist.sensormodels.SoftwareVersionsSensorModel(context, this.getDomain(), this.getLocator(), slotComponents);
			versionsSensor.setName(context.getName());
			versionsSensor.setRate(5000);
			return versionsSensor;
		}
		if (id == ComponentId.targetModel) {
			// This returns the existing diagnostics model registered under another id rather than
			// building a new one. Callers that cast the target model to ConfigSource therefore
			// depend on what ncc48VTerminalName (the controller) produces.
			return this.getDefaultModel(ComponentId.ncc48VTerminalName);
		}
		if (id == ComponentId.finalCommitModel) {
			wmt.common.framework.BoundComponent availability;
			availability = new wmt.common.framework.BoundComponent(context);
			// The two commit availability models differ only in their state machine provider, and
			// neither provider receives the locator.
			availability.setModelProvider(new FinalCommitStateMachine(context.getName(), this.getDomain(), availability));
			return availability;
		}
		if (id == ComponentId.preCommitModel) {
			wmt.common.framework.BoundComponent availability;
			availability = new wmt.common.framework.BoundComponent(context);
			availability.setModelProvider(new ConnectionStateMachine(context.getName(), this.getDomain(), availability));
			return availability;
		}
		if (id == ComponentId.terminalCorrelatedAlarmLogModel) {
			wmt.common.framework.PhysicalComponentsModel physicalComponents = (wmt.common.framework.PhysicalComponentsModel)this.getModelFor(ComponentId.physicalComponentsModel, ProtectionType.LEVEL_A);
			ContextNameModel naming = (ContextNameModel)this.getModelFor(ComponentId.namingModel, ProtectionType.LEVEL_A);
			wmt.radiodist.sensormodels.SensorEventListener alarmLog = (wmt.radiodist.sensormodels.SensorEventListener)this.getDefaultModel(ComponentId.alarmLogSensor);
			AlarmLogModel correlatedLog;
			// The correlated log combines physical components, naming, the raw alarm log sensor
			// and the alarm renamer, so all four ids are built before it.
			correlatedLog = new AlarmLogModel(context, physicalComponents, alarmLog, naming, (MapBackedView)this.getDefaultModel(ComponentId.alarmRenamer));
			return correlatedLog;
		}
		if (id == ComponentId.helpdeskViewModel) {
			// Both collaborators are requested at LEVEL_B, unlike the LEVEL_A lookups for the same
			// slot components elsewhere.
			wmt.common.framework.ComponentGroup slotComponents = (wmt.common.framework.ComponentGroup)this.getModelFor(ComponentId.slotComponentsModel, ProtectionType.LEVEL_B);
			RadioDiagnosticsModel diagnostics = (RadioDiagnosticsModel)this.getModelFor(ComponentId.radioDiagnosticsModel, ProtectionType.LEVEL_B);
			ReportViewModel helpdeskArchive = this.buildHelpdeskArchive(context);
			return new wmt.common.components.HelpdeskViewModel(slotComponents, helpdeskArchive, diagnostics, context);
		}
		if (id == ComponentId.accessListModel) {
			TrapDestinationList accessList = new TrapDestinationList(context);
			// The trap destination table provider fills the list; accessListViewModel later
			// fetches it at LEVEL_B.
			accessList.setModelProvider(new TrapDestinationTable(context.getName(), this.getDomain(), this.getLocator(), accessList));
			return accessList;
		}
		if (id == ComponentId.accessListViewModel) {
			TrapDestinationList accessList = (TrapDestinationList)this.getModelFor(ComponentId.accessListModel, ProtectionType.LEVEL_B);
			return new wmt.common.components.AccessListViewModel(accessList, context);
		}
		if (id == ComponentId.terminalIpAddressModel) {
			// The IP interfaces come from ipInterfaceModel, a ChannelSynchronizer that must also
			// be an IpInterfaceSource for this cast.
			IpInterfaceSource ipInterfaces = (IpInterfaceSource)this.getModelFor(ComponentId.ipInterfaceModel, ProtectionType.LEVEL_B);
			InterfaceAddressModel addressModel = new InterfaceAddressModel(context, ipInterfaces);
			// The route entry transfer receives a new scope wrapped by EntryWrapper in addition to
			// the address model.
			addressModel.setModelProvider(new RouteEntryTransfer(context.getName(), this.getDomain(), this.getLocator(), addressModel, EntryWrapper.wrap(this.createScope())));
			return addressModel;
		}
		if (id == ComponentId.ipHostModel) {
			InterfaceAddressModel addressModel = (InterfaceAddressModel)this.getDefaultModel(ComponentId.terminalIpAddressModel);
			ContextSelector ipHost = new ContextSelector(context, addressModel);
			// The host selector's provider is given the selector itself; ipSettingsViewModel reads
			// it back as a ToggleStateSource.
			ipHost.setModelProvider(new EncodedValueTask(context.getName(), this.getDomain(), this.getLocator(), ipHost));
			return ipHost;
		}
		if (id == ComponentId.ipFilterModel) {
			IpInterfaceStore addressWriter = (IpInterfaceStore)this.getDefaultModel(ComponentId.terminalIpAddressModel);
			NetworkSettingsModel ipFilter;
			ipFilter = new NetworkSettingsModel(context, addressWriter);
			// Unlike the other providers, this one is given the model's table model rather than
			// the model itself.
			ipFilter.setModelProvider(new ItemDataSource(context.getName(), this.getDomain(), this.getLocator(), ipFilter.getTableModel()));
			return ipFilter;
		}
		if (id == ComponentId.ipSettingsViewModel) {
			InterfaceAddressModel addressModel = (InterfaceAddressModel)this.getDefaultModel(ComponentId.terminalIpAddressModel);
			ToggleFlagComponent ipServices = (ToggleFlagComponent)this.getDefaultModel(ComponentId.ipServicesModel);
			ModelView equipment = (ModelView)this.getDefaultModel(ComponentId.equipmentModel);
			ToggleStateSource ipHost = (ToggleStateSource)this.getDefaultModel(ComponentId.ipHostModel);
			// The settings table needs the address, IP services, equipment and host models, so all
			// four are built first.
			return new wmt.common.components.SettingsTableModel(context, addressModel, ipServices, equipment, ipHost);
		}
		if (id == ComponentId.ipRoutingModel) {
			IpInterfaceSource ipInterfaces = (IpInterfaceSource)this.getModelFor(ComponentId.ipInterfaceModel, ProtectionType.LEVEL_B);
			InterfaceAddressModel addressModel = (InterfaceAddressModel)this.getModelFor(ComponentId.terminalIpAddressModel, ProtectionType.LEVEL_B);
			// The route table needs both the interfaces and the address model;
			// conversionDependentsModel and ipRoutingViewModel read it back.
			RouteTableModel routeTable = new RouteTableModel(ipInterfaces, addressModel, context);
			routeTable.setModelProvider(new RouteListCodec(context.getName(), this.getDomain(), this.getLocator(), routeTable));
			return routeTable;
		}
		if (id == ComponentId.ipRoutingViewModel) {
			RouteTableModel routeTable = (RouteTableModel)this.getDefaultModel(ComponentId.ipRoutingModel);
			ModelView equipment = (ModelView)this.getDefaultModel(ComponentId.equipmentModel);
			return new wmt.common.components.RouteTableView(context, routeTable, equipment);
		}
		if (id == ComponentId.equipmentModel) {
			TerminalCapabilitiesModel equipment = new TerminalCapabilitiesModel(context);
			// The device config request is attached with setValue, not setModelProvider as in the
			// other branches.
			equipment.setValue(new DeviceConfigRequest(context.getName(), this.getDomain(), this.getLocator(), equipment));
			return equipment;
		}
		if (id == ComponentId.protectionStateSensor) {
			wmt.radiodist.sensormodels.ProtectionStateSensorModel stateSensor;
			stateSensor = new wmt.radiodist.sensormodels.ProtectionStateSensorModel(context, this.getRootNode(), defaultHandler);
			stateSensor.setName(context.getName());
			// 1000 is the second-smallest rate value in this factory, after the date-time sensor's
			// 500.
			stateSensor.setRate(1000);
			return stateSensor;
		}
		if (id == ComponentId.radioProtectionModel) {
			ProtectionTypeModel protection = (ProtectionTypeModel)this.getDefaultModel(ComponentId.protectionModel);
			wmt.radiodist.sensormodels.ProtectionStateSensorModel protectionState = (wmt.radiodist.sensormodels.ProtectionStateSensorModel)this.getDefaultModel(ComponentId.protectionStateSensor);
			ModelView equipment = (ModelView)this.getDefaultModel(ComponentId.equipmentModel);
			// Radio protection joins the controller, domain, protection type, protection state
			// sensor and equipment; the diagnostics and status sensors above both read it.
			return new RadioProtectionModel(context, this.createScope(), this.getController(), this.getDomain(), protection, protectionState, equipment);
		}
		if (id == ComponentId.unitProtectionCapabilityModel) {
			return new PublishedListView(context, this.createScope());
		}
		if (id == ComponentId.siteInfoModel) {
			return new SiteInfoModel(context, this.createScope());
		}
		// The protected contexts; a radio component reads them as its dual ODU protection (guess).
		if (id == ComponentId.ringPrimaryUnwrapDurationSensor || id == ComponentId.dualOduProtectionModel) {
			// Each call builds a new ProtectedSetCheck with a new scope, so the two ids share a
			// type, not an instance.
			return new wmt.common.framework.ProtectedSetCheck(context, this.createScope());
		}
		if (id == ComponentId.ipServicesModel) {
			ToggleFlagComponent ipServices = new ToggleFlagComponent(context);
			ipServices.setModelProvider(new IpServicesHandler(context.getName(), this.getDomain(), this.getLocator(), ipServices));
			return ipServices;
		}
		if (id == ComponentId.alarmRenamer) {
			// The renamer is built with a null third argument; terminalCorrelatedAlarmLogModel
			// reads it as a MapBackedView.
			return new MapBackedView(context, this.createScope(), null);
		}
		// Reached only when no branch matches the id.
		return null;
	}

	/**
	 * Builds the helpdesk archive shared by the export and helpdesk views. The primary list holds
	 * ten reports and the fallback list eight: the fallback drops syslst, the state dump and the
	 * helpfile and "-all" variants, and fetches plain cfg-active and logread instead. The file
	 * name is "helpdesk.dat", the same name the backup view uses.
	 */
	private ReportViewModel buildHelpdeskArchive(wmt.common.framework.NamedStateHolder context) {
		wmt.common.framework.ConfigSource target = (wmt.common.framework.ConfigSource)this.getDefaultModel(ComponentId.targetModel);
		SecondDispatcherFactory helpdeskHandler;
		// A SecondDispatcherFactory is used here, whereas the export and backup views use
		// DispatcherFactory.
		helpdeskHandler = new SecondDispatcherFactory(this);
		wmt.common.sensormodels.ChannelBindings versions = (wmt.common.sensormodels.ChannelBindings)this.getModelFor(ComponentId.softwareVersionsSensor, ProtectionType.LEVEL_A);
		IpInterfaceStore addressWriter = (IpInterfaceStore)this.getModelFor(ComponentId.terminalIpAddressModel, ProtectionType.LEVEL_A);
		// Fetching the correlated alarm log builds the physical components, naming, alarm log
		// sensor and renamer models if they do not exist yet.
		AlarmLogModel alarmLog = (AlarmLogModel)this.getDefaultModel(ComponentId.terminalCorrelatedAlarmLogModel);
		// Four-argument HttpResource calls give both a request path and a separate output file
		// name, such as "cfg-active?helpfile=1" saved as "cfg-active.txt".
		ExportableReport[] reports = new ExportableReport[] {
				new HttpResource(context, "syslst", "syslst.txt", target, helpdeskHandler),
				new HttpResource(context, "cfg-active?helpfile=1", "cfg-active.txt", target, helpdeskHandler),
				new HttpResource(context, "logread-all", "logread-all.txt", target, helpdeskHandler),
				new HttpResource(context, "AsBuiltReport.csv", target, helpdeskHandler),
				new SettingsExporter(context, addressWriter, versions, true),
				new SettingsExporter(context, addressWriter, versions, false),
				new EnvironmentReport(context),
				new StateDumpReport(context, this.getRootNode()),
				new LogArchiveModel(context),
				new AlarmLogReport(context, alarmLog) };
		// Both lists share the same target, handler, versions, address writer and alarm log, but
		// every report object is created anew for each list.
		ExportableReport[] fallbackReports = new ExportableReport[] {
				new HttpResource(context, "cfg-active", "cfg-active.txt", target, helpdeskHandler),
				new HttpResource(context, "logread", "logread.txt", target, helpdeskHandler),
				new HttpResource(context, "AsBuiltReport.csv", target, helpdeskHandler),
				new SettingsExporter(context, addressWriter, versions, true),
				new SettingsExporter(context, addressWriter, versions, false),
				new EnvironmentReport(context),
				new LogArchiveModel(context),
				new AlarmLogReport(context, alarmLog) };
		ReportViewModel helpdeskArchive;
		helpdeskArchive = new ReportViewModel(context, reports, fallbackReports, "helpdesk.dat");
		return helpdeskArchive;
	}
}
