/*
 * Computes a set of keys for the panel's table model from several binding-set sources. It pools
 * the CircuitBindingSets from sourceKeys, the empty binding set mapped over the key descriptor,
 * and the level values that GeV3ConfigPanel.levels holds for the current model. It drops each one
 * that reports an empty result against the exclude list and looks up a key for each survivor.
 * Results go into a HashSet, so duplicate keys collapse, and the deps argument is not read.
 */
package portal.config.ethernet.qos;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.SetUtils;

import wmt.common.framework.ModuleType;

final class KeySetFunction implements ExpressionFunction {
	private Publisher sourceKeys;
	private ColumnTable keyDescriptor;
	private Publisher modelSource;
	private Publisher excludeSource;
	private GeV3ConfigPanel panel;

	KeySetFunction(GeV3ConfigPanel panel,
			Publisher sourceKeys, ColumnTable keyDescriptor,
			Publisher modelSource, Publisher excludeSource) {
		this.panel = panel;
		this.sourceKeys = sourceKeys;
		this.keyDescriptor = keyDescriptor;
		this.modelSource = modelSource;
		this.excludeSource = excludeSource;
	}

	public final Object computeKeys(Publisher[] deps) {
		HashSet set = new HashSet();
		Set candidates;
		(candidates = new HashSet((Collection) sourceKeys.getValue()))
				.add(CircuitBindingSet.EMPTY_FACTORY.map(keyDescriptor));
		// A model with no entry in levels falls back to an empty TreeMap and so adds no
		// candidates.
		candidates.addAll(((SortedMap) SetUtils.getOrDefault(GeV3ConfigPanel.levels,
				modelSource.getValue(),
				new TreeMap())).values());
		Iterator binding1 = candidates.iterator();
		// The loop ends only through the return once the iterator runs out; the inner do-while
		// skips excluded candidates.
		while (true) {
			CircuitBindingSet candidate;
			do {
				if (!binding1.hasNext()) {
					return set;
				}

				candidate = (CircuitBindingSet) binding1.next();
			} while (candidate.isEmptyResult((List) excludeSource.getValue()));

			set.add(panel.tableModel.findKeyForValue((ModuleType) modelSource.getValue(),
					candidate, GeV3ConfigPanel.levels, GeV3ConfigPanel.title));
		}
	}
}
