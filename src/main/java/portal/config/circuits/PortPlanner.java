/*
 * Works out the connection sizes for a context from two optional size lists. Without ring
 * protection, resolve only merges the lists with CircuitListMerger. With ring protection, each
 * list's sizes are reduced by the collision count for its wayside kind, or zero sizes are copied
 * from the other list when a list is null. An ethernet-TDM entry is then appended with its drop
 * ports set to a reserved count. lookup reads the TDM port count of that ethernet-TDM entry.
 * getFactory returns a new constant empty list on each call.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import portal.publishers.TwoWayOperation;

import unnamed.CircuitListMerger;
import unnamed.ConstantValue;
import unnamed.Decimal;
import unnamed.FrameworkNode;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;

import wmt.common.framework.ProtectionType;

public final class PortPlanner implements CircuitContext
{
	private final Map entries;
	private final boolean dualRing;

	public PortPlanner(Map entries, boolean dualRing)
	{
		this.entries = entries;
		this.dualRing = dualRing;
	}

	public final Map getMap()
	{
		return entries;
	}

	public final TwoWayOperation getFactory()
	{
		return new ConstantValue(new ArrayList());
	}

	private static ConnectableKey createKey(FrameworkNode entity,
										 CircuitKind role)
	{
		return new ConnectableKey(entity.getType(), wmt.common.framework.CircuitType.ETHERNET_TDM, role);
	}

	/**
	 * Example: capacity with a TDM port count of 8 gives 9 total ports; used ports {2, 5} then
	 * leave 9 - 5 = 4, and no used ports leave all 9.
	 */
	private int computeAvailablePorts(SortedSet usedPorts, List capacity)
	{
		int availablePortsCount;
		if (usedPorts == null || usedPorts.isEmpty())
		{
			availablePortsCount = countPorts(capacity);
		}
		else
		{
			int maxUsedPort = ((Integer) usedPorts.last()).intValue();
			int totalPorts = countPorts(capacity);
			availablePortsCount = totalPorts - maxUsedPort;
		}
		return availablePortsCount;
	}

	private static int countPorts(List sizes)
	{
		ConnectionSizes ts;
		// Without a plain-kind TDM entry the total is 1, so availability is 1 minus the highest
		// used port and can be negative.
		if ((ts = ConnectionSizes.getFor(sizes, CircuitKind.plainKind,
			CircuitType.tdm)) == null)
		{
			return 1;
		}

		return ts.getSize(CircuitType.tdm).getPortCount() + 1;
	}

	private static ConnectionSize sizeWithDropPorts(List sizes, int ports,
													CircuitType type)
	{
		for (Iterator i = sizes.iterator(); i.hasNext();)
		{
			ConnectionSizes wd = (ConnectionSizes) i.next();
			if (wd.supportsAny(type))
			{
				return wd.getSize(type).setPortsDropDisplay(ports);
			}
		}

		return null;
	}

	private static void appendSubtracted(int reserved,
										 List src1,
										 List src2,
										 List dst,
										 CircuitKind types)
	{
		// When src1 is present, every entry is subtracted by reserved for both the ethernet and
		// the TDM type. Otherwise src2 entries are copied as zero sizes. When both are null,
		// nothing is added.
		if (src1 != null)
		{
			Map deltas = new HashMap();
			deltas.put(CircuitType.ethernet, CheckBoxSlotSelectorWidget.boxInteger(reserved));
			deltas.put(CircuitType.tdm, CheckBoxSlotSelectorWidget.boxInteger(reserved));
			for (Iterator i = src1.iterator(); i.hasNext();)
			{
				ConnectionSizes sz = (ConnectionSizes) i.next();
				dst.add(sz.subtract(types, deltas));
			}
		}
		else if (src2 != null)
		{
			for (Iterator i = src2.iterator(); i.hasNext();)
			{
				ConnectionSizes rs = (ConnectionSizes) i.next();
				dst.add(rs.zero(types));
			}
		}
	}

	public final Object resolve(FrameworkNode context,
								ProtectionType protection,
								int collisions,
								Object aux1,
								Object aux2,
								Map scalars)
	{
		List s1 = (List) aux1;
		List s2 = (List) aux2;
		if (protection.isRingProtection())
		{
			ConnectableKey key1 = createKey(context, CircuitKind.auxWaysideKind);
			ConnectableKey key2 = createKey(context, CircuitKind.acmWaysideKind);
			// reserved sets only the drop-port display sizes below; both appendSubtracted calls
			// pass collisions.
			int reserved = collisions;
			if (dualRing)
			{
				SortedSet usedSingle = (SortedSet) scalars.get(key1);
				SortedSet usedDual = (SortedSet) scalars.get(key2);
				int length1 = computeAvailablePorts(usedSingle, s1);
				int length2 = computeAvailablePorts(usedDual, s2);
				// Example: availabilities 4 and 6 give delta 4 and reserved 3; if either is 0 or
				// less, max keeps reserved at 0.
				int delta = Math.min(length1, length2);
				reserved = Math.max(0, delta - 1);
			}

			List output = new ArrayList();
			appendSubtracted(collisions, s1, s2, output,
				CircuitKind.auxWaysideKind);
			appendSubtracted(collisions, s2, s1, output,
				CircuitKind.acmWaysideKind);
			List primary;
			// s1 is used only when non-empty; otherwise s2 is used even when empty.
			// sizeWithDropPorts then returns null for a type that no entry supports, and that null
			// is paired with the type.
			if (s1 != null && !s1.isEmpty())
			{
				primary = s1;
			}
			else
			{
				primary = s2;
			}

			if (primary != null)
			{
				List line = new ArrayList();
				line.add(Pair.create(CircuitType.tdm,
					sizeWithDropPorts(primary, reserved, CircuitType.tdm)));
				line.add(Pair.create(CircuitType.ethernet,
					sizeWithDropPorts(primary, reserved, CircuitType.ethernet)));
				line.add(Pair.create(CircuitType.aux, ConnectionSize.createAux(0)));
				output.add(new ConnectionSizes(CircuitKind.ethernetTdmKind,
					line));
			}

			return output;
		}

		return new CircuitListMerger().mergeCircuitLists(s1, s2);
	}

	public final Decimal lookup(Object cs)
	{
		ConnectionSizes ts;
		if ((ts = ConnectionSizes.getFor((List) cs, CircuitKind.ethernetTdmKind,
			CircuitType.tdm)) == null)
		{
			return null;
		}

		return new Decimal(ts.getSize(CircuitType.tdm).getPortCount());
	}
}
