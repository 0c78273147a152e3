/*
 * Builds and holds the network of publishers that make up one channel: enabled state, target,
 * active flag, value outputs, alternates and a control value. The static create wires them from a
 * ProtocolFactory, a scope node and a Slot, then hands them to the constructor by position. The
 * other methods expose those publishers, read the enabled and active flags once their publishers
 * are ready, reset the enabled and target values, and build a counter expression on the control
 * publisher.
 */
package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.PublisherFactory;
import portal.publishers.ValuePublisher;
import syviza.definition.AttributeDefinition;
import syviza.definition.AttributeDefinitions;

public final class PortalChannel
    implements Resettable {

  private String name;

  private int index;

  private int count;

  private final Slot context;

  private final Publisher enabledValue;

  private final Publisher primary;

  private final Publisher targetValue;

  private final Publisher activeFlag;

  private final Publisher secondary;

  private final Publisher extra;

  private final Publisher valueOut;

  private Publisher alternate;

  private Publisher alternate2;

  private final Publisher control;

  /**
   * Builds every publisher for the channel from one pair of metadata and scope node; the
   * channel-enabled publisher is created first because the combined-condition, target, alarm and
   * true-expression publishers all take it as an input.
   */
  public static PortalChannel create(String name,
                                     int index,
                                     int count,
                                     Slot context,
                                     FrameworkNode scopeProvider,
                                     ProtocolFactory metadata) {
    // This Scope is shared by the target, alarm and source publishers below.
    Scope scope = new Scope(metadata, scopeProvider);

    ChannelParts parts = ChannelParts.create(metadata, scopeProvider, context);
    Publisher channelEnabled = ExclusiveSelector.create(metadata,
                                                        scopeProvider,
                                                        parts.getFirst(),
                                                        context);


    // The combined condition depends on both the scope-level enabled publisher and the
    // channel-enabled publisher, passing both as operands.
    Publisher scopeEnabled = ExclusiveSelector.createPlain(scope);
    Publisher conditionPublisher1 = new OperationExpression(
        new StateCondition(scopeEnabled,
                           context,
                           channelEnabled),
        scopeEnabled,
        channelEnabled);

    Publisher sourceValue = ConditionOperator.create(metadata,
                                                     scopeProvider,
                                                     context);

    // The raw target value combines rate, VLAN and protection-state sources, each built from the
    // same scope, gated by the channel-enabled publisher.
    Publisher targetVlan = EthernetModeOperation.buildChooser(scope);
    Publisher targetProtectionStateSource =
        RadioProtectionModel.createStateSource(scope);
    RateSelectionModel targetRate = new RateSelectionModel(scope);
    Publisher rawTargetValue = new ValuePublisher(new ConditionalOperation(context,
      targetRate,
      targetVlan,
      targetProtectionStateSource,
      channelEnabled));

    Publisher alarmState = TriStateGate.create(scope, context, channelEnabled);
    Publisher alarmSource = ConditionalOperand.create(scope, context);

    Publisher currentSource = RadioProtectionModel.createStateSource(scope);
    RateSelectionModel sourceRate = new RateSelectionModel(scope);
    Publisher sourceSelection = new PanelBindings(metadata, scopeProvider).
        getStateSource();
    Publisher sourceVlan = EthernetModeOperation.buildChooser(scope);
    // The adjusted source is an expression over four operands, with an OverrideCondition on the
    // selection and VLAN publishers.
    Publisher adjustedSource = new OperationExpression(
        new Operand[] {
        sourceVlan, sourceSelection, sourceRate, currentSource}, new OverrideCondition(sourceSelection,
      sourceVlan,
      context));

    // A second Scope over the same metadata and node, so the publishers that feed the true
    // expression come from their own scope rather than the one above.
    Scope scopeClone1 = new Scope(metadata, scopeProvider);
    Publisher scopeValue = EthernetModeOperation.buildChooser(scopeClone1);
    Publisher scopeAlarmSource = ConditionalOperand.create(scopeClone1, context);
    Publisher scopeAlarmState = TriStateGate.create(scopeClone1, context, channelEnabled);

    Publisher trueExpr = new ValuePublisher(new AlarmStateOperation(scopeValue,
        scopeAlarmState,
        channelEnabled,
        new RateSelectionModel(scopeClone1),
        scopeAlarmSource,
        context));

    ConditionalPublisher.create(metadata,
                                scopeProvider,
                                channelEnabled,
                                context);

    // The control publisher reads CHANNEL_CONTROL for this slot's position, with Decimal.ZERO as
    // its default.
    Publisher control = PublisherFactory.create(
        scope.getParameters(new syviza.definition.ObjectDef[] {AttributeDefinitions.CHANNEL_CONTROL}),
        AttributeDefinitions.CHANNEL_CONTROL,
        Decimal.ZERO,
        ColumnTable.INSTANCE_COLUMN,
        context.toPosition());

    // Arguments match the constructor by position: channelEnabled becomes enabledValue,
    // conditionPublisher1 primary, parts.getSecond() targetValue, sourceValue activeFlag,
    // adjustedSource secondary, rawTargetValue alternate, alarmState valueOut, alarmSource
    // alternate2, trueExpr extra and control control. All are Publishers, so a swap still
    // compiles.
    return new PortalChannel(name,
                         index,
                         count,
                         context,
                         channelEnabled,
                         conditionPublisher1,
                         parts.getSecond(),
                         sourceValue,
                         adjustedSource,
                         rawTargetValue,
                         alarmState,
                         alarmSource,
                         trueExpr,
                         control);
  }


  public PortalChannel(String name,
                   int index,
                   int count,
                   Slot context,
                   Publisher enabledValue,
                   Publisher primary,
                   Publisher targetValue,
                   Publisher activeFlag,
                   Publisher secondary,
                   Publisher alternate,
                   Publisher valueOut,
                   Publisher alternate2,
                   Publisher extra,
                   Publisher control) {
    this.valueOut = valueOut;
    this.alternate2 = alternate2;
    this.alternate = alternate;
    this.context = context;
    this.name = name;
    this.index = index;
    this.count = count;
    this.enabledValue = enabledValue;
    this.primary = primary;
    this.targetValue = targetValue;
    this.activeFlag = activeFlag;
    this.secondary = secondary;
    this.extra = extra;
    this.control = control;

  }

  /**
   * Publishes false to the enabled publisher and zero to the target publisher; the other
   * publishers are left as they are.
   */
  public final void reset(boolean update) {
    enabledValue.publish(IncrementOperation.toBoolean(false));
    targetValue.publish(new Decimal(0D));
  }

  public final Publisher getEnabledValue() {
    return enabledValue;
  }

  public final Publisher getExtra() {
    return secondary;
  }

  /**
   * Returns false until the publisher is ready, so the Boolean cast only runs on a ready value.
   */
  public final boolean isEnabled() {
    return enabledValue.isReady() && (Boolean) enabledValue.getValue();
  }

  public final Publisher getActiveFlag() {
    return activeFlag;
  }

  public final Publisher getValueOut() {
    return valueOut;
  }

  public final boolean isActive() {
    return activeFlag.isReady() && (Boolean) activeFlag.getValue();
  }

  public final Publisher getTargetValue() {
    return targetValue;
  }

  public final String getName() {
    return name;
  }

  public final int getCount() {
    return count;
  }

  public final int getIndex() {
    return index;
  }

  public final Slot getContext() {
    return this.context;
  }

  /** Same as {@link #getContext}. */
  public final Slot getSlot() {
    return this.context;
  }

  /**
   * Returns eight publishers in a fixed order; secondary and control are not included.
   */
  public final Operand[] getAllPublishers() {
    return new Operand[] {
        enabledValue,
        targetValue,
        activeFlag,
        valueOut,
        primary,
        alternate,
        alternate2,
        extra
    };
  }


  public final Publisher getPrimary() {
    return primary;
  }

  public final Publisher getAlternate() {
    return alternate;
  }

  public final Publisher getAlternate2() {
    return alternate2;
  }

  public final Publisher getControl() {
    return extra;
  }

  /**
   * Counts against the control publisher with a constant one above the step count, for example
   * steps 3 gives Constant(4).
   */
  public final Publisher buildCounter(int steps) {
    return new OperationExpression(
        new CountOperation(),
        control,
        new Constant(steps+1));
  }
}
