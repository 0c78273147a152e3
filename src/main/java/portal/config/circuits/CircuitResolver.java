/*
 * Maps a context's circuit to a connectable and a port through the ConnectableIndex passed to the
 * constructor. It also provides a static helper that gets an iterator from collections, port
 * iterables or any object with a public iterator() method. resolve walks the index's sorted port
 * mappings and, when no range matches, records an unmapped-port entry in the caller's change set.
 * find looks for a connectable with a matching sub-connectable kind and builds a new one when the
 * index has none.
 */
package portal.config.circuits;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.IntegerCache;
import unnamed.Pair;
import unnamed.PortIterable;
import unnamed.Scope;

import wmt.common.framework.Category;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;

public class CircuitResolver
{
	private ConnectableIndex connectableIndex;
	public CircuitResolver(final ConnectableIndex connectableIndex)
	{
		super();
		this.connectableIndex = connectableIndex;
	}
	
	public final Pair resolve(final ContextId contextId, final CircuitType circuitType, final CircuitKind circuitKind, final int number, final SortedChangeSet changeSet)
	{
		final SortedSet forCircuit = connectableIndex.get(contextId, circuitType, circuitKind);
		PortMapping lastMapping = null;

		final Iterator iterator = forCircuit.iterator();
		while (iterator.hasNext())
		{
			final PortMapping mapping;
			final PortRange portRange = (mapping = (PortMapping)iterator.next()).getRange();
			// The first mapping in the sorted set's order whose range holds port 1 wins, and the
			// port is translated into that connectable's numbering.
			if (portRange.contains(1))
			{
				return Pair.create(mapping.getConnectable(), IntegerCache.boxInteger(mapping.translatPort(1)));
			}
			lastMapping = mapping;
		}
		// Reached only when no range matched, so the miss is reported before any fallback pair is
		// built.
		changeSet.add(new LocatedName(Category.SECOND, AttributeKeys.UNMAPPED_PORT_MESSAGE.format(false, contextId.getName(), "", String.valueOf(1))));
		// With an empty index, a connectable made for the whole context is returned with port 1
		// unchanged.
		if (lastMapping == null)
		{
			return Pair.create(CircuitConnectable.forContext(contextId, circuitType), IntegerCache.boxInteger(1));
		}
		// Otherwise the last mapping seen is reused, and the port is taken relative to its range
		// minimum, as 2 minus that minimum.
		return Pair.create(lastMapping.getConnectable(), IntegerCache.boxInteger(1 - lastMapping.getRange().getMin() + 1));
	}

	public final CircuitConnectable find(final ContextId contextId, final CircuitType circuitType, final CircuitKind circuitKind)
	{
		final Iterator iterator = connectableIndex.getByTranslated(contextId, circuitType, circuitKind).iterator();
		while (iterator.hasNext())
		{
			final CircuitConnectable circuitConnectable;
			if (circuitKind.equals((circuitConnectable = (CircuitConnectable)iterator.next()).getSubConnectable()))
			{
				return circuitConnectable;
			}
		}
		// No indexed connectable had this kind as its sub-connectable, so a new one is built for
		// it.
		return CircuitConnectable.forContextWith(contextId, circuitType, circuitKind);
	}
	
	public static Publisher createPublisher(final Scope scope)
	{
		final Publisher create = ConnectableIndex.create(scope);
		return new OperationExpression(create, new SetWrapperFunction(create));
	}

	private CircuitResolver()
	{
		super();
	}
	
	public static Iterator iteratorOf(final Object o)
	{
		if (o == null)
		{
			throw new NullPointerException();
		}
		if (o instanceof Collection)
		{
			return ((Collection)o).iterator();
		}
		if (o instanceof PortIterable)
		{
			return ((PortIterable)o).iterator();
		}
		// Failing to find or call a public no-argument iterator(), or getting a result that is not
		// an Iterator, ends in the exception below.
		try
		{
			Method method;
			if ((method = o.getClass().getMethod("iterator", (Class[])null)) != null)
			{
				return (Iterator)method.invoke(o, (Object[])null);
			}
		}
		catch (Exception ex)
		{
			// no usable iterator() method; reported below
		}
		throw new UnsupportedOperationException("iterator call on " + o.getClass());
		
	}
}
