package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.Cell;
import portal.publishers.ColumnKey;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.ParameterMap;
import portal.publishers.RowProvider;
import portal.publishers.TableUtils;
import portal.publishers.WidgetUpdateListener;

import unnamed.AttributeKeys;
import unnamed.EncodingEnum;
import unnamed.FrameworkNode;
import unnamed.IncrementOperation;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;
import unnamed.SetUtils;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectedPair;
import wmt.common.framework.SortedChangeSet;

/**
 * Builds the rows of a multicast circuit table and applies edited rows back to the modules.
 */
public class CircuitModel implements RowProvider
{
  private BundleTable modules;
  private Publisher localCircuit;
  private Publisher remoteCircuit;
  private Publisher localPorts;
  private Publisher remotePorts;

  public CircuitModel(Publisher localCircuit, BundleTable modules, Publisher remoteCircuit,
      Publisher localPorts, Publisher remotePorts)
  {
    this.localCircuit = localCircuit;
    this.modules = modules;
    this.remoteCircuit = remoteCircuit;
    this.localPorts = localPorts;
    this.remotePorts = remotePorts;
  }

  /**
   * Creates lookup table of current connection.
   * @return Map all existing connections.
   */
  private Map buildConnectionMap()
  {
    Map connectionMap = new HashMap();
    Iterator rowIterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(modules));
    while (rowIterator.hasNext())
    {
      Cell row = (Cell) rowIterator.next();
      // Only unified rows contribute connections.
      if (((Boolean) row.getValue(CircuitBuilder.unifiedKey)).booleanValue())
      {
        CircuitConnectable localEnd = (CircuitConnectable) row.getValue(CircuitBuilder.portSlots[0].primary);
        CircuitConnectable remoteEnd = (CircuitConnectable) row.getValue(CircuitBuilder.portSlots[1].primary);
        PortRange range = (PortRange) row.getValue(CircuitBuilder.portSlots[0].secondary);
        for (Iterator i = range.iterator(); i.hasNext();)
        {
          int port = ((Integer) i.next()).intValue();
          // Keyed by local module and port; each value collects the contexts of every remote end
          // on that port.
          Set connections =
              (Set) SetUtils.putIfAbsent(connectionMap, new ConnectablePort(localEnd, port), new HashSet());
          connections.add(remoteEnd.getContextId());
        }
      }
    }
    return connectionMap;
  }

  /**
   * Creates a lookup of the directions used at each port of each module.
   * @return Map module to port to list of directions.
   */
  private Map buildRangeMap()
  {
    Map rangeMap = new HashMap();
    for (int index = 0; index < modules.getRowCount(); index++)
    {
      // The first port slot counts as OUT and every later slot as IN.
      ConnectionDirection default2ndRange = ConnectionDirection.OUT;
      for (ContextPair pair : CircuitBuilder.portSlots)
      {
        ConnectionDirection connection = ConnectionDirection.selectIf(
            ((Boolean) modules.getValue(index, CircuitBuilder.unifiedKey)).booleanValue(),
            default2ndRange);
        Map localMap = (Map) SetUtils.putIfAbsent(rangeMap, modules.getValue(index, pair.primary), new HashMap());
        PortRange range = (PortRange) modules.getValue(index, pair.secondary);
        // Both ends inclusive: range 3..5 adds an entry for ports 3, 4 and 5.
        for (int i = range.getMin(); i <= range.getMax(); i++)
        {
          List connectedValues = (List) SetUtils.putIfAbsent(localMap, CheckBoxSlotSelectorWidget.boxInteger(i), new ArrayList());
          connectedValues.add(connection);
        }
        default2ndRange = ConnectionDirection.IN;
      }
    }
    return rangeMap;
  }

  /**
   * Collects for each module the ports that are not used in the outgoing direction.
   * @return Map module to set of ports.
   */
  private Map buildValueMap()
  {
    Map valueMap = new HashMap();
    for (int index = 0; index < modules.getRowCount(); index++)
    {
      ConnectionDirection default2ndRange = ConnectionDirection.OUT;
      for (ContextPair pair : CircuitBuilder.portSlots)
      {
        ConnectionDirection connection = ConnectionDirection.selectIf(
          ((Boolean) modules.getValue(index, CircuitBuilder.unifiedKey)).booleanValue(),
          default2ndRange);
        // Ports whose direction is not OUT are collected.
        if(!ConnectionDirection.OUT.equals(connection))
        {
          Set localSet = (Set) SetUtils.putIfAbsent(valueMap, modules.getValue(index, pair.primary), new HashSet());
          Collection value = ((PortRange) modules.getValue(index, pair.secondary)).getValues();
          localSet.addAll(value);
        }
        default2ndRange = ConnectionDirection.IN;
      }
    }
    return valueMap;
  }

  /** 
   * Collects for each module the ports of the rows that are not unified.
   * @return Map module to set of ports.
   */
  private Map buildFreeMap()
  {
    Map valueMap = new HashMap();
    for (int index = 0; index < modules.getRowCount(); index++)
    {
      if(!((Boolean) modules.getValue(index, CircuitBuilder.unifiedKey)).booleanValue())
      {
        for (ContextPair pair : CircuitBuilder.portSlots)
        {
          Set localSet = (Set) SetUtils.putIfAbsent(valueMap, modules.getValue(index, pair.primary), new HashSet());
          Collection value = ((PortRange) modules.getValue(index, pair.secondary)).getValues();
          localSet.addAll(value);
        }
      }
    }
    return valueMap;
  }

  /**
   *  Looks up the set stored for a module.
   *  @param map map of sets per module
   *  @param circuit module used as the key
   *  @return Set found value or empty if not found.
   */
  private static Set lookupSet(Map map, CircuitConnectable circuit)
  {
    // The default set is new and not stored in the map.
    return (Set) SetUtils.getOrDefault(map, circuit, new HashSet());
  }

  /**
   * Collects the contexts already connected to the ports of a row.
   * @param remoteEnd Endpoint of a given remote modules
   * @param direction Direction of the given remote modules
   * @param rangeMap connections per module and port.
   * @param localRange Local Circuit Local range.
   * @param remoteRange Remote Circuit Remote range.
   * @return Set of connected contexts, without the remote end's own.
   */
  private Set collectRemoteSet(CircuitEndpoint remoteEnd, ConnectionDirection direction, Map rangeMap, CircuitRange localRange, CircuitRange remoteRange)
  {
    Set exclusions = new HashSet();
    // For OUT the local ports are looked up, for IN the remote end's ports; for any other
    // direction the set stays empty.
    if(ConnectionDirection.OUT.equals(direction))
    {
      exclusions = new HashSet();
      for(Iterator i = localRange.getRange().iterator(); i.hasNext();)
      {
        int index = ((Integer) i.next()).intValue();
        // putIfAbsent stores an empty set for unknown ports, so the lookup grows the map.
        exclusions.addAll((Collection) SetUtils.putIfAbsent(rangeMap, new ConnectablePort((CircuitConnectable) localCircuit.getValue(), index), new HashSet()));
      }
    }
    else if (ConnectionDirection.IN.equals(direction))
    {
      exclusions = new HashSet();
      for(Iterator i = remoteRange.getRange().iterator(); i.hasNext();)
      {
        int index = ((Integer) i.next()).intValue();
        exclusions.addAll((Collection) SetUtils.putIfAbsent(rangeMap, new ConnectablePort(remoteEnd.getConnectable(), index), new HashSet()));
      }
    }
    // A null remote end (the spare row) skips removing its own context.
    if (remoteEnd != null)
    {
      exclusions.remove(remoteEnd.getConnectable().getContextId());
    }
    return exclusions;
  }

  /**
   * For direction IN returns the union of both sets, extended by every key of
   * containsMap whose directions contain the opposite direction; otherwise
   * returns the first set.
   * @param opposite first set
   * @param same second set
   * @param direction Direction of the given remote modules
   * @param containsMap directions used per port
   * @return the merged set.
   */
  private static Set mergeSets(Set opposite, Set same, ConnectionDirection direction, Map containsMap)
  {
    Set intersection = new HashSet(opposite);
    intersection.addAll(same);
    
    if (ConnectionDirection.IN.equals(direction))
    {
      for (Iterator i = containsMap.entrySet().iterator(); i.hasNext();)
      {
        Map.Entry entry = (Map.Entry) i.next();
        if (((List) entry.getValue()).contains(direction.opposite()))
        {
          intersection.add(entry.getKey());
        }
      }
      return intersection;
    }
    else
    {
      // Adds the set to itself, so it stays unchanged; the non-IN path returns the first set only.
      intersection.addAll(intersection);
    }
    
    return opposite;
  }

  /**
   * Returns the directions used at the given port of the given module.
   * @param location module, may be null
   * @param range port number
   * @param rangeMap directions per module and port
   * @return List of directions, empty when location is null.
   */
  private static List getIndexList(CircuitConnectable location, int range, Map rangeMap)
  {
    if(location == null)
    {
      return new ArrayList();
    }
    
    // Unknown locations and ports are inserted with empty values, so the map is modified.
    Map localMap = (Map)SetUtils.putIfAbsent(rangeMap, location, new HashMap());
    List used = (List)SetUtils.putIfAbsent(localMap, CheckBoxSlotSelectorWidget.boxInteger(range), new ArrayList());
    return used;
  }

  /**
   * Checks whether the direction may be chosen for a port.
   * @param  used the directions already used at the port
   * @param  direction Direction of the given remote modules
   * @return true if direction is IN or the port is not used as IN.
   */
  private static boolean isDirectionAllowed(List used, ConnectionDirection direction)
  {
    if (ConnectionDirection.IN.equals(direction))
    {
      return true;
    }
    
    if(!used.contains(ConnectionDirection.IN))
    {
      return true;
    }
    
    return false;
  }

  /**
   * Creates a range for the given location and port 
   * @param location CircuitConnectable for the Given location associated with original circuit
   * @param port int Value of the cable in question.
   * @param exclusions contexts that may not be selected
   */
  private CircuitRange makeRange(CircuitConnectable location, int port, Set exclusions)
  {
    PortRange range = getRangeOf(location);
    if (!range.contains(port))
    {
      // A port outside the known range becomes a one-port range, so the row stays valid with an
      // unknown maximum.
      range = new PortRange(port, port);
    }
    // Selection starts at the single given port and may move within range, with a maximum of
    // range.getMax().
    return new CircuitRange(new PortRange(port, port), range, 1, exclusions, range.getMax(), null);
  }

  /**
   * Returns the port range 1..max of the given module, or NONE when no maximum is known.
   * @param location CircuitConnectable for the location to be requested.
   */
  private PortRange getRangeOf(CircuitConnectable location)
  {
    Integer max = (Integer) ((Map) remotePorts.getValue()).get(location);
    PortRange range = max == null ?
      PortRange.NONE:
      new PortRange(1, max.intValue());
    return range;
  }
  
  /**
   * Creates a range fixed to the given port range 
   * @param location CircuitConnectable for the Given location associated with original circuit
   * @param range the fixed port range.
   * @return range without exclusions
   */
  private CircuitRange makeFixedRange(CircuitConnectable location, PortRange range)
  {
    ((Map) remotePorts.getValue()).get(location);
    // The fixed range is both current and allowed value, so it cannot be moved.
    return new CircuitRange(range, range, 1, new HashSet(), 1, null);
  }

  /**
   * Returns the indices of the unified rows that involve the local module.
   */
  private List collectIndices()
  {
    List indexList = new ArrayList();
    for(int i = 0; i < modules.getRowCount(); i++)
    {
      // Rows not involving the local module are skipped.
      int srcIndex = CircuitAllocator.indexOf((CircuitConnectable)localCircuit.getValue(), i, modules);
      if (srcIndex < 0)
      {
        continue;
      }
      if(((Boolean) modules.getValue(i, CircuitBuilder.unifiedKey)).booleanValue())
      {
        indexList.add(CheckBoxSlotSelectorWidget.boxInteger(i));
      }
    }
    return indexList;
  }

  /**
   * Returns the values of both attributes, swapped unless direction is set.
   */
  private static Pair selectPair(boolean direction, Attribute first, Attribute second, Row prototype)
  {
    // With direction false the two values swap places, so the local side is always on the left of
    // the pair.
    Object left = direction ? prototype.get(first) : prototype.get(second);
    Object right = direction ? prototype.get(second) : prototype.get(first);
    return new Pair(left, right);
  }
 
  /**
   * Returns the publishers this model depends on.
   */
  public Dependency[] getDependencies()
  {
    Dependency[] dependencies = new Dependency[5];
    dependencies[0] = this.modules;
    dependencies[1] = remoteCircuit;
    dependencies[2] = this.localCircuit;
    dependencies[3] = this.localPorts;
    dependencies[4] = this.remotePorts;
    return dependencies;
  }

  /**
   * Returns no default value.
   */
  public Integer getRowLimit()
  { 
    return null;
  }

  /**
   * Writes the given rows back to the modules.
   * @param oldRows the rows of the table.
   * @param middleVal the MultiCastCircuitModuleTable describing the columns.
   */
  public List transform(List oldRows, Object middleVal)
  {
    MultiCastCircuitModuleTable currentMultiCastModules = (MultiCastCircuitModuleTable) middleVal;
    List prototypes = oldRows;
    Map rangeMap = this.buildRangeMap();
    Map connectionMap = this.buildConnectionMap();
    List newPrototypes = new ArrayList();
    Set valid = new HashSet();
    Map valueMap = this.buildValueMap();
    Map freeMap = this.buildFreeMap();
    List indexList = this.collectIndices();
    for(Iterator i = prototypes.iterator(); i.hasNext();)
    {
      Row prototype = (Row) i.next();
      // Negative src marks the spare row built without a module row.
      int index = ((Integer)prototype.get(currentMultiCastModules.src())).intValue();
      ConnectionDirection direction = (ConnectionDirection)prototype.get(currentMultiCastModules.direction());
      // Indices still listed after the loop belong to rows no longer in the table and are removed
      // at the end.
      indexList.remove(CheckBoxSlotSelectorWidget.boxInteger(index));
      // BOTH rows are fixed and are passed through unchanged.
      if(!ConnectionDirection.BOTH.equals(direction))
      {
        boolean localSide = ConnectionDirection.OUT.equals(direction);
        CircuitConnectable rightEnd = ((CircuitEndpoint) prototype.get(currentMultiCastModules.remote())).getConnectable();
        CircuitConnectable segmentLeft = localSide ? (CircuitConnectable) this.localCircuit.getValue() : rightEnd;
        Pair modules = selectPair(localSide, currentMultiCastModules.local(), currentMultiCastModules.remote(), prototype);
        Pair ports = selectPair(localSide, currentMultiCastModules.localPort(), currentMultiCastModules.remotePort(), prototype);
        Row validPort = CircuitBuilder.newSegment(
          segmentLeft,
          ((CircuitRange) ports._x).getRange(),
          ((CircuitEndpoint) modules._y).getConnectable(),
          ((CircuitRange) ports._y).getRange(),
          (CircuitGroup) prototype.get(currentMultiCastModules.name()),
          ((CircuitConnectable) this.localCircuit.getValue()).createCircuit((EncodingEnum)this.localPorts.getValue()),
          new SortedChangeSet(),
          true);
        // A negative index or one already written this pass means the row is new; a second row
        // from the same module row is appended instead of overwriting.
        if(index < 0 || valid.contains(CheckBoxSlotSelectorWidget.boxInteger(index)))
        {
          // Records the index the new row will get, so later prototypes from it are treated as
          // duplicates.
          valid.add(CheckBoxSlotSelectorWidget.boxInteger(this.modules.getRowCount()));
          if(index >= 0)
          {
            this.modules.addRow(validPort);
          }
          else if (((CircuitEndpoint) prototype.get(currentMultiCastModules.remote())).isConnected())
          {
            // The spare row is only added once a remote end is connected, and only if a free port
            // remains.
            Integer freePort = this.findFirstAvailable(valueMap, freeMap, rightEnd, ConnectionDirection.OUT.equals(direction));
            if (freePort != null)
            {
              this.modules.addRow(validPort.set(CircuitBuilder.portSlots[localSide ? 1 : 0].secondary,
                  new PortRange(freePort.intValue(), freePort.intValue()))
                .set(CircuitBuilder.unitKey, new CircuitGroup(AttributeKeys.defaultCircuitName.format(false, new String[0]), 1)));
            }
          }
          else
          {
            // An unconnected spare row only gets its direction flag and exclusions refreshed.
            List invalidContexts = getIndexList(
                (CircuitConnectable) this.localCircuit.getValue(),
                ((CircuitRange) prototype.get(currentMultiCastModules.localPort())).getMin(),
                rangeMap);
            prototype = prototype.set(currentMultiCastModules.directionModifyable(),
                IncrementOperation.toBoolean(isDirectionAllowed(invalidContexts, (ConnectionDirection)prototype.get(currentMultiCastModules.direction()))));
            prototype = prototype.set(currentMultiCastModules.invalidContexts(), collectRemoteSet((CircuitEndpoint) prototype.get(currentMultiCastModules.remote()), (ConnectionDirection)prototype.get(currentMultiCastModules.direction()), connectionMap, (CircuitRange)prototype.get(currentMultiCastModules.localPort()), (CircuitRange)prototype.get(currentMultiCastModules.remotePort())));
          }
        } else {
          validPort.setRow(this.modules, index);
          valid.add(CheckBoxSlotSelectorWidget.boxInteger(index));
        }
      }
      newPrototypes.add(prototype);
    }
    // Removal runs after all writes so the indices recorded above stay valid.
    TableUtils.removeRows(this.modules, indexList);
    return newPrototypes;
  }
  
  /**
   * Builds the rows of the multicast table.
   * @param publisherMap the MultiCastCircuitModuleTable describing the columns.
   */
  public List transform(Object publisherMap)
  {
    MultiCastCircuitModuleTable currentMultiCastModules = (MultiCastCircuitModuleTable) publisherMap;
    Map middleVal = this.buildRangeMap();
    Map connectionMap = this.buildConnectionMap();
    List inNewColumn = new ArrayList();
    Map valueMap = this.buildValueMap();
    Map freeMap = this.buildFreeMap();
    for(int index = 0; index < this.modules.getRowCount(); index++)
    {
      int srcIndex = CircuitAllocator.indexOf((CircuitConnectable)localCircuit.getValue(), index, modules);
      if (srcIndex < 0)
      {
        continue;
      }

      // A module row has two ends; the other end is 1 for 0 and 0 for 1.
      int destIndex = (srcIndex + 1) % 2;
      CircuitEndpoint remote = CircuitEndpoint.makeDisplay((Map) this.remoteCircuit.getValue(), (CircuitConnectable)modules.getValue(index, CircuitBuilder.portSlots[destIndex].primary));
      PortRange middleL = (PortRange)this.modules.getValue(index, CircuitBuilder.portSlots[srcIndex].secondary);
      PortRange middleR = (PortRange)this.modules.getValue(index, CircuitBuilder.portSlots[destIndex].secondary);
      ConnectionDirection direction = CircuitAllocator.directionOf(index, srcIndex, modules);
      // BOTH rows become one fixed, non-editable row covering the whole range.
      if(direction == ConnectionDirection.BOTH)
      {
        CircuitGroup names = (CircuitGroup)this.modules.getValue(index, CircuitBuilder.unitKey);
        CircuitRange localRange = this.makeFixedRange((CircuitConnectable)localCircuit.getValue(), middleL);
        CircuitRange remoteRange = this.makeFixedRange(remote.getConnectable(), middleR);
        ParameterMap rowNameMap = new ParameterMap();
        rowNameMap.put(currentMultiCastModules.local(), CircuitEndpoint.makeDisplay((Map)remoteCircuit.getValue(), (CircuitConnectable)this.localCircuit.getValue()));
        rowNameMap.put(currentMultiCastModules.remote(), remote);
        rowNameMap.put(currentMultiCastModules.localPort(), localRange);
        rowNameMap.put(currentMultiCastModules.remotePort(), remoteRange);
        rowNameMap.put(currentMultiCastModules.direction(), direction);
        rowNameMap.put(currentMultiCastModules.directionModifyable(), IncrementOperation.toBoolean(false));
        rowNameMap.put(currentMultiCastModules.name(), names);
        rowNameMap.put(currentMultiCastModules.src(), CheckBoxSlotSelectorWidget.boxInteger(index));
        rowNameMap.put(currentMultiCastModules.invalidContexts(), new HashSet());
        rowNameMap.put(currentMultiCastModules.valid(), new SortedChangeSet());
        inNewColumn.add(new Row(rowNameMap));
        continue;
      }
      else
      {
        // Other rows are split into one row per port: ranges 4..6 and 10..12 give pairs 4/10,
        // 5/11, 6/12.
        for (int offset = 0; offset < middleL.getSize(); offset++)
        {
          int newPortL = middleL.getMin() + offset;
          int newPortR = middleR.getMin() + offset;
          CircuitGroup names = (CircuitGroup)this.modules.getValue(index, CircuitBuilder.unitKey);
          SortedChangeSet rest = (SortedChangeSet)this.modules.getValue(index, CircuitBuilder.messages);
          Set localSet = this.mergeSets(this.lookupSet(valueMap, (CircuitConnectable)this.localCircuit.getValue()), lookupSet(freeMap, (CircuitConnectable)this.localCircuit.getValue()), direction, (Map)SetUtils.getOrDefault(middleVal, this.localCircuit.getValue(), new HashMap()));
          Set expandSet = mergeSets((Set)SetUtils.getOrDefault(valueMap, remote.getConnectable(), new HashSet()), lookupSet(freeMap, remote.getConnectable()), direction.opposite(), (Map)SetUtils.getOrDefault(middleVal, remote.getConnectable(), new HashMap()));
          CircuitRange localRange = this.makeRange((CircuitConnectable)localCircuit.getValue(), newPortL, localSet);
          CircuitRange remoteRange = this.makeRange(remote.getConnectable(), newPortR, expandSet);
          ParameterMap rowNameMap = new ParameterMap();
          rowNameMap.put(currentMultiCastModules.local(), CircuitEndpoint.makeDisplay((Map)remoteCircuit.getValue(), (CircuitConnectable)this.localCircuit.getValue()));
          rowNameMap.put(currentMultiCastModules.remote(), remote);
          rowNameMap.put(currentMultiCastModules.localPort(), localRange);
          rowNameMap.put(currentMultiCastModules.remotePort(), remoteRange);
          rowNameMap.put(currentMultiCastModules.direction(), direction);
          Attribute invalidContext = currentMultiCastModules.directionModifyable();
          CircuitConnectable expect = remote.getConnectable();
          List used = this.getIndexList((CircuitConnectable)this.localCircuit.getValue(), newPortL, middleVal);
          List truncateUsed = this.getIndexList(expect, newPortR, middleVal);
          
          // Direction may change only if allowed at the local port and, for the opposite
          // direction, at the remote port.
          rowNameMap.put(invalidContext, IncrementOperation.toBoolean(this.isDirectionAllowed(used, direction) && this.isDirectionAllowed(truncateUsed, direction.opposite())));
          if (CircuitGroup.isNone(names))
          {
            rowNameMap.put(currentMultiCastModules.name(), new CircuitGroup(AttributeKeys.defaultCircuitName.format(false, new String[0]), 1));
          }
          else
          {
            // Each split row takes the name at its own offset.
            rowNameMap.put(currentMultiCastModules.name(), names.extract(offset, offset));
          }
          rowNameMap.put(currentMultiCastModules.src(), CheckBoxSlotSelectorWidget.boxInteger(index));
          Set invalid = this.collectRemoteSet(remote, direction, connectionMap, localRange, remoteRange);
          rowNameMap.put(currentMultiCastModules.invalidContexts(), invalid);
          rowNameMap.put(currentMultiCastModules.valid(), rest);
          inNewColumn.add(new Row(rowNameMap));
        }
      }
      
    }
    // A trailing spare row is added when the local module has a free port, letting a new circuit
    // be started.
    Integer insertedRow = findFirstAvailable(valueMap, freeMap, (CircuitConnectable)this.localCircuit.getValue(), false);
    if (insertedRow != null)
    {
      List used = this.getIndexList((CircuitConnectable)this.localCircuit.getValue(), insertedRow.intValue(), middleVal);
      ParameterMap rowNameMap = new ParameterMap();
      rowNameMap.put(currentMultiCastModules.local(), CircuitEndpoint.makeDisplay((Map)remoteCircuit.getValue(), (CircuitConnectable)this.localCircuit.getValue()));
      rowNameMap.put(currentMultiCastModules.remote(), CircuitEndpoint.makeNone(false));
      CircuitRange localRange = this.makeRange((CircuitConnectable)localCircuit.getValue(), insertedRow.intValue(), lookupSet(valueMap, (CircuitConnectable)this.localCircuit.getValue()));
      rowNameMap.put(currentMultiCastModules.localPort(), localRange);
      rowNameMap.put(currentMultiCastModules.remotePort(), CircuitRange.NONE);
      rowNameMap.put(currentMultiCastModules.direction(), ConnectionDirection.OUT);
      rowNameMap.put(currentMultiCastModules.directionModifyable(), IncrementOperation.toBoolean(this.isDirectionAllowed(used, ConnectionDirection.OUT)));
      rowNameMap.put(currentMultiCastModules.name(), CircuitGroup.NONE);
      // Index -1 marks the row as not backed by a module row.
      rowNameMap.put(currentMultiCastModules.src(), CheckBoxSlotSelectorWidget.boxInteger(-1));
      Set invalid = this.collectRemoteSet(null, ConnectionDirection.OUT, connectionMap, localRange, null);
      rowNameMap.put(currentMultiCastModules.invalidContexts(), invalid);
      rowNameMap.put(currentMultiCastModules.valid(), new SortedChangeSet());
      inNewColumn.add(new Row(rowNameMap));
    }
    
    return inNewColumn;
  }

  /**
   * Returns the first port of the module that is not in use.
   * @param valueMap ports per module, excluded when forceFree is set.
   * @param freeMap ports per module, always excluded.
   * @param localCircuit queried module
   * @param forceFree whether the ports of valueMap are excluded too.
   * @return the lowest remaining port, or null if none remains.
   */
  private Integer findFirstAvailable(Map valueMap, Map freeMap, CircuitConnectable localCircuit, boolean forceFree)
  {
    Set used = (Set) SetUtils.putIfAbsent(valueMap, localCircuit, new HashSet());
    Set unused = (Set) SetUtils.putIfAbsent(freeMap, localCircuit, new HashSet());

    PortRange range = getRangeOf(localCircuit);
    TreeSet returnSet = new TreeSet(range.getValues());
    if(forceFree)
    {
      // Only with forceFree are the collected non-OUT ports excluded; ports of non-unified rows
      // always are.
      returnSet.removeAll(used);
    }
    returnSet.removeAll(unused);
    
    if(returnSet.isEmpty())
    {
      return null;
    }
    // The TreeSet gives the lowest free port first.
    return (Integer) returnSet.first();
    
  }

  public CircuitModel()
  {
  }

  /**
   * Resolves a graphical description of the given component.
   * @param component the component whose description to resolve.
   * @return The requested description.
   */
  public static FrameworkNode describeComponent(ProtectableComponent component)
  {
    // A null component is shown as a terminal node.
    if (component == null)
    {
      return new FrameworkNode(ContextId.TERMINAL, AttributeKeys.noComponentLabel.format(false, new String[0]));
    }
    else if ((component instanceof ProtectedPair) && ((ProtectedPair) component).isProtected())
    {
      ProtectedPair protectable = (ProtectedPair) component;
      FrameworkNode node = new FrameworkNode(ContextId.from(component.getLocation()), AttributeKeys.protectedComponentLabel.format(false, new String[0]));
      node.addChild(new FrameworkNode(ContextId.from(protectable.getPrimaryComponent().getLocation()),
          protectable.getPrimaryID()));
      node.addChild(new FrameworkNode(ContextId.from(protectable.getSecondaryComponent().getLocation()),
          protectable.getSecondaryID()));
      return node;
    }
    else
    {
      return new FrameworkNode(ContextId.from(component.getLocation()), component.getID());
    }
  }

}
