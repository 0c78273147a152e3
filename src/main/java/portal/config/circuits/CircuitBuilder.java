/*
 * Presents the circuit table as editable rows and writes edited rows back. getRows resolves both
 * endpoints of every circuit row through the resolver publisher and counts each endpoint port's
 * uses across all rows. It then collects shared and duplicate ports, validates each row with
 * checkPorts, and lets sliceSegments split rows with port-level faults into clean and faulty
 * segments. transformRows works the other way: it recomputes connectable sizes from the rows' port
 * ranges, publishes them to unitTable, rewrites the circuit table row by row, trims surplus rows
 * and rewrites the port name table. Port names link the two tables through a 1-based circuit
 * number, so row i of the circuit table owns the names numbered i+1.
 */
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
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.CombinedTable;
import portal.publishers.NamedAttribute;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterMap;
import portal.publishers.ParameterSet;
import portal.publishers.PublishedTable;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableCell;
import portal.publishers.TableSchema;
import portal.publishers.WidgetUpdateListener;
import portal.publishers.WrappedPublisher;

import unnamed.EncodingEnum;
import unnamed.Scope;
import unnamed.AttributeKeys;
import unnamed.SetUtils;
import unnamed.StringUtils;
import unnamed.IntValue;
import unnamed.ScopeKey;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Decimal;
import unnamed.IncrementOperation;
import unnamed.Pair;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.LocatedName;
import wmt.common.framework.Category;
import wmt.common.framework.ModuleType;
import wmt.common.framework.SortedChangeSet;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

/**
 * Built only through loadCircuits, which supplies every input publisher from the terminal scope;
 * the row maps built here and in newSegment use the attribute keys below.
 */
public final class CircuitBuilder implements TableSchema {
	/**
	 * Only slots 0 and 1 are used; each holds a resolved connectable under primary and its
	 * PortRange under secondary.
	 */
	public static final ContextPair[] portSlots = CircuitSupport.connectors;
	public static final Attribute unitKey = CircuitSupport.nameProperty;
	private static Attribute defaultProperty = CircuitSupport.defaultProperty;
	public static final Attribute messages = CircuitSupport.validProperty;
	/**
	 * Row flag that is true when the circuit type is a default type; transformRows stores such
	 * rows back as TDM.
	 */
	public static final Attribute unifiedKey = new NamedAttribute("uni", true);
	/**
	 * Holds a CircuitPosition of the row's zero-based table index and the port offset where its
	 * segment begins.
	 */
	public static final Attribute rawIndexKey = new NamedAttribute("rawIndex", false);
	/**
	 * Columns read from the terminal scope's parameters to form the port name table: circuit
	 * number and port name.
	 */
	private static ObjectDef[] propertyKeys = new ObjectDef[]{ObjectDefs.indexDef, ObjectDefs.nameDef};
	public static final Attribute circuitTypeKey = CircuitProviders.CONTEXT_ANY;
	private final Publisher feedSource, // EncodingEnum
			circuitResolver, // CircuitResolver
			loopbackAllowed, // Boolean
			unitTable, // Map<CircuitConnectable, ConnectionSize>
			maxPorts, // Decimal
			extraSource;
	/**
	 * Key under which loadCircuits stores the combined table in the terminal scope.
	 */
	private static final ScopeKey helper = new ScopeKey();
	private BundleTable circuits;
	private ColumnTable portTable;

	/**
	 * portNames is the port name table; each of its rows pairs a 1-based circuit number with one
	 * port name.
	 */
	private CircuitBuilder(BundleTable circuits, ColumnTable portNames, Publisher feedSource, Publisher maxPorts, Publisher circuitResolver, Publisher loopbackAllowed, Publisher unitTable,
												 Publisher extraSource){
		this.circuits = circuits;
		this.portTable = portNames;
		this.feedSource = feedSource;
		this.maxPorts = maxPorts;
		this.circuitResolver = circuitResolver;
		this.loopbackAllowed = loopbackAllowed;
		this.unitTable = unitTable;
		this.extraSource = extraSource;
	}
	
	/**
	 * Column order of the published rows: both endpoints, both port ranges with the unified flag
	 * between them, names, bandwidth, raw index and messages.
	 */
	public Attribute[] getColumns2(){
		return new Attribute[]{portSlots[0].primary, portSlots[1].primary, portSlots[0].secondary, unifiedKey, portSlots[1].secondary, unitKey, defaultProperty, rawIndexKey, messages};
	}

	/**
	 * Every table and publisher that getRows reads its results from.
	 */
	public Dependency[] getRowDefinitions(){
		return new Dependency[]{circuits, portTable, feedSource, circuitResolver, unitTable, loopbackAllowed, maxPorts, extraSource};
	}

	/**
	 * Works in two passes: the first counts how often each endpoint port is used across all rows,
	 * the second validates each row against those counts and slices it into segments.
	 */
	public List getRows(){
		final Map duplicateMap=new HashMap(); //(port,circuit count) discover duplicate ports
		for (int i = 0; i < circuits.getRowCount(); i++){
			Cell cell=new TableCell(circuits, i);
			final int portCount=((Decimal)(cell.get(ObjectDefs.portCountDef))).intValue();
			// Rows with no ports add nothing to the counts.
			if (portCount>0){
				final int endpoints;
				CircuitConnectable endpoint0=resolveEndpoint(CircuitProviders.CONFIGS[0], cell);
				CircuitConnectable endpoint1=resolveEndpoint(CircuitProviders.CONFIGS[1], cell);
				final boolean split;
				// A TDM sub-connectable on an ETHERNET_TDM connectable that is the same at both
				// ends with equal start ports is counted once. For example, starts 5 and 5 with 3
				// ports count ports 5 to 7 once rather than twice, so such a row is not flagged as
				// duplicating itself.
				if (endpoint0.getCircuitType()==CircuitType.ETHERNET_TDM && endpoint0.getSubConnectable()==CircuitKind.TDM && endpoint0.equals(endpoint1)){
					final Decimal start0=(Decimal)(cell.get(CircuitProviders.CONFIGS[0].thirdColumn));
					final Object start1=cell.get(CircuitProviders.CONFIGS[1].thirdColumn);
					split=start0.equals(start1);
				}else{
					split=false;
				}
				endpoints=split ? 1 : 2;

				for (int j=0; j<endpoints; j++){
					final PortColumnTriple columns=CircuitProviders.CONFIGS[j];
					final CircuitConnectable connection=resolveEndpoint(columns, cell);
					final Decimal circuitStart=(Decimal)(cell.get(columns.thirdColumn));
					// Inclusive range: start 4 with 3 ports covers ports 4 to 6.
					final PortRange range=new PortRange(circuitStart.intValue(), circuitStart.intValue()+portCount-1);
					Iterator it=range.getValues().iterator();
					while (it.hasNext()){
						final Integer portNum=(Integer)it.next();
						final ConnectablePort uid=new ConnectablePort(connection, portNum.intValue());
						// Counter for this endpoint port, starting at zero when the port is first
						// seen.
						final Integer count=(Integer)SetUtils.putIfAbsent(duplicateMap, uid, CheckBoxSlotSelectorWidget.boxInteger(0));
						duplicateMap.put(uid, CheckBoxSlotSelectorWidget.boxInteger(count.intValue()+1));
					}
				}
			}
		}
		// Lookups that do not depend on the row, built once before the per-row pass.
		final Collection circuitTypes=collectCircuitTypes();
		final Map groupedCircuitNames=groupCircuitNames();
		final Set duplicatePorts=findDuplicatePorts();
		final ArrayList rows=new ArrayList();
		for (int i = 0; i < circuits.getRowCount(); i++){
			final ParameterMap map=new ParameterMap();
			final Cell cell=new TableCell(circuits, i);
			final int portCount=((Decimal)(cell.get(ObjectDefs.portCountDef))).intValue();
			final SortedChangeSet messages=new SortedChangeSet();
			final List segmentedErrors=new ArrayList();
			segmentedErrors.add(new TreeSet());
			segmentedErrors.add(new TreeSet());
			// Rows with no ports are kept whole; noErrors being true here means the row is not
			// sliced by port.
			boolean noErrors = portCount==0;
			boolean didAddTranslableError = false;
			final boolean unified=CircuitProviders.isDefaultType((CircuitType)cell.get(circuitTypeKey));
			ConnectionDirection direction=ConnectionDirection.OUT;
			// Side 0 is checked with direction OUT and side 1 with IN, each first passed through
			// selectIf with the unified flag.
			for (int k=0; k<2; k++){
				direction=ConnectionDirection.selectIf(unified,direction);
				final PortColumnTriple columns=CircuitProviders.CONFIGS[k];
				final ContextPair slot=portSlots[k];
				final CircuitConnectable connectable=resolveEndpoint(columns, cell);
				map.put(slot.primary, connectable);
				// Start column clamped to at least 1 before the range is built.
				final int circuitStart=Math.max(1, ((Decimal)(cell.get(columns.thirdColumn))).intValue());
				final PortRange range=new PortRange(circuitStart, circuitStart+portCount-1);
				map.put(slot.secondary, range);
				// Records this side's faulty port numbers in its own set, so sliceSegments can
				// find them by offset.
				checkPorts(connectable,range,duplicateMap,messages, (Set)segmentedErrors.get(k),direction,duplicatePorts);

				// Stays true once either side adds a validation error, which later makes the row
				// be emitted unsliced.
				didAddTranslableError = ConnectionIndex.addValidationError(connectable, messages, circuitTypes) || didAddTranslableError;
				direction=ConnectionDirection.IN;
			}
			final CircuitConnectable connection1=(CircuitConnectable)map.get(portSlots[0].primary);
			final CircuitConnectable connection2=(CircuitConnectable)map.get(portSlots[1].primary);
			// The same connectable at both ends with different ranges is a loopback; this message
			// forces the whole row to stay unsliced.
			if (connection1.equals(connection2) && !((PortRange)map.get(portSlots[0].secondary)).equals((PortRange)map.get(portSlots[1].secondary))){
				final PortRange start=(PortRange)map.get(portSlots[0].secondary);
				final PortRange end=(PortRange)map.get(portSlots[1].secondary);
				messages.add(new LocatedName(Category.SECOND, new StringBuffer().append("Loopback").append(connection1.getContextId().getDisplayName()).append(" ").append(start.getDisplayString()).append(" to").append(end.getDisplayString()).toString()));
				noErrors = true;
			}else if (((PortRange)map.get(portSlots[0].secondary)).getSize()<1){
				final PortRange startRange=(PortRange)map.get(portSlots[0].secondary);
				final PortRange endRange=(PortRange)map.get(portSlots[1].secondary);
				messages.add(new LocatedName(Category.SECOND, new StringBuffer().append("Size too small").append(connection1.getContextId().getDisplayName()).append(" Ports").append(startRange.getDisplayString()).append(" to").append(connection2.getContextId().getDisplayName()).append(" Ports").append(endRange.getDisplayString()).toString()));
				noErrors = true;
			}
			noErrors = noErrors || didAddTranslableError;

			map.put(CircuitBuilder.messages, messages);
			// Port names for circuit number i+1, padded or cut to portCount.
			final CircuitGroup unitNames=createNameList(cell, i, portCount, groupedCircuitNames);
			map.put(unitKey, unitNames);
			map.put(unifiedKey, IncrementOperation.toBoolean(unified));
			// Bandwidth merged from both endpoints using the current encoding from feedSource.
			map.put(defaultProperty, ConnectionIndex.mergeCircuit((CircuitConnectable)map.get(portSlots[0].primary), (CircuitConnectable)map.get(portSlots[1].primary), (EncodingEnum)feedSource.get()));

			// The instance column's first value is 1-based; subtracting 1 gives the row's table
			// index.
			final IntValue range=(IntValue)circuits.getValue(i, PublishedTable.INSTANCE_COLUMN);
			sliceSegments(range.get(0)-1, rows, map, noErrors, segmentedErrors);
		}
		return rows;
	}

	/**
	 * Emits the row whole when keepErrors is set or it has no messages; otherwise cuts the port
	 * range into maximal runs of offsets that are all clean or all faulty. Example: 5 ports with a
	 * fault at offset 2 give segments 0-1, 2-2 and 3-4; the clean ones get empty messages and the
	 * faulty one keeps all of the row's messages.
	 */
	private void sliceSegments(final int rawIndex, final ArrayList rows, final ParameterMap map, final boolean keepErrors, final List segmentedErrors){
		map.put(rawIndexKey, new CircuitPosition(rawIndex, 0));
		if (keepErrors || (((SortedChangeSet)map.get(messages)).isEmpty())){
			rows.add(new Row(map));
		}else{
			final PortRange range=(PortRange)map.get(portSlots[0].secondary);
			//Start slicing an error range
			boolean errored=true;
			int start=0;
			for (int portIndex=0; portIndex<range.getSize(); portIndex++){
				boolean noErrors=true;
				for (int k=0; k<2; k++){
					final PortRange innerRange=(PortRange)map.get(portSlots[k].secondary);
					final Integer rangePort=CheckBoxSlotSelectorWidget.boxInteger(innerRange.getMin()+portIndex);
					// An offset is faulty when the port at that offset is flagged on either side.
					if (((Set)(segmentedErrors.get(k))).contains(rangePort)){
						noErrors=false;
						break;
					}
				}
				//errorStatus has changed, so end the range
				if (errored != noErrors){
					// Nothing is emitted when the change happens at the run's first offset.
					if (portIndex>start){
						rows.add(addSegments(rawIndex, map, start, portIndex-1, errored));
					}
					start=portIndex;
				}
				errored=noErrors;
			}
			//Clean up the unfinished range
			if (range.getSize()>start){
				rows.add(addSegments(rawIndex, map, start, range.getSize()-1, errored));
			}
		}
	}

	/**
	 * Copies the row and narrows it to offsets start to end: both port ranges move by the same
	 * offsets, names are cut to match, and the raw index records start. Example: side ranges 10-14
	 * and 20-24 with offsets 2-3 become 12-13 and 22-23. A true errored flag marks a clean run and
	 * empties its messages.
	 */
	private static Row addSegments(final int rawIndex, final ParameterMap map, final int start, final int end, final boolean errored){
		final ParameterMap segment=new ParameterMap(map);
		for (int k=0; k<2; k++){
			final PortRange range=(PortRange)segment.get(portSlots[k].secondary);
			final PortRange fragment=new PortRange(range.getMin()+start, range.getMin()+end);
			segment.put(portSlots[k].secondary, fragment);
		}
		final CircuitGroup unitArray=(CircuitGroup)segment.get(unitKey);
		final CircuitGroup fragment=unitArray.extract(start, end);
		segment.put(unitKey, fragment);
		segment.put(rawIndexKey, new CircuitPosition(rawIndex, start));
		if (errored){
			segment.put(messages, new SortedChangeSet());
		}
		return new Row(segment);
	}

	/**
	 * Maps each circuit number in the port name table to its names in table order; a number that
	 * appears again appends to the same list.
	 */
	private Map groupCircuitNames(){
		final Map groupedCircuitNames=new HashMap();
		for (int i = 0; i < portTable.getRowCount(); i++){
			final int circuitNum=((Decimal)portTable.getValue(i, ObjectDefs.indexDef)).intValue();
			final Integer circuitNumInteger=CheckBoxSlotSelectorWidget.boxInteger(circuitNum);
			final List names=(List)SetUtils.putIfAbsent(groupedCircuitNames, circuitNumInteger, new ArrayList());
			final Object name=portTable.getValue(i, ObjectDefs.nameDef);
			names.add(name);
		}
		return groupedCircuitNames;
	}

	/**
	 * Looks up names by rowIndex+1, the 1-based circuit number, and fits the list to portCount:
	 * names [a] with 3 ports become [a, "", ""], and names [a, b, c, d] become [a, b, c]. The list
	 * stored in the map is changed in place. A negative portCount empties it.
	 */
	private static CircuitGroup createNameList(final Cell cell, final int rowIndex, final int portCount, final Map groupedCircuitNames){
		final String groupName=(String)cell.get(ObjectDefs.titleDef);
		List unitArray=(List)groupedCircuitNames.get(CheckBoxSlotSelectorWidget.boxInteger(rowIndex+1));
		if (unitArray==null){
			unitArray=new ArrayList();
		}
		//Fill with empty strings
		int p=unitArray.size();
		while (p<portCount){
			unitArray.add("");
			p++;
		}
		//Clear out anything outside of bounds
		p=unitArray.size();
		final int min=Math.max(0,portCount);
		while (p>min){
			unitArray.remove(p-1);
			p--;
		}
		return new CircuitGroup(groupName, unitArray);
	}

	/**
	 * Validates one endpoint's range and adds each faulty port number to errors. The duplicate-use
	 * and out-of-bounds checks apply only when the direction passed is BOTH, while the
	 * unidirectional conflict check always applies. An unknown connectable, or a directional check
	 * on a port-kind sub-connectable, flags every port and returns before the bounds check.
	 */
	private void checkPorts(final CircuitConnectable connection,final PortRange range,final Map counts,final SortedChangeSet messages,final Set errors,final ConnectionDirection unified,final Set duplicates){
		for (final Iterator it=range.getValues().iterator();it.hasNext();){
			final int portNum=((Integer)it.next()).intValue();
			//Check for duplicate ports
			final Integer duplicateCount=(Integer)counts.get(new ConnectablePort(connection, portNum));
			// A count that is missing or other than 1 means this port is used by more than one
			// circuit end.
			if ((duplicateCount==null || duplicateCount.intValue()!=1) && ConnectionDirection.BOTH.equals(unified)){
				errors.add(CheckBoxSlotSelectorWidget.boxInteger(portNum));
				messages.add(new LocatedName(Category.SECOND, AttributeKeys.duplicatePort.format(false, new String[]{connection.getContextId().getDisplayName(), Integer.toString(portNum)})));
			}
			//Check for unidirectional port conflicts
			if (duplicates.contains(new ConnectablePort(connection, portNum))){
				messages.add(new LocatedName(Category.SECOND, AttributeKeys.cirSyncUnidirConflict.format(false, new String[]{Integer.toString(portNum),connection.getContextId().getDisplayName()})));
				errors.add(CheckBoxSlotSelectorWidget.boxInteger(portNum));
			}
		}
		//Check that all ports are valid
		final Map connectableMap=(Map)unitTable.get();
		final ConnectionSize size=(ConnectionSize)(connectableMap.get(connection));
		if (connection.getSizeCategory()==ModuleType.NONE || size==null){
			errors.addAll(range.getValues());
			messages.add(new LocatedName(Category.SECOND, AttributeKeys.unknownConnectable.format(false, new String[]{connection.getContextId().getDisplayName()})));
			return;
		}else if (unified.isDirectional() && connection.getSubConnectable().isPortKind()){
			errors.addAll(range.getValues());
			messages.add(new LocatedName(Category.SECOND, AttributeKeys.multicastCircuitsNotSupportedInRings.format(false, new String[]{connection.getContextId().getDisplayName()})));
			return;
		}
		// ETHERNET_TDM connectables that are not high capacity are also capped by maxPorts.
		// Example: a size of 16 ports with maxPorts 8 gives a boundary of 8, so range 5-12 flags
		// ports 9 to 12 and the message reports 4 ports.
		final int boundary=connection.getCircuitType()==CircuitType.ETHERNET_TDM && !size.isHighCapacity() ? Math.min(size.getPortCount(), ((Decimal)maxPorts.get()).intValue()) : size.getPortCount();
		if (range.getMax()>boundary && ConnectionDirection.BOTH.equals(unified)){
			errors.addAll(range.newStart(boundary+1).getValues());
			final PortRange invalidRange=new PortRange(boundary+1, range.getMax());
			messages.add(new LocatedName(Category.SECOND, AttributeKeys.quickReset.format(false, new String[]{connection.getContextId().getDisplayName(), StringUtils.pluralize(invalidRange.getSize(),""), invalidRange.getDisplayString()})));
		}
	}

	/**
	 * Set of normalized types over all rows, passed to ConnectionIndex.addValidationError for each
	 * endpoint.
	 */
	private Collection collectCircuitTypes(){
		final Collection circuitTypes=new HashSet();
		for (int i = 0; i < circuits.getRowCount(); i++){
			final CircuitType type=(CircuitType)circuits.getValue(i, circuitTypeKey);
			circuitTypes.add(CircuitProviders.normalizeType(type));
		}
		return circuitTypes;
	}

	/**
	 * Resolves one endpoint from the row's normalized circuit type plus the context and kind
	 * columns of the given side, using the resolver's current value.
	 */
	private CircuitConnectable resolveEndpoint(final PortColumnTriple columns, final Cell cell){
		final CircuitType circuitType=CircuitProviders.normalizeType((CircuitType)cell.get(circuitTypeKey));
		final ContextId context=(ContextId)cell.get(columns.firstColumn);
		final CircuitKind kind=(CircuitKind)cell.get(columns.secondColumn);
		return ((CircuitResolver)this.circuitResolver.get()).find(context, circuitType, kind);
	}

	/**
	 * Writes edited rows back and always returns null. Phase 1 sizes each connectable that
	 * needsPorts from zero up to the highest port any row uses on it, ignoring its previous size;
	 * for example, ranges 1-4 and 3-10 on one connectable give 10 ports. The local unitTable
	 * shadows the publisher field of the same name.
	 */
	public List transformRows(final List dataList){
		//Phase 1: size each connectable to fit the ports of the rows
		final Map connection2size=new HashMap(); /*(CircuitConnectable, Integer) port counts*/
		final Map unitTable=new HashMap(); /*(CircuitConnectable, ConnectionSize) sizeMap*/
		
		Iterator rows=dataList.iterator();
		while (rows.hasNext()){
			final Row row=(Row)rows.next();
			for (int k=0; k<portSlots.length; k++){
				final ContextPair slot=portSlots[k];
				final PortRange range=(PortRange)row.get(slot.secondary);
				final CircuitBandwidth size=(CircuitBandwidth)row.get(defaultProperty);
				final CircuitConnectable connection=(CircuitConnectable)row.get(slot.primary);
				if (needsPorts(connection)){
					// The first use of a connectable starts a size with zero ports, taking the
					// unit, converter and supported values from this row's bandwidth.
					final ConnectionSize newSize=(ConnectionSize)SetUtils.putIfAbsent(unitTable, connection, new ConnectionSize(size.getUnit(),0L,size.getConverter(),size.getSupported()));
					final ConnectionSize finalSize=newSize.createPorts(Math.max(range.getMax(), newSize.getPortCount()));
					connection2size.put(connection, CheckBoxSlotSelectorWidget.boxInteger(finalSize.getPortCount()));
					unitTable.put(connection, finalSize);
				}
			}
		}

		// Connectables that were published before but that no row uses keep their size, unless
		// they needsPorts, in which case they drop to zero ports.
		Map.Entry entry;
		for (rows = ((Map)this.unitTable.get()).entrySet().iterator(); rows.hasNext(); )
		{
			entry = (Map.Entry)rows.next();
			if (unitTable.containsKey(entry.getKey()))
				continue;
			if (needsPorts((CircuitConnectable)entry.getKey()))
				unitTable.put(entry.getKey(), ((ConnectionSize)entry.getValue()).createPorts(0));
			else
				unitTable.put(entry.getKey(), entry.getValue());
		}

		// The new map replaces the previous one, so later checkPorts calls read these sizes.
		this.unitTable.set(unitTable);

		//Phase 2: write the rows back to the circuit table
		final Map groupedCircuitNames=new HashMap();
		int lastSetRow=0;
		rows=dataList.iterator();
		while (rows.hasNext()){
			final Row row=(Row)rows.next();
			// The table grows by one empty row whenever the rows outrun it.
			if (lastSetRow>=this.circuits.getRowCount()){
				this.circuits.addEmptyRow();
			}
			final CircuitGroup displayNames=(CircuitGroup)row.get(unitKey);
			this.circuits.setValue(lastSetRow, ObjectDefs.titleDef, displayNames.getName());
			groupedCircuitNames.put(CheckBoxSlotSelectorWidget.boxInteger(lastSetRow+1), displayNames.getCircuitNames());
			final CircuitConnectable connection1=(CircuitConnectable)row.get(portSlots[0].primary);
			final PortRange range=(PortRange)row.get(portSlots[0].secondary);
			final boolean unified=(Boolean)row.get(unifiedKey);
			// Unified rows are stored as TDM; other rows take the first endpoint's circuit type.
			if (unified){
				this.circuits.setValue(lastSetRow, circuitTypeKey, CircuitType.TDM);
			}else{
				this.circuits.setValue(lastSetRow, circuitTypeKey, connection1.getCircuitType());
			}
			// The port count comes from side 0's range; side 1 stores only its start, so it takes
			// side 0's length when getRows reads the row back.
			this.circuits.setValue(lastSetRow, ObjectDefs.portCountDef, new Decimal(range.getSize()));
			for (int k=0; k<portSlots.length; k++){
				final CircuitConnectable connection=(CircuitConnectable)row.get(portSlots[k].primary);
				this.circuits.setValue(lastSetRow, CircuitProviders.CONFIGS[k].firstColumn, connection.getContextId());
				this.circuits.setValue(lastSetRow, CircuitProviders.CONFIGS[k].secondColumn, connection.getSubConnectable());
				this.circuits.setValue(lastSetRow, CircuitProviders.CONFIGS[k].thirdColumn, new Decimal(((PortRange)row.get(portSlots[k].secondary)).getMin()));
			}
			lastSetRow++;
		}

		// Surplus rows are removed from the end backwards, so earlier indices stay valid.
		for (int i=circuits.getRowCount()-1; i>=lastSetRow; i--){
			circuits.removeRow(i);
		}

		writeCircuitNames(groupedCircuitNames);
		return null;
	}

	/**
	 * Refills the port name table from its first row, one (number, name) pair per row, visiting
	 * the numbers in the key order of the map passed in. Names beyond the table's row count are
	 * not written. The remaining rows get number 0, which groupCircuitNames files under a key that
	 * createNameList never reads, since it looks up rowIndex+1.
	 */
	private void writeCircuitNames(final Map names){
		int nameIndex=0;
		
		final Iterator assignKeys=names.keySet().iterator();
		while (assignKeys.hasNext()){
			final int feed=((Integer)assignKeys.next()).intValue();
			final List feedNames=(List)names.get(CheckBoxSlotSelectorWidget.boxInteger(feed));
			final Iterator assignNames=feedNames.iterator();
			while (assignNames.hasNext()){
				final String name=(String)assignNames.next();
				if (nameIndex<portTable.getRowCount()){
					portTable.setValue(nameIndex, ObjectDefs.indexDef, new Decimal(feed));
					portTable.setValue(nameIndex, ObjectDefs.nameDef, name);
					nameIndex++;
				}
			}
		}
		
		//Reset the remaining rows
		while (nameIndex<portTable.getRowCount()){
			portTable.setValue(nameIndex, ObjectDefs.indexDef, new Decimal(0.0));
			nameIndex++;
		}
	}

	/**
	 * True for a sub-connectable that supports ports when its resolved connectable is FIXED or
	 * EXPANDABLE; for other size categories the answer is the current loopbackAllowed value.
	 */
	private boolean needsPorts(final CircuitConnectable connection){
		if (connection.getSubConnectable().supportsPorts()){
			final CircuitConnectable resolved=((CircuitResolver)circuitResolver.get()).find(connection.getContextId(), connection.getCircuitType(), connection.getSubConnectable());
			if (resolved.getSizeCategory()!=ModuleType.FIXED && resolved.getSizeCategory()!=ModuleType.EXPANDABLE){
				return (Boolean)loopbackAllowed.get();
			}
			return true;
		}
		return false;
	}

	//Ports used both by default-type rows and by other rows
	private HashSet findSharedPorts(){
		// The first pass collects every endpoint port of non-default-type rows on both sides; the
		// second keeps those endpoint ports of default-type rows that appear in the first set.
		final Set unidirectionalUsed = new HashSet();
		final Iterator contextRows1=CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(circuits));
		while (contextRows1.hasNext()){
			final Cell cell=(Cell)contextRows1.next();
			if (!CircuitProviders.isDefaultType((CircuitType)cell.get(circuitTypeKey))){
				final PortColumnTriple[] configs=CircuitProviders.CONFIGS;
				for (int k=0; k<configs.length; k++){
					final PortColumnTriple columns=configs[k];
					// The start is used as stored, without the clamp to 1 that getRows applies.
					final int start=((Decimal)(cell.get(columns.thirdColumn))).intValue();
					int portNum=start;
					while (portNum<start+((Decimal)(cell.get(ObjectDefs.portCountDef))).intValue()){
						unidirectionalUsed.add(new ConnectablePort(resolveEndpoint(columns, cell), portNum));
						portNum++;
					}
				}
			}
		}
		final HashSet requiresSync = new HashSet();
		final Iterator contextRows2=CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(circuits));
		while (contextRows2.hasNext()){
			final Cell cell=(Cell)contextRows2.next();
			if ((CircuitProviders.isDefaultType((CircuitType)cell.get(circuitTypeKey)))){
				final PortColumnTriple[] configs=CircuitProviders.CONFIGS;
				for (int k=0; k<configs.length; k++){
					final PortColumnTriple columns = configs[k];
					final int start=((Decimal)(cell.get(columns.thirdColumn))).intValue();
					int portNum=start;
					while (portNum<start+((Decimal)(cell.get(ObjectDefs.portCountDef))).intValue()){
						final ConnectablePort uid=new ConnectablePort(resolveEndpoint(columns, cell), portNum);
						if (unidirectionalUsed.contains(uid)){
							requiresSync.add(uid);
						}
						portNum++;
					}
				}
			}
		}
		return requiresSync;
	}

	/**
	 * Starts from the shared ports. For default-type rows only, it adds each side-1 port used by
	 * more than one such row, and the side-1 port of any offset whose side-0 port is paired with
	 * the same side-1 context more than once. checkPorts flags each endpoint port found in the
	 * result.
	 */
	private Set findDuplicatePorts(){
		final Map counts=new HashMap();
		final HashSet errors=findSharedPorts();
		final Map counts2=new HashMap();

		final Iterator contextRows=CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(circuits));
		while (contextRows.hasNext()){
			final Cell cell=(Cell)contextRows.next();
			if (!CircuitProviders.isDefaultType((CircuitType)cell.get(circuitTypeKey))){
				continue;
			}
			// secondStart is side 0's start and firstStart is side 1's.
			final int secondStart=((Decimal)(cell.get(CircuitProviders.CONFIGS[0].thirdColumn))).intValue();
			final int firstStart=((Decimal)(cell.get(CircuitProviders.CONFIGS[1].thirdColumn))).intValue();
			final int rangeSize=((Decimal)(cell.get(ObjectDefs.portCountDef))).intValue();
			for (int i=0; i<rangeSize; i++){
				final int firstPort=i+firstStart;
				final int secondPort=i+secondStart;

				final CircuitConnectable connection2=resolveEndpoint(CircuitProviders.CONFIGS[1], cell);
				final ConnectablePort endpointPort=new ConnectablePort(connection2, firstPort);
				final Integer count1=(Integer)SetUtils.putIfAbsent(counts2, endpointPort, CheckBoxSlotSelectorWidget.boxInteger(0));
				final int rawCount1=count1.intValue()+1;
				counts2.put(endpointPort, CheckBoxSlotSelectorWidget.boxInteger(rawCount1));
				if (rawCount1>1){
					errors.add(endpointPort);
				}

				final CircuitConnectable connection1=resolveEndpoint(CircuitProviders.CONFIGS[0], cell);
				// Keyed by the side-0 port together with the peer's context id, so the same port
				// reused toward a different context is not counted here.
				final Pair portAndPeer=Pair.create(new ConnectablePort(connection1, secondPort), connection2.getContextId());
				final Integer count2=(Integer)SetUtils.putIfAbsent(counts, portAndPeer, CheckBoxSlotSelectorWidget.boxInteger(0));
				final int rawCount2=count2.intValue()+1;
				counts.put(portAndPeer, CheckBoxSlotSelectorWidget.boxInteger(rawCount2));
				if (rawCount2>1){
					errors.add(endpointPort);
				}
			}
		}
		return errors;
	}

	/**
	 * The row limit is the circuit table's maximum size.
	 */
	public Integer getRowLimit(){
		return CheckBoxSlotSelectorWidget.boxInteger(circuits.getMaxSize());
	}

	/**
	 * Constructor arguments map as follows: the port name table comes from the scope's index and
	 * name parameters, maxPorts from buildCountN, unitTable from buildSynchChannelSizes, and
	 * extraSource from buildProvider.
	 */
	public static BundleTable loadCircuits(final Scope scope){
		final Scope terminalScope=scope.withFramework(ContextId.TERMINAL);
		BundleTable circuitProvider=CircuitProviders.buildCircuitProvider(terminalScope);
		final ParameterSet properties=terminalScope.getParameters(propertyKeys);
		final Publisher circuitResolver=CircuitResolver.createPublisher(terminalScope);
		Publisher loopbackAllowed=CircuitSupport.buildStatusSource(terminalScope);
		Publisher feedSource=CircuitSupport.buildKeyRoute(terminalScope);
		// Every source is built in the TERMINAL framework scope; the table is cached there.
		return (BundleTable)terminalScope.getOrStore(new CombinedTable(new CircuitBuilder(circuitProvider, properties, feedSource, CircuitSupport.buildCountN(terminalScope), circuitResolver, loopbackAllowed, CircuitSupport.buildSynchChannelSizes(terminalScope), CircuitProviders.buildProvider(terminalScope, null))), helper);
	}

	/**
	 * Unlike loadCircuits, this uses the given scope as it is and stores nothing; the collector
	 * reads the circuit table for exportType.
	 */
	public static Publisher createCircuitSource(CircuitType exportType, Scope scope){
		final BundleTable circuitTable=CircuitProviders.buildCircuitProvider(scope);
		final PortRangeCollector rangeCollector=new PortRangeCollector(circuitTable, exportType);
		return new OperationExpression(rangeCollector, circuitTable);
	}

	/**
	 * Maps stored TDM, as written for unified rows, to ETHERNET_TDM for display.
	 */
	protected static CircuitType toDisplayType(final CircuitType circuitType){
		if (circuitType==CircuitType.TDM){
			return CircuitType.ETHERNET_TDM;
		}else{
			return circuitType;
		}
	}

	public static Publisher createMetaSource(final Scope scope){
		final MaxPortCountOperation operation=new MaxPortCountOperation(scope, CircuitProviders.buildCircuitProvider(scope));
		return new WrappedPublisher(operation);
	}

	/**
	 * Builds a row with the same keys getRows sets, except rawIndexKey, which is left out.
	 */
	public static Row newSegment(CircuitConnectable first, PortRange firstRange, CircuitConnectable second, PortRange secondRange, CircuitGroup displayNames, CircuitBandwidth bandwidth, SortedChangeSet errors, boolean unified){
		ParameterMap map=new ParameterMap();
		map.put(portSlots[0].primary, first);
		map.put(portSlots[1].primary, second);
		map.put(portSlots[0].secondary, firstRange);
		map.put(portSlots[1].secondary, secondRange);
		map.put(unifiedKey, IncrementOperation.toBoolean(unified));
		map.put(unitKey, displayNames);
		map.put(defaultProperty, bandwidth);
		map.put(messages, errors);
		return new Row(map);
	}

	/**
	 * Expects the unified flag to be set; a row without it fails when the value is unboxed.
	 */
	public static boolean isUnified(Cell cell){
		final Boolean unifiedValue=(Boolean)cell.get(unifiedKey);
		return unifiedValue.booleanValue();
	}
}
