/*
 * Builds the component models of an Ethernet card on request. createComponent dispatches on the
 * ComponentId, which is matched by identity, and wires each new model to the factory's device,
 * scope, protectable, protocol factory and service manager. Dependencies are obtained either
 * through getComponent or through resolve with a ProtectionType level, so asking for one id can
 * involve building the models it depends on. Any id without a branch here goes to
 * createDefaultComponent.
 */
package unnamed;

import wmt.common.sensormodels.DateAndTimeValueInterface;

public final class EthernetModelFactory extends SensorFactory {
   /**
    * All arguments go straight to SensorFactory, whose accessors the branches below read.
    */
   public EthernetModelFactory(ModelLookup context, ResourceState descriptor, wmt.common.framework.AddressableSource addressable, wmt.common.framework.Locatable locatable, wmt.common.framework.ProtectableComponent protectable, wmt.common.framework.ServiceManager manager) {
      super(context, descriptor, addressable, locatable, protectable, manager);
   }

   /**
    * Each branch returns a new model. Several branches fetch the same dependency ids, so the
    * channel, VLAN, option, capability and switch models feed many of the views.
    */
   protected final wmt.common.framework.NamedModel createComponent(ComponentId id, wmt.common.framework.NamedStateHolder stateHolder) {
      wmt.common.framework.NamedModel result;
      if (id == ComponentId.alarmDefinitionsModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         wmt.common.framework.ProtectableComponent protectable = self.getProtectable();
         self.getScope();
         // The aggregate is created before its loader because the loader is constructed with it;
         // the loader is then attached through setLoader.
         ModelAggregate modelAggregate = new ModelAggregate(holder, protectable, (byte)0);

         AlarmDefinitionsLoader loader;
         // Chooses the module type for the alarm definitions. With a DAC module,
         // IDU300_GE_20X_OPTION hardware selects DAC_GE and any other state selects DAC_ES;
         // without a DAC module, the protectable's own type is used.
         if (self.getDevice().hasDacModule()) {
            if (self.getDevice().getState() == ModuleHardwareType.IDU300_GE_20X_OPTION) {
               loader = new AlarmDefinitionsLoader(holder.getName(), self.getDevice(), wmt.common.framework.ModuleType.DAC_GE, modelAggregate);
            } else {
               loader = new AlarmDefinitionsLoader(holder.getName(), self.getDevice(), wmt.common.framework.ModuleType.DAC_ES, modelAggregate);
            }
         } else {
            loader = new AlarmDefinitionsLoader(holder.getName(), self.getDevice(), self.getProtectable().getType(), modelAggregate);
         }

         modelAggregate.setLoader(loader);
         result = modelAggregate;
      } else if (id == ComponentId.connectableDetailsModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // The details model is a ThroughputService over the channel model, fetched as a
         // MeterSource.
         MeterSource meterSource = (MeterSource)self.getComponent(ComponentId.ethernetChannelModel);
         self.getScope();
         result = new ThroughputService(holder, meterSource);
      } else if (id == ComponentId.ethernetChannelModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // The channel model reads the factory's scope directly, and several other branches fetch
         // it as their MeterSource.
         result = new TimingModel(holder, self.getScope(), self.getProtectable());
      } else if (id == ComponentId.ethernetChannelViewModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         MeterSource meterSource = (MeterSource)self.getComponent(ComponentId.ethernetChannelModel);
         // The channel view needs both the channel meter and the level A circuit type model.
         CircuitBackedService circuitService = (CircuitBackedService)self.resolve(ComponentId.circuitTypeModel, ProtectionType.LEVEL_A);
         result = new wmt.common.components.EthernetChannelsModel(holder, meterSource, circuitService);
      } else if (id == ComponentId.ethernetVlanModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // Other branches fetch this VLAN model back both as a HandleAccessor and as a
         // PortModeSelectionModel.
         result = new PortModeSelectionModel(holder, self.getDevice(), self.getProtocolFactory(), self.getServiceManager(), self.getProtectable());
      } else if (id == ComponentId.ethernetLinkAggGroupModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // Link aggregation resolves four dependencies at fixed protection levels: the VLAN,
         // option and switch models at level B, and unit protection at level A.
         HandleAccessor handleAccessor = (HandleAccessor)self.resolve(ComponentId.ethernetVlanModel, ProtectionType.LEVEL_B);
         StatefulService optionService = (StatefulService)self.resolve(ComponentId.ethernetOptionModel, ProtectionType.LEVEL_B);
         ReportViewHandler reportHandler = (ReportViewHandler)self.resolve(ComponentId.unitProtectionModel, ProtectionType.LEVEL_A);
         ModelProvider modelProvider = (ModelProvider)self.resolve(ComponentId.ethernetSwitchModel, ProtectionType.LEVEL_B);
         result = new wmt.common.components.LinkAggregationModel(holder, self.getDevice(), handleAccessor, optionService, reportHandler, modelProvider, self.getServiceManager(), self.getProtocolFactory());
      } else if (id == ComponentId.ethernetOptionModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         Scope scope = self.getScope();
         // Each option value pairs a publisher with a default given to FallbackValueService: the
         // aggregation key with an empty ByteKey, and the capability, first mapped through
         // LinkAggregationMode, with notAvailable.
         FallbackValueService keyValue = new FallbackValueService(holder, self.getProtectable(), scope.getPublisher(syviza.definition.ProtocolObjects.linkAggregationKey), new ByteKey(new byte[0]));
         portal.publishers.Publisher capability = scope.getMappedPublisher(syviza.definition.ProtocolObjects.linkAggregationCapability, LinkAggregationMode.linkAggregationCapability);
         FallbackValueService modeValue = new FallbackValueService(holder, self.getProtectable(), capability, LinkAggregationMode.notAvailable);
         StatefulService optionService = new StatefulService(holder, keyValue, modeValue);
         // The command is attached only after the service exists, because the command is
         // constructed with the service.
         optionService.setCommand(new ProtocolFlagCommand(holder.getName(), self.getAddressable(), self.getLocatable(), optionService));
         result = optionService;
      } else if (id == ComponentId.ethernetPortModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         StatefulService optionService = (StatefulService)self.getComponent(ComponentId.ethernetOptionModel);
         MonitoredModelAdapter adapter;
         // The port model wraps the option service, so the option model is fetched before the port
         // model is built.
         result = adapter = new MonitoredModelAdapter(holder, self.getScope(), self.getProtectable(), optionService);
      } else if (id == ComponentId.ethernetPortViewModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // The port view combines the port model, used as a TributaryControl, with the switch
         // model.
         TributaryControl tributaryControl = (TributaryControl)self.getComponent(ComponentId.ethernetPortModel);
         ModelProvider modelProvider = (ModelProvider)self.getComponent(ComponentId.ethernetSwitchModel);
         result = new wmt.common.components.SensorSettingsPanel(holder, modelProvider, tributaryControl);
      } else if (id == ComponentId.ethernetRstpCapabilityModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         RstpCapableDevice rstpDevice = new RstpCapableDevice(holder);
         // The data source is sized from the device's size3 value, so the device is created before
         // its source is set.
         rstpDevice.setModelProvider(new ItemDataSource(holder.getName(), self.getAddressable(), self.getLocatable(), rstpDevice.size3()));
         result = rstpDevice;
      } else if (id == ComponentId.ethernetRstpCounterModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         FlagSource flagSource = (FlagSource)self.resolve(ComponentId.ethernetRstpCapabilityModel, ProtectionType.LEVEL_B);
         // As with the capability model, the counter is created first and then given a command
         // built around it.
         ConfigurableCounter counter = new ConfigurableCounter(holder, flagSource);
         counter.setModelProvider(new ProtocolSettingCommand(holder.getName(), self.getAddressable(), self.getLocatable(), counter));
         result = counter;
      } else if (id == ComponentId.ethernetRstpChannelModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // The channel monitor resolves the capability, VLAN and channel models at level B, then
         // receives a port settings command built around itself.
         FlagSource flagSource = (FlagSource)self.resolve(ComponentId.ethernetRstpCapabilityModel, ProtectionType.LEVEL_B);
         PortModeSelectionModel vlanModel = (PortModeSelectionModel)self.resolve(ComponentId.ethernetVlanModel, ProtectionType.LEVEL_B);
         MeterSource meterSource = (MeterSource)self.resolve(ComponentId.ethernetChannelModel, ProtectionType.LEVEL_B);
         EthernetMonitor monitor = new EthernetMonitor(holder, flagSource, vlanModel, meterSource);
         monitor.setCommand(new PortSettingsCommand(holder.getName(), self.getAddressable(), self.getLocatable(), monitor));
         result = monitor;
      } else if (id == ComponentId.ethernetRstpViewModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // The RSTP view depends on seven models fetched by id: the counter, channel monitor,
         // capability, VLAN, channel meter, bridge id sensor and switch models.
         ConfigurableCounter counter = (ConfigurableCounter)self.getComponent(ComponentId.ethernetRstpCounterModel);
         EthernetMonitor monitor = (EthernetMonitor)self.getComponent(ComponentId.ethernetRstpChannelModel);
         FlagSource flagSource = (FlagSource)self.getComponent(ComponentId.ethernetRstpCapabilityModel);
         HandleAccessor handleAccessor = (HandleAccessor)self.getComponent(ComponentId.ethernetVlanModel);
         MeterSource meterSource = (MeterSource)self.getComponent(ComponentId.ethernetChannelModel);
         wmt.common.sensormodels.SensorModelBase bridgeIdSensor = (wmt.common.sensormodels.SensorModelBase)self.getComponent(ComponentId.ethernetRstpStatusBridgeIdSensor);
         ModelProvider modelProvider = (ModelProvider)self.getComponent(ComponentId.ethernetSwitchModel);
         result = new wmt.common.components.NumericSettingPanel(holder, monitor, counter, flagSource, handleAccessor, meterSource, bridgeIdSensor, modelProvider);
      } else if (id == ComponentId.ethernetRstpStatusBridgeIdSensor) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         FlagSource flagSource = (FlagSource)self.getComponent(ComponentId.ethernetRstpCapabilityModel);
         wmt.radiodist.sensormodels.RstpBridgeIdSensor sensor;
         (sensor = new wmt.radiodist.sensormodels.RstpBridgeIdSensor(holder, self.getProtocolFactory(), self.getLocatable(), flagSource)).setRefreshInterval(4000);
         result = sensor;
      } else if (id == ComponentId.ethernetSwitchModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         // A ScopedView over the protocol factory, service manager and protectable; the aux port
         // capability id below builds its own new instance from the same arguments.
         result = new ScopedView(holder, self.getProtocolFactory(), self.getServiceManager(), self.getProtectable());
      } else if (id == ComponentId.allComponentsModel) {
         // The bus the port settings panel shows: the card's channels as the channel model reads them.
         result = new TimingModel(stateHolder, this.getScope(), this.getProtectable());
      } else if (id == ComponentId.auxPortAsyncCapabilityModel) {
         // The port settings panel's route list and Ethernet mode: the card's switch.
         result = new ScopedView(stateHolder, this.getProtocolFactory(), this.getServiceManager(), this.getProtectable());
      } else if (id == ComponentId.ethernetHistoryModel) {
         wmt.common.framework.NamedStateHolder holder = stateHolder;
         EthernetModelFactory self = this;
         DateAndTimeValueInterface dateTimeValue = (DateAndTimeValueInterface)self.resolve(ComponentId.dateTimeSensor, ProtectionType.LEVEL_A);
         AlarmLogSource alarmLog = (AlarmLogSource)self.resolve(ComponentId.terminalCorrelatedAlarmLogModel, ProtectionType.LEVEL_A);
         MessageFilter historyClear = (MessageFilter)self.resolve(ComponentId.historyClearModel, ProtectionType.LEVEL_A);
         ProtocolFactory protocolFactory = self.getProtocolFactory();
         wmt.common.framework.Locatable locatable = self.getLocatable();
         LocalizedString shortText = Messages.shortIntervalHistory;
         String[] args = new String[0];
         LocalizedString label = shortText;
         // Each interval service carries an IntegerParameter for its history count, labelled with
         // the localized text formatted with no arguments, and given IntValue(0) and true as its
         // remaining arguments.
         DependentService shortService = new DependentService(holder, protocolFactory, locatable, new IntegerParameter(shortText.format(false, args), syviza.definition.ProtocolObjects.shortIntervalHistoryCount, new IntValue(0), true));
         ProtocolFactory protocolFactory1 = self.getProtocolFactory();
         wmt.common.framework.Locatable locatable1 = self.getLocatable();
         LocalizedString longText = Messages.longIntervalHistory;
         String[] args1 = new String[0];
         LocalizedString label2 = longText;
         DependentService longService = new DependentService(holder, protocolFactory1, locatable1, new IntegerParameter(longText.format(false, args1), syviza.definition.ProtocolObjects.longIntervalHistoryCount, new IntValue(0), true));
         // The long and short history sensors share the date and time sensor; they differ only in
         // their interval service and interval constant.
         wmt.radiodist.sensormodels.HistorySensor longHistory = new wmt.radiodist.sensormodels.HistorySensor(holder, self.getAddressable(), self.getLocatable(), dateTimeValue, longService, wmt.radiodist.sensormodels.HistorySensor.LONG_INTERVAL);
         wmt.radiodist.sensormodels.HistorySensor shortHistory = new wmt.radiodist.sensormodels.HistorySensor(holder, self.getAddressable(), self.getLocatable(), dateTimeValue, shortService, wmt.radiodist.sensormodels.HistorySensor.SHORT_INTERVAL);
         // The bucket managers are given 672 for the short history and 30 for the long one,
         // alongside the alarm log, the history clear filter and Protection.NONE.
         wmt.common.components.SensorBucketManager shortBuckets = new wmt.common.components.SensorBucketManager(holder, shortHistory, 672, alarmLog, historyClear, wmt.common.components.Protection.NONE);
         wmt.common.components.SensorBucketManager longBuckets = new wmt.common.components.SensorBucketManager(holder, longHistory, 30, alarmLog, historyClear, wmt.common.components.Protection.NONE);
         // The dual model takes the short buckets first and the long buckets second.
         result = new DualServiceModel(holder, shortBuckets, longBuckets);
      } else {
         result = createDefaultComponent(id, stateHolder);
      }

      return result;
   }
}
