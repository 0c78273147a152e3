/*
 * Keeps a port table and a mode value in sync in both directions. operate() reads the table's
 * active rows and the role selection and returns the matching Status. inverse() runs applyMode,
 * which rewrites the rows, the selection and the enabled flag from a Status. buildChooser wires
 * one instance into an OperationPublisher with its four operands and puts it behind a switch on
 * the primary module type. When no mode matches the active rows, operate() writes a fallback mode
 * back into the table and reports it as the table's status text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * TwoWayOperation over a per-row port table: operate() derives a mode from the active rows and the
 * selection, and inverse() writes a mode back into them.
 */
public final class EthernetModeOperation
  implements portal.publishers.TwoWayOperation
{
  /**
   * Each row holds an index under activeKey and a port code under vlanKey; operate() counts a row
   * only when its activeKey value is nonzero, and applyMode writes 0 into both cells of unused
   * rows.
   */
  private portal.publishers.ParameterSet table;
  /**
   * Holds either a role ValueKind or ValueKind.NONE; any value other than NONE decides the mode in
   * operate() before the port rows are looked at.
   */
  private final portal.publishers.Publisher selection;
  private final portal.publishers.Publisher enabled;
  private final RateSelectionModel status;
  /**
   * The order is table, selection, status, enabled; getOperands hands out this same array on every
   * call.
   */
  private portal.publishers.Publisher[] operands;
  private static syviza.definition.ObjectDef activeKey = syviza.definition.ObjectDefinitions.PORT_ACTIVE;
  private static syviza.definition.ObjectDef vlanKey = syviza.definition.ObjectDefinitions.PORT_NUMBER;
  private static final ScopeKey publisherKey = new ScopeKey();

  /**
   * Wraps the stored chooser so that its result passes through ResultAdapter, with the chooser as
   * the expression's source.
   */
  public static portal.publishers.Publisher wrapChooser(Scope environment)
  {
    portal.publishers.Publisher chooser = buildChooser(environment);
    return new portal.publishers.OperationExpression(new ResultAdapter(chooser), chooser);
  }

  public static portal.publishers.Publisher buildChooser(Scope environment)
  {
    // This publisher becomes the enabled operand, which applyMode sets to FALSE for every mode
    // except transparentMode.
    portal.publishers.Publisher linkPublisher = environment.getKeyedPublisher(LinkBundle.defaults, IncrementOperation.toBoolean(false));
    portal.publishers.OperationPublisher operation = new portal.publishers.OperationPublisher(new EthernetModeOperation(environment.getParameters(new syviza.definition.ObjectDef[] { activeKey, vlanKey }), createSelector(environment), linkPublisher, new RateSelectionModel(environment)));

    portal.publishers.Publisher primary = CircuitViewModel.forContext(environment).getPrimary();
    // Switches on the primary module type: DAC_GE3 always reads as transparentMode, and other
    // types go to the operation.
    portal.publishers.SwitchPublisher chooser = new portal.publishers.SwitchPublisher("VlanChooser", primary, operation);
    chooser.addCase(wmt.common.framework.ModuleType.DAC_GE3, new portal.publishers.Constant(Status.transparentMode));

    // The chooser is kept in the environment under the single static publisherKey, and the value
    // returned is what getOrStore gives back.
    return (portal.publishers.Publisher) environment.getOrStore(chooser, publisherKey);
  }

  public static portal.publishers.Publisher createSelector(Scope environment)
  {
    // The selector yields the MODE_SELECTION value while the wrapped MODE_SOURCE permits it and
    // ValueKind.NONE otherwise, so operate() sees NONE as "no role".
    portal.publishers.FilteredPublisher match = new portal.publishers.FilteredPublisher(environment.getCachedPublisher(syviza.definition.ObjectDefinitions.MODE_SELECTION), new ValueMatcher(ValueKind.TYPE));

    portal.publishers.Publisher source = createSource(environment);
    portal.publishers.Constant fallback = new portal.publishers.Constant(ValueKind.NONE);
    return new portal.publishers.SwitchPublisher(source, match, fallback);
  }

  public static portal.publishers.Publisher createSource(Scope environment)
  {
    return portal.publishers.PublisherUtils.wrap(environment.getCachedPublisher(syviza.definition.ObjectDefinitions.MODE_SOURCE));
  }

  private EthernetModeOperation(portal.publishers.ParameterSet table, portal.publishers.Publisher selection, portal.publishers.Publisher enabled, RateSelectionModel status)
  {
    this.table = table;
    this.selection = selection;
    this.enabled = enabled;
    this.status = status;
    operands = new portal.publishers.Publisher[] { new portal.publishers.OperandWrapper(this.table), this.selection, this.status, this.enabled };
  }

  /**
   * Applies a mode in three steps: it clears enabled for non-transparent modes, sets the
   * selection, and then rewrites the port rows.
   */
  private void applyMode(Status mode)
  {
    if (mode != Status.transparentMode) {
      enabled.setValue(Boolean.FALSE);
    }

    PortType[] portTypes;

    // Aggregated modes store their role in selection and lay out the transparentMode ports;
    // operate() later restores the mode from the role alone.
    if (mode.isAggregated()) {
      portTypes = Status.transparentMode.getPortTypes();
      selection.setValue(mode.getRole());
    } else {
      portTypes = mode.getPortTypes();
      selection.setValue(ValueKind.NONE);
    }

    // Example: two port types in a four-row table give rows 0 and 1 active values 1 and 2 with
    // their port codes, and the next loop zeroes rows 2 and 3.
    for (int i = 0; i < portTypes.length; i++) {
      table.setCell(i, activeKey, new Decimal(i + 1));
      table.setCell(i, vlanKey, new Decimal(portTypes[i].getNumber()));
    }

    // Clear the rows that the mode does not use.
    for (int i = portTypes.length; i < table.rowCount(); i++) {
      table.setCell(i, activeKey, new Decimal(0.0D));
      table.setCell(i, vlanKey, new Decimal(0.0D));
    }
  }

  /**
   * Returns only DEFAULT_PROFILE for vlanMode, and DEFAULT, TRUNK and VLAN profiles for every
   * other mode, including null.
   */
  public static List componentsFor(Status mode)
  {
    List components = new ArrayList();
    if (mode != Status.vlanMode) {
      components.add(wmt.common.components.PortProfile.DEFAULT_PROFILE);
      components.add(wmt.common.components.PortProfile.TRUNK_PROFILE);
      components.add(wmt.common.components.PortProfile.VLAN_PROFILE);
    } else {
      components.add(wmt.common.components.PortProfile.DEFAULT_PROFILE);
    }
    return components;
  }

  public final void inverse(Object value)
  {
    applyMode((Status)value);
  }

  /**
   * A non-NONE selection wins through Status.fromRole. Otherwise the first mode in allModes whose
   * port types equal the active ports, ignoring order, is returned.
   */
  public final Object operate()
  {
    List activePorts = new ArrayList();
    for (int i = 0; i < table.rowCount(); i++) {
      if (((Decimal)table.getCell(i, activeKey)).intValue() != 0) {
        activePorts.add(PortType.fromCode(((Decimal)table.getCell(i, vlanKey)).intValue()));
      }
    }
    // The identity check against ValueKind.NONE treats every other value as a role.
    boolean hasRole = selection.getValue() != ValueKind.NONE;

    if (hasRole) {
      return Status.fromRole((ValueKind)selection.getValue());
    }

    Status[] modes = Status.allModes;
    int count = modes.length;

    // Modes without port types are skipped. The length check runs before the set comparison, so
    // active [B, A] matches a mode with [A, B] but not one with [A, B, C].
    for (int i = 0; i < count; i++) {
      Status mode = modes[i];
      PortType[] portTypes = mode.getPortTypes();
      if ((activePorts != null) && (portTypes != null))
      {
        boolean matches;
        if (activePorts.size() != portTypes.length) {
          matches = false;
        } else {
          matches = new HashSet(activePorts).equals(new HashSet(Arrays.asList(portTypes)));
        }
        if (matches) {
          return mode;
        }
      }
    }
    // No mode has exactly these ports: fall back to a default mode and report it.
    Status fallback = status.getValueSource().getState() == ModuleHardwareType.IDU300_SPE_OPTION ? Status.transparentGroupMode : Status.transparentMode;

    // The warning is filled with "Invalid/Unknown" and the fallback's label, and is shown on the
    // table itself.
    table.setStatusText(DelayedRepaintHelper.formatMessage(Messages.MODE_FALLBACK_WARNING.getText(false, new String[0]), "Invalid/Unknown", fallback.getLabel()));

    // Writing the fallback back means that reading the value also changes the table, selection and
    // enabled flag.
    applyMode(fallback);
    return fallback;
  }

  public final portal.publishers.Operand[] getOperands()
  {
    return operands;
  }
}
