/*
 * Builds one row for each port-key cell whose port type counts as a port or a channel, and numbers
 * those rows per kind and side. transform(Object) walks the cells of the ColumnTable given to the
 * constructor, which is also the only dependency. It drops unknown types and writes the instance,
 * a Slot and the port type into a new row. The Slot is built from the kind, the first instance
 * part, a running position and the side. The counters live in a map created inside each call, so
 * numbering starts again on every call, and transform(List, Object) just returns null.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.Cell;
import portal.publishers.ColumnRow;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.RowProvider;
import portal.publishers.WidgetUpdateListener;

import unnamed.IntValue;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;
import unnamed.ResourceKind;
import unnamed.SetUtils;
import unnamed.Slot;

import syviza.definition.EthernetCePortType;
import syviza.definition.ProtocolObjects;

final class ChannelRowProvider implements RowProvider {
	private final ColumnTable portKey;

	public ChannelRowProvider(ColumnTable portKey) {
		this.portKey = portKey;
	}

	public final Dependency[] getDependencies() {
		return new Dependency[] { portKey };
	}

	public final Integer getRowLimit() {
		return null;
	}

	public final List transform(List rows, Object item) {
		return null;
	}

	public final List transform(Object item) {
		GeV3PortAndChannelTable$PortKeyTable table = (GeV3PortAndChannelTable$PortKeyTable) item;
		Map map1 = new HashMap();
		ArrayList list = new ArrayList();
		Iterator i = portal.config.circuits.CircuitResolver
				.iteratorOf(WidgetUpdateListener.wrap(portKey));

		while (i.hasNext()) {
			Cell cell = (Cell) i.next();
			EthernetCePortType porttype = (EthernetCePortType) cell
					.get(ProtocolObjects.TYPE_ID);
			// FlxLnk and Electrical map to port, TcFlxLnk and TcGiga map to channel, and any other
			// type, null included, maps to unknown and is skipped below.
			ResourceKind kind = porttype != EthernetCePortType.FlxLnk
					&& porttype != EthernetCePortType.Electrical
							? (porttype != EthernetCePortType.TcFlxLnk && porttype != EthernetCePortType.TcGiga
									? ResourceKind.unknown
									: ResourceKind.channel)
							: ResourceKind.port;
			if (kind != ResourceKind.unknown) {
				IntValue instance = (IntValue) cell
						.get(ColumnTable.INSTANCE_COLUMN);
				ParameterMap params = new ParameterMap();
				params.put(table.instance(), instance);
				ColumnRow port = table.port();
				// An instance with one part gets side 0; otherwise its second part is the side, so
				// parts (4, 2) give side 2.
				int side = instance.hasSinglePart() ? 0 : instance.getPart(1);
				Pair p = new Pair(kind,
						CheckBoxSlotSelectorWidget.boxInteger(side));
				Map map = map1;
				// The position is the counter stored for this (kind, side) pair, 0 if none yet, so
				// the first entry of a kind takes position 0 and the stored counter becomes 1.
				int position = ((Integer) SetUtils.getOrDefault(map1,
						p, CheckBoxSlotSelectorWidget.boxInteger(0))).intValue();
				map.put(p, CheckBoxSlotSelectorWidget.boxInteger(position + 1));
				// side 0 shares numbering with sides 1 and 2, so advance the counters of the other sides too
				if (((Integer) p._y).intValue() == 0) {
					map.put(Pair.create(p._x,
							CheckBoxSlotSelectorWidget.boxInteger(1)),
							CheckBoxSlotSelectorWidget.boxInteger(position + 1));
					map.put(Pair.create(p._x,
							CheckBoxSlotSelectorWidget.boxInteger(2)),
							CheckBoxSlotSelectorWidget.boxInteger(position + 1));
				} else {
					// A non-zero side pushes only the side-0 counter, so sides 1 and 2 count apart
					// from each other. For example, a channel on side 1 takes 0 and sets side 0 to
					// 1; a following side-0 channel then takes 1 and sets sides 1 and 2 to 2.
					map.put(Pair.create(p._x,
							CheckBoxSlotSelectorWidget.boxInteger(0)),
							CheckBoxSlotSelectorWidget.boxInteger(position + 1));
				}

				// The port column gets a Slot made from the kind, the first instance part, the
				// position computed above and the side.
				params.put(port,
						Slot.of(kind, instance.getPart(0), position, side));
				params.put(table.type(), porttype);
				list.add(new portal.publishers.Row(params));
			}
		}
		return list;
	}
}
