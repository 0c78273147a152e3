/*
 * Builds publishers over the radio and port settings of a Scope. The central one,
 * createSourcePublisher, assembles a record from two composite publishers: radio columns built
 * from radioDefinitions through converters, mappings and a threshold evaluator, and link columns
 * built from radioLinkDefinitions. It joins them so each radio row carries link fields. The keys
 * for those columns are created once in the static block and shared by every call, so consumers
 * read columns through these constants. The other methods return single publishers from the scope
 * or wrap the record with the port enabled field.
 */
package unnamed;

public final class RadioRecordPublisherFactory {
  /**
   * These definitions feed the radio columns; createSourcePublisher requests them as one
   * definition source.
   */
  private static syviza.definition.ObjectDef radioDefinitions[] = {
          syviza.definition.ProtocolDefinitions.radioEnabled, syviza.definition.ProtocolDefinitions.radioConfig, syviza.definition.ProtocolDefinitions.radioChannel, syviza.definition.ProtocolDefinitions.radioSlot, syviza.definition.ProtocolDefinitions.radioPortMode,
          syviza.definition.ProtocolDefinitions.radioThreshold, syviza.definition.ProtocolDefinitions.radioPortEnabled
  };
  private static syviza.definition.ObjectDef radioLinkDefinitions[] = {
          syviza.definition.ProtocolDefinitions.primaryLevel, syviza.definition.ProtocolDefinitions.secondaryLevel, syviza.definition.ProtocolDefinitions.displayOption, syviza.definition.ProtocolDefinitions.commandKind, syviza.definition.ProtocolDefinitions.radioLabel
  };
  /**
   * Some keys are new LocalKey instances and others reuse ProtocolDefinitions objects directly, so
   * a column may share its key with a definition.
   */
  private static portal.publishers.PublisherKey disabledFlag;
  public static final portal.publishers.PublisherKey falseFlag;
  public static final portal.publishers.PublisherKey radioEnabledFlag;
  public static final portal.publishers.PublisherKey defaultPortDefinition;
  public static final portal.publishers.PublisherKey channelFlag;
  public static final portal.publishers.PublisherKey slotFlag;
  public static final portal.publishers.PublisherKey portModeFlag;
  public static final portal.publishers.PublisherKey thresholdFlag;
  private static portal.publishers.PublisherKey enabledPublisher;
  public static final portal.publishers.PublisherKey primaryValue;
  public static final portal.publishers.PublisherKey secondaryValue;
  public static final portal.publishers.PublisherKey displayOptionFlag;
  public static final portal.publishers.PublisherKey commandKindFlag;
  public static final portal.publishers.PublisherKey labelFlag;
  /**
   * Key under which the built record publisher is passed to getOrStore in each scope.
   */
  private static final RecordCacheKey lock;

  static {
    disabledFlag = new portal.publishers.LocalKey(false);
    falseFlag = new portal.publishers.LocalKey(false);
    radioEnabledFlag = new portal.publishers.LocalKey("RADIO_ENABLED", true);
    defaultPortDefinition = syviza.definition.ProtocolDefinitions.radioConfig;
    channelFlag = new portal.publishers.LocalKey(true);
    slotFlag = new portal.publishers.LocalKey(true);
    portModeFlag = new portal.publishers.LocalKey(true);
    thresholdFlag = new portal.publishers.LocalKey(true);
    enabledPublisher = syviza.definition.ProtocolDefinitions.radioPortEnabled;
    primaryValue = syviza.definition.ProtocolDefinitions.primaryLevel;
    secondaryValue = syviza.definition.ProtocolDefinitions.secondaryLevel;
    displayOptionFlag = new portal.publishers.LocalKey(true);
    commandKindFlag = new portal.publishers.LocalKey(true);
    labelFlag = new portal.publishers.LocalKey(true);
    lock = new RecordCacheKey();
  }

  public static portal.publishers.Publisher createPortStatus(Scope context) {
    return context.getPublisher(syviza.definition.ProtocolDefinitions.portStatus);
  }

  public static portal.publishers.Publisher createRadioStatus(Scope context) {
    return context.getTable(syviza.definition.ProtocolDefinitions.radioStatus);
  }

  public static portal.publishers.Publisher createPortRadioPublisher(Scope context) {
    // Merges the radio record with a composite that exposes portEnabled, converted, under the
    // enabledPublisher key, then wraps a field publisher reading that key with Decimal.ZERO.
    portal.publishers.RecordPublisher cCasePublisher = createSourcePublisher(context);
    portal.publishers.CompositePublisher compositePublisher = new portal.publishers.CompositePublisher(context.getDefinitionSource(new syviza.definition.ObjectDef[]{syviza.definition.ProtocolDefinitions.portEnabled}));
    compositePublisher.addConverted(enabledPublisher, syviza.definition.ProtocolDefinitions.portEnabled, new PortEnabledConverter());
    portal.publishers.MergedPublisher r = new portal.publishers.MergedPublisher(cCasePublisher, compositePublisher);
    return new portal.publishers.WrappedPublisher(new portal.publishers.FieldPublisher(r, enabledPublisher, Decimal.ZERO));
  }

  public static portal.publishers.Publisher createCdfPublisher(Scope context) {
    return portal.publishers.PublisherUtils.wrap(context.getPublisher(syviza.definition.ProtocolDefinitions.radioInstalled));
  }

  public static portal.publishers.RecordPublisher createSourcePublisher(Scope context) {
    portal.publishers.Publisher cdfPublisher = createCdfPublisher(context);
    portal.publishers.DefinitionSource selector = context.getDefinitionSource(radioDefinitions);
    portal.publishers.CompositePublisher compositePublisher = new portal.publishers.CompositePublisher(selector);
    // Each add call binds an output key to one definition: addConverted through a converter
    // object, addMapped with two given values, and addEvaluated through an evaluator.
    compositePublisher.addConverted(disabledFlag, defaultPortDefinition, new StatusConverter());
    compositePublisher.addMapped(falseFlag, syviza.definition.ProtocolDefinitions.radioEnabled, RadioMode.PRIMARY, RadioMode.SECONDARY);
    compositePublisher.addConverted(radioEnabledFlag, syviza.definition.ProtocolDefinitions.radioEnabled, new RadioEnabledConverter());
    compositePublisher.addConverted(channelFlag, syviza.definition.ProtocolDefinitions.radioChannel, ChannelMapping.DEFAULT);
    compositePublisher.addConverted(slotFlag, syviza.definition.ProtocolDefinitions.radioSlot, Slot.ANY);
    compositePublisher.addConverted(portModeFlag, syviza.definition.ProtocolDefinitions.radioPortMode, syviza.definition.EthernetPortMdiX.ethernetPortMdiX);
    // The evaluator gets the threshold definition's default value as a string and
    // PublisherUtils.none().
    compositePublisher.addEvaluated(thresholdFlag, new ThresholdEvaluator(selector, syviza.definition.ProtocolDefinitions.radioThreshold, String.valueOf(syviza.definition.ProtocolDefinitions.radioThreshold.getDefaultValue()), portal.publishers.PublisherUtils.none()));
    portal.publishers.RecordPublisher radioRecord = compositePublisher;
    portal.publishers.DefinitionSource linkSelector = context.getDefinitionSource(radioLinkDefinitions);
    portal.publishers.CompositePublisher linkPublisher = new portal.publishers.CompositePublisher(linkSelector);
    linkPublisher.addMapped(displayOptionFlag, syviza.definition.ProtocolDefinitions.displayOption, DisplayOption.defaultOption, DisplayOption.firstOption);
    linkPublisher.addMapped(commandKindFlag, syviza.definition.ProtocolDefinitions.commandKind, CommandKind.FOURTH_KIND, CommandKind.FIRST_KIND);
    linkPublisher.addConverted(labelFlag, syviza.definition.ProtocolDefinitions.radioLabel, new LabelConverter());
    // When the installed flag allows, the link fields come from linkPublisher; otherwise
    // they are deferred to the radio record.
    portal.publishers.ConditionalTable linkTable = new portal.publishers.ConditionalTable(cdfPublisher, linkPublisher, new portal.publishers.DefaultRowTable(radioRecord, access$700()));
    // A full graph is built on every call, and the result goes through getOrStore under the lock
    // key, which binds it to this scope.
    return (portal.publishers.RecordPublisher) context.getOrStore(new portal.publishers.RecordPublisher(new portal.publishers.JoinedTable(radioRecord, linkTable)), lock);
  }

  // Default values for the radio link fields
  static portal.publishers.Row access$700() {
    portal.publishers.ParameterMap values;
    (values = new portal.publishers.ParameterMap()).put(primaryValue, Decimal.ZERO);
    values.put(secondaryValue, Decimal.ZERO);
    values.put(displayOptionFlag, DisplayOption.firstOption);
    values.put(commandKindFlag, CommandKind.FIRST_KIND);
    values.put(labelFlag, "");
    return new portal.publishers.Row(values);
  }

  /** The radio record's columns under the names of the tributary adapter (MonitoredModelAdapter). */
  public static final portal.publishers.PublisherKey activeColumn = radioEnabledFlag;
  /**
   * Like activeColumn, these copy keys assigned in the static block, so they must stay declared
   * below it.
   */
  public static final portal.publishers.PublisherKey labelColumn = labelFlag;
  /**
   * levelColumn and firstValueColumn are the same key, so both read the primary level.
   */
  public static final portal.publishers.PublisherKey levelColumn = primaryValue;
  public static final portal.publishers.PublisherKey firstValueColumn = primaryValue;
  public static final portal.publishers.PublisherKey secondValueColumn = secondaryValue;
}
