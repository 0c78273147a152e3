/*
 * Keeps a running list of physical components built for a terminal type, and getComponents returns
 * it as an array. Each add path resolves a context, turns a module type into cells (two for RAC
 * and RAC_SPE, none for NONE, one otherwise) and appends them. removeComponent resets the list to
 * the NCC cell at the IDU context. Each cell is named by the resolver and placed by the terminal's
 * slot lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ResultCollector
  implements wmt.common.framework.ComponentCollector
{
  private final Scope scope;
  private final NameResolver resolver;
  private List results = new ArrayList();

  /**
   * The resolver goes through Preconditions.requireNonNull before it is stored; the scope is not
   * checked.
   */
  public ResultCollector(NameResolver nameResolver, Scope scope) {
    this.scope = scope;
    Preconditions.requireNonNull(nameResolver);
    this.resolver = nameResolver;
  }

  /**
   * Maps a configured slot number to a location. Slots 1 to free are session type, and the fixed
   * slots after them are framing type. With 4 free and 2 fixed slots, slot 3 is session type, slot
   * 5 is framing type, and slot 0 or 7 leaves the layer null.
   */
  public final wmt.common.framework.PhysicalLocation getLocation(TerminalType attrs, int configuredSlot) {
    int freeSlotCount = attrs.getFreeSlotCount();
    int fixedSlotCount = attrs.getFixedSlotCount();
    int lastFreeSlotIndex = freeSlotCount;
    int lastFixedSlotIndex = freeSlotCount + fixedSlotCount;
    wmt.common.framework.SignalType layer = null;
    if (configuredSlot >= 1 && configuredSlot <= lastFreeSlotIndex)
      layer = wmt.common.framework.SignalType.sessionType;
    else if (configuredSlot > lastFreeSlotIndex && configuredSlot <= lastFixedSlotIndex)
      layer = wmt.common.framework.SignalType.framingType;
    int slotIndex0 = wmt.common.framework.PhysicalLocation.computeIndex(attrs, layer, configuredSlot);
    wmt.common.framework.PhysicalLocation cands = attrs.findSlotByLocation(layer, slotIndex0);
    // If the terminal has no slot at the computed index, the method throws
    // IllegalArgumentException.
    if (cands == null)
      throw new IllegalArgumentException();
    return cands;
  }

  public final void removeComponent(TerminalType attrs) {
    // The list is cleared before attrs is checked, so it ends up empty even when attrs is
    // rejected.
    results.clear();
    Preconditions.requireNonNull(attrs);
    results.addAll(Arrays.asList(buildCells(attrs, wmt.common.framework.ModuleType.NCC, wmt.common.framework.ContextId.IDU)));
  }

  public final void addComponent(TerminalType attrs, wmt.common.framework.ModuleType type, int slot) {
    wmt.common.framework.PhysicalLocation location = getLocation(attrs, slot);
    wmt.common.framework.ContextId token = location.toContextId();
    // An NCC module always uses the IDU context, whatever the slot resolves to.
    if (type == wmt.common.framework.ModuleType.NCC)
      token = wmt.common.framework.ContextId.IDU;
    wmt.common.framework.PhysicalComponent[] components = buildCells(attrs, type, token);
    results.addAll(Arrays.asList(components));
  }

  /**
   * Works like addComponent, but takes the context directly and also returns the cells it
   * recorded.
   */
  public final wmt.common.framework.PhysicalComponent[] collectWith(TerminalType spec, wmt.common.framework.ModuleType type, wmt.common.framework.ContextId location) {
    wmt.common.framework.PhysicalComponent[] components = buildCells(spec, type, location);
    results.addAll(Arrays.asList(components));
    return components;
  }

  public final wmt.common.framework.PhysicalComponent[] getComponents() {
    // Returns a new array. The list keeps growing across add calls until removeComponent resets
    // it.
    return (wmt.common.framework.PhysicalComponent[])results.toArray(new wmt.common.framework.PhysicalComponent[results.size()]);
  }

  private wmt.common.framework.PhysicalComponent[] buildCells(TerminalType terminal, wmt.common.framework.ModuleType type, wmt.common.framework.ContextId token) {
    wmt.common.framework.PhysicalComponent[] componentSet;
    // RAC and RAC_SPE each expand to their own cell plus an ODU cell at the token's ODU context.
    if (type == wmt.common.framework.ModuleType.RAC)
      componentSet = new wmt.common.framework.PhysicalComponent[] {
        buildCell(terminal, wmt.common.framework.ModuleType.RAC, token),
        buildCell(terminal, wmt.common.framework.ModuleType.ODU, token.getOdu()),
      };
    else if (type == wmt.common.framework.ModuleType.RAC_SPE)
      componentSet = new wmt.common.framework.PhysicalComponent[] {
        buildCell(terminal, wmt.common.framework.ModuleType.RAC_SPE, token),
        buildCell(terminal, wmt.common.framework.ModuleType.ODU, token.getOdu()),
      };
    else if (type == wmt.common.framework.ModuleType.NONE)
      componentSet = new wmt.common.framework.PhysicalComponent[0];
    else
      componentSet = new wmt.common.framework.PhysicalComponent[] {
        buildCell(terminal, type, token),
      };
    return componentSet;
  }

  private wmt.common.framework.PhysicalComponent buildCell(TerminalType spec, wmt.common.framework.ModuleType type, wmt.common.framework.ContextId token) {
    // A token with no matching slot on the terminal throws IllegalArgumentException.
    wmt.common.framework.PhysicalLocation pos = spec.findSlotByType(token);
    if (pos == null)
      throw new IllegalArgumentException();
    return createCell(type, pos);
  }

  /**
   * Any exception while resolving the name or building the component is printed and fails the
   * assertion when assertions are enabled. Otherwise null is returned and ends up in the cell
   * array.
   */
  private wmt.common.framework.PhysicalComponent createCell(wmt.common.framework.ModuleType type, wmt.common.framework.PhysicalLocation placement) {
    wmt.common.framework.SimplePhysicalComponent component = null;
    String cells = null;

    try {
      cells = resolver.resolve(type);
      // The module type's protected flag becomes the component's redundancy flag.
      boolean redundant = type.isProtected();
      scope.withFramework(placement.toContextId());
      component = new wmt.common.framework.SimplePhysicalComponent(type, cells, placement, redundant);
    }
    catch (Exception exception) {
      exception.printStackTrace();
      assert false;
    }

    return component;
  }
}
