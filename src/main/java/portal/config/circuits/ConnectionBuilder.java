/*
 * Implements CircuitLookup over a CircuitViewModel. findCircuits returns the four publishers that
 * the lookup reads. findCircuitsFor makes a CircuitConnectable for each circuit type and
 * connection size pair in which the size supports any of the type's kinds. toFrameworkCircuit
 * gives back the connectable's context id, which ConnectableMapOperation.inverse uses to find the
 * model.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.CircuitViewModel;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

final class ConnectionBuilder implements CircuitLookup
{
	public final Collection findCircuits(CircuitViewModel model)
	{
		ArrayList result = new ArrayList();
		result.add(model.getCircuitDetails());
		result.add(model.getOutputPublisher());
		result.add(model.getGroup());
		result.add(model.getPrimary());
		return result;
	}

	public final Collection findCircuitsFor(CircuitViewModel model,
											ContextId source)
	{
		ArrayList result = new ArrayList();
		// The circuit type is the outer loop, so results come type by type, each followed by its
		// matching sizes in list order.
		for (Iterator i = ((List) model.getOutputPublisher().getValue()).iterator(); i.hasNext();)
		{
			CircuitType type = (CircuitType) i.next();
			for (Iterator j = ((List) model.getCircuitDetails().getValue()).iterator(); j.hasNext();)
			{
				ConnectionSizes sizes = (ConnectionSizes) j.next();
				portal.config.circuits.CircuitType[] kinds = type.getKinds();
				if (sizes.supportsAny(kinds))
				{
					// Each connectable is created with 0L as its long argument.
					result.add(new CircuitConnectable(type, source, sizes.getName(),
						(ModuleType) model.getPrimary().getValue(), sizes.getSupportedTypes(type), 0L,
						sizes.getUnitForType(kinds)));
				}
			}
		}

		return result;
	}

	public final ContextId toFrameworkCircuit(Object obj)
	{
		CircuitConnectable connectable = (CircuitConnectable) obj;
		return connectable.getContextId();
	}

}
