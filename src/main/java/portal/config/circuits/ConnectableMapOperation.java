/*
 * Maps connectables to transformed values across the circuit view models of a set of contexts. The
 * constructor keys one CircuitViewModel by each context's type and, when recursive, by each
 * non-ODU descendant type. operate asks the CircuitLookup for each model's connectables and keeps
 * the non-null results of the strategy's transform. inverse sends an edited map back through
 * strategy.setup. getOperands lists the lookup's and the strategy's publishers, so the expression
 * depends on them. create wraps a ConnectionListFactory in an OperatorNode and caches it in the
 * terminal scope under the caller's key.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.OperatorNode;
import portal.publishers.Publisher;

import unnamed.CircuitViewModel;
import unnamed.FrameworkNode;
import unnamed.Scope;
import unnamed.ScopeKey;
import unnamed.ServiceBinder;

import wmt.common.framework.ContextId;

public final class ConnectableMapOperation implements TwoWayOperation
{
	private final ConnectableFactory strategy;
	private final CircuitLookup mapper;
	private List items;
	private HashMap entries;

	public ConnectableMapOperation(boolean recursive,
						List contexts,
						ConnectableFactory strategy,
						CircuitLookup mapper,
						Scope scope)
	{
		items = contexts;
		this.strategy = strategy;
		this.mapper = mapper;

		entries = new HashMap();

		for (Iterator it = contexts.iterator(); it.hasNext();)
		{
			FrameworkNode context = (FrameworkNode) it.next();
			// Types that occur twice share one map entry, and a later put replaces the model
			// stored earlier, including a context's own model when a descendant has the same type.
			entries.put(context.getType(),
				CircuitViewModel.forContext(scope.withContext(context)));
			if (recursive)
			{
				for (Iterator j = ((Collection) context.getDescendantTypes()).iterator(); j.hasNext();)
				{
					ContextId node = (ContextId) j.next();
					if (!node.isOdu())
					{
						entries.put(node,
							CircuitViewModel.forContext(scope.withFramework(node)));
					}
				}
			}
		}
	}

	/**
	 * Only the context list takes part in equality and hashing; the strategy, the lookup and the
	 * built models do not.
	 */
	public final boolean equals(Object obj)
	{
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		ConnectableMapOperation that = (ConnectableMapOperation) obj;
		return items.equals(that.items);
	}

	public final int hashCode()
	{
		return items.hashCode();
	}

	public static Publisher create(Scope scope,
								   CircuitLookup lookup,
								   ConnectableFactory transformer,
								   boolean includeSelf,
								   Object key)
	{
		Publisher primary = ServiceBinder.createPrimary(scope);
		OperatorNode operation =
			new OperatorNode(new OperationExpression(primary,
			new ConnectionListFactory(includeSelf, primary, transformer, lookup,
				scope)));
		return (Publisher) scope.withFramework(ContextId.TERMINAL)
			.getOrStore(operation, key);
	}

	public final void inverse(Object input)
	{
		Map updates = (Map) input;
		// The strategy's current value is read once and passed to every setup call. Keys whose
		// context has no model, and keys mapped to null, are skipped.
		Object params = strategy.getValue();
		for (Iterator i = updates.keySet().iterator(); i.hasNext();)
		{
			Object key = i.next();
			CircuitViewModel model = (CircuitViewModel) entries.get(
				mapper.toFrameworkCircuit(key));
			Object output = updates.get(key);
			if (model != null && output != null)
			{
				strategy.setup(key, model, output, params);
			}
		}
	}

	public final Object operate()
	{
		// A TreeMap orders the result by connectable, so the connectables must be mutually
		// comparable; two that compare equal share one entry, and the later one wins.
		SortedMap output = new TreeMap();
		for (Iterator i = entries.keySet().iterator(); i.hasNext();)
		{
			ContextId type = (ContextId) i.next();
			CircuitViewModel model = (CircuitViewModel) entries.get(type);
			for (Iterator j = mapper.findCircuitsFor(model, type).iterator();
				j.hasNext();)
			{
				Object connectable = j.next();
				Object transformed = strategy.transform(connectable, model);
				if (transformed != null)
				{
					output.put(connectable, transformed);
				}
			}
		}

		return output;
	}

	public final Operand[] getOperands()
	{
		ArrayList items = new ArrayList();
		for (Iterator i = entries.values().iterator(); i.hasNext();)
		{
			CircuitViewModel model = (CircuitViewModel) i.next();
			items.addAll(mapper.findCircuits(model));
			items.addAll(strategy.collect(model));
		}

		// Each collected item must be a Publisher, or toArray throws ArrayStoreException.
		return (Publisher[]) items.toArray(new Publisher[] { });
	}
}
