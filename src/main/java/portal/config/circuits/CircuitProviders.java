/*
 * Builds table publishers of circuit rows from device parameters, always in the terminal framework
 * scope. buildPortSetup reads the parameters in PROPERTY_IDS order through a buffered table and
 * adds typed columns: the circuit type decoded by typeCodec, two context columns and two kind
 * columns. buildCircuitProvider joins that table with the cached circuitEntries columns and stores
 * the result in the scope under CACHE_KEY. buildProvider builds a fresh, uncached table on each
 * call and filters it with FilterFunction. buildCountProvider applies MapKeysFunction to such a
 * filtered provider. normalizeType and isDefaultType both treat TDM as the special case.
 */
package portal.config.circuits;

import portal.publishers.Attribute;
import portal.publishers.BufferedTable;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.NamedAttribute;
import portal.publishers.OperationExpression;
import portal.publishers.PortSetupTable;
import portal.publishers.Publisher;
import portal.publishers.TablePublisher;

import unnamed.BinaryValueRule;
import unnamed.ContextValue;
import unnamed.IncrementOperation;
import unnamed.Scope;
import unnamed.ScopeKey;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import syviza.definition.ProtocolObjects;

public final class CircuitProviders
{

	/**
	 * The order of these property ids is the column order read from the scope publisher. The
	 * circuit's name (titleDef) is the last: CircuitBuilder reads and writes it with the rest.
	 */
	private static final ObjectDef[] PROPERTY_IDS =
	{
		ProtocolObjects.circuitId, ProtocolObjects.portCount, ProtocolObjects.circuitType, ProtocolObjects.primaryContext,
		ProtocolObjects.primaryKind, ProtocolObjects.primaryStartPort, ProtocolObjects.secondaryContext, ProtocolObjects.secondaryKind,
		ProtocolObjects.secondaryStartPort, ObjectDefs.titleDef
	};

	/**
	 * Key under which buildCircuitProvider keeps one combined table per terminal scope.
	 */
	private static final ScopeKey CACHE_KEY = new ScopeKey();

	public static final Attribute CONTEXT_PRIMARY =
		new NamedAttribute("context1", true);
	public static final Attribute CONTEXT_SECONDARY = new NamedAttribute(
		"context2", true);
	public static final Attribute CONTEXT_ANY = new NamedAttribute(true);

	/**
	 * Index 0 describes the primary endpoint and index 1 the secondary; each triple holds the
	 * context attribute, the kind column and the start port column. buildPortSetup and
	 * PortRangeCollector both read the two entries by these indexes.
	 */
	public static final PortColumnTriple[] CONFIGS = new PortColumnTriple[]
		{
		new PortColumnTriple(CONTEXT_PRIMARY, ProtocolObjects.primaryKind, ProtocolObjects.primaryStartPort),
		new PortColumnTriple(CONTEXT_SECONDARY, ProtocolObjects.secondaryKind, ProtocolObjects.secondaryStartPort)
	};

	public static BundleTable buildCircuitProvider(Scope base)
	{
		Scope scope = base.withFramework(ContextId.TERMINAL);
		Publisher extraColumns = scope.getCachedPublisher(ProtocolObjects.circuitEntries);
		// Repeated calls on the same terminal scope return the table that getOrStore already
		// holds, not the newly built one.
		return (BundleTable) scope.getOrStore(new TablePublisher(
			buildPortSetup(scope), extraColumns), CACHE_KEY);
	}

	public static Publisher buildCountProvider(Scope base)
	{
		// The filter flag is the Boolean returned by IncrementOperation.toBoolean(false), and the
		// circuit map it yields is passed both to MapKeysFunction and as the expression's operand.
		Publisher circuits = buildProvider(base, IncrementOperation.toBoolean(false));
		return new OperationExpression(new MapKeysFunction(circuits), circuits);
	}

	public static Publisher buildProvider(Scope base, Boolean matchTerminal)
	{
		Scope scope = base.withFramework(ContextId.TERMINAL);
		Publisher extraColumns = scope.getCachedPublisher(ProtocolObjects.circuitEntries);
		// Unlike buildCircuitProvider, nothing is cached here, so each call creates a separate
		// table over the same parameters.
		TablePublisher m = new TablePublisher(buildPortSetup(scope), extraColumns);
		return new OperationExpression(new FilterFunction(m, matchTerminal), m);
	}

	public static CircuitType normalizeType(CircuitType type)
	{
		// Example: TDM becomes ETHERNET_TDM; every other type, null included, is returned
		// unchanged.
		if (CircuitType.TDM.equals(type))
		{
			return CircuitType.ETHERNET_TDM;
		}

		return type;
	}

	public static boolean isDefaultType(CircuitType type)
	{
		return CircuitType.TDM.equals(type);
	}

	/**
	 * Context columns fall back to the invalid context when the value is missing. The device's
	 * rows are kept in a buffered table, as a parameter set of fixed rows is (ColumnModelFactory):
	 * a row whose CIRCUIT_ID is 0 is a free entry, one added gets 1.
	 */
	private static ColumnTable buildPortSetup(Scope scope)
	{
		PortSetupTable t = new PortSetupTable(new BufferedTable(scope.getParameters(PROPERTY_IDS),
			new BinaryValueRule(ProtocolObjects.circuitId)), true);
		// The type column applies to either endpoint, so it is keyed by CONTEXT_ANY.
		t.addColumn(CircuitProviders.CONTEXT_ANY, ProtocolObjects.circuitType,
			CircuitType.typeCodec);
		t.addColumn(CircuitProviders.CONFIGS[0].firstColumn,
			ProtocolObjects.primaryContext,
			new ContextValue(ContextId.INVALID));
		t.addColumn(CircuitProviders.CONFIGS[1].firstColumn,
			ProtocolObjects.secondaryContext,
			new ContextValue(ContextId.INVALID));
		// The kind columns use the same ObjectDef both as the column key and as the source
		// property.
		t.addColumn(CONFIGS[0].secondColumn, CONFIGS[0].secondColumn, CircuitKind.subconnectableProperty);
		t.addColumn(CONFIGS[1].secondColumn, CONFIGS[1].secondColumn, CircuitKind.subconnectableProperty);

		return t;
	}
}
