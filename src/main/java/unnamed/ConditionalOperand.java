package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.CombinedTable;
import portal.publishers.ConditionalPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import portal.publishers.IndexedValue;

import portal.config.ethernet.qos.EthernetPortConfigs;
import wmt.common.framework.ModuleType;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

/**
 * Yields the protection link type when the switchover condition holds, otherwise the value of the fallback
 * publisher.
 *
 */

public final class ConditionalOperand implements TwoWayOperation {

   /**
    * The slot being evaluated.
    */
   private final Slot config;

   private final ReadableSource source;

   private final Publisher trigger;

   private final Publisher fallback;

   /**
    * Returned type from this operation.
    */
   public static Attribute resultType = ObjectDefinitions.linkType;

   /**
    * Constructs an ConditionalOperand using the given slot and inputs.
    *
    * @param config The slot
    * @param source The source whose device type is checked
    * @param trigger The publisher of the trigger flag
    * @param fallback The publisher used when the condition does not hold
    */
   private ConditionalOperand(final Slot config,
                              final ReadableSource source,
                              final Publisher trigger,
                              final Publisher fallback) {
      this.config = config;
      this.source = source;
      this.trigger = trigger;
      this.fallback = fallback;
   }

   public static Publisher create(final Scope context, final Slot config) {
      // The composite carries the ready-filtered flow, the computed link type and the fallback
      // publisher.
      final Publisher flow = ChannelSet.createFilteredPublisher(context, new ReadyFilter());
      final Publisher state = RadioProtectionModel.createStateSource(context);
      final RateSelectionModel sourceId = new RateSelectionModel(context);
      final Publisher fallback = createDelayed(context, config);
      final TwoWayOperation eval =
         new ConditionalOperand(config, sourceId, state, fallback);
      final Publisher iduSpeed = new OperationPublisher(eval);
      return new ConditionalPublisher(flow, iduSpeed, fallback);
   }

   public final Object operate() {
      // Switchover forces PROTECTION; otherwise the fallback's current value is passed through.
      if (isSwitchover(source, trigger, config)) {
         return LinkType.PROTECTION;
      }
      else {
         return fallback.getValue();
      }

   }

   /**
    * Determine if switchover is commanded based on the device type and inputs
    * @param source - input source whose device type is checked
    * @param trigger - input whose True/False value determines switch over
    * @param config - slot whose port number is checked
    * @return - True if switch overcommanded, False if not
    */
   public static boolean isSwitchover(final ReadableSource source, final Publisher trigger, final Slot config) {
      // All four must hold: device type IDU300_GE_20X, a true trigger, and the slot being a port
      // numbered 1. A null trigger value throws on unboxing.
      if (source.getValueSource().getState() == ModuleHardwareType.IDU300_GE_20X_OPTION && (Boolean) trigger.getValue()
          && config.isPort() && config.getPortNumber() == 1) {
         return true;
      }
      else {
         return false;
      }
   }

   /**
    * Writes are ignored because the value is derived and cannot be pushed back to its inputs.
    */
   public final void inverse(final Object value) {
      // Not reversible
   }

   public static Publisher createDelayed(final Scope context, final Slot config) {
      final ColumnTable table = createBinding(context);
      // Slot positions are 1-based and table rows 0-based, so position 3 reads row 2.
      final int p = config.getPosition() - 1;
      return new IndexedValue(table, p, ObjectDefinitions.linkType);
   }

   public static ColumnTable createBinding(final Scope context) {
      final ObjectDef[] nodes = new ObjectDef[] {ObjectDefinitions.linkType};
      final TablePublisher matchTable = TablePublisher.create(context, context.getParameters(nodes));
      final ColumnTable allPorts = EthernetPortConfigs.allPortData(context);
      final InverseLookup match = new InverseLookup();
      match.register(ObjectDefinitions.linkTypeKey, ObjectDefinitions.linkType);
      // Only DAC_GE3 port data is mapped to link type through the inverse lookup.
      matchTable.putRow(ModuleType.DAC_GE3, allPorts, match);
      return new CombinedTable(matchTable);
   }

   public final Operand[] getOperands() {
      // These operand publishers are the inputs the operation depends on.
      return new Publisher[] {source, trigger, fallback};
   }

}
