/*
 * Converts between CeLspTable rows and numeric columns of resultTable. Each row holds a port, a
 * remote peer slot, a set of local peers and a shutdown mode; resultTable holds PORT_TAG,
 * QUEUE_TAG and SHUTDOWN_MODE values. transform(List, Object) encodes rows into resultTable, and
 * transform(Object) decodes resultTable back into rows. Both use listPeers and the peerSource map,
 * whose Integer keys name groups of local peers. Row i of resultTable, of keyTable and of the
 * given rows are read together, so they must refer to the same port.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.RowProvider;

import unnamed.Decimal;
import unnamed.IntValue;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.SetUtils;
import unnamed.Slot;

import wmt.common.framework.ModuleType;

import syviza.definition.ObjectDef;
import syviza.definition.ProtocolObjects;

public final class PortRowProvider implements RowProvider {
	private static final ObjectDef portTagDef = ProtocolObjects.PORT_TAG;
	private static final ObjectDef queueTagDef = ProtocolObjects.QUEUE_TAG;
	private final ColumnTable resultTable;
	private final GeV3PortAndChannelTable$PortKeyTable keyTable;
	private final Publisher peerSource;

	public PortRowProvider(GeV3PortAndChannelTable$PortKeyTable circuitTable,
			Publisher peerSource, ColumnTable resultTable) {
		this.keyTable = circuitTable;
		this.peerSource = peerSource;
		this.resultTable = resultTable;
	}

	/**
	 * Treats queue as a 1-based index into listPeers(port). Zero or less gives UNKNOWN, and an
	 * index past the end gives NONE, so with three peers 2 yields the second peer and 4 yields
	 * NONE.
	 */
	private Slot resolvePeer(int queue, Slot port) {
		Slot slot = Slot.UNKNOWN;
		if (queue > 0) {
			List list = listPeers(port);
			if (queue <= list.size()) {
				slot = (Slot) list.get(queue - 1);
				return slot;
			}

			slot = Slot.NONE;
		}

		return slot;
	}

	// ports on the same side as the given one, plus ports without a side
	private List listPeers(Slot port) {
		ArrayList list = new ArrayList();

		// Peers keep keyTable row order, so the indexes resolvePeer accepts depend on that order.
		for (int i = 0; i < keyTable.getRowCount(); ++i) {
			Slot slot;
			if ((slot = (Slot) keyTable.port().getValue(i)).hasSide()) {
				if (port.getSide() == slot.getSide()) {
					list.add(slot);
				}
			} else {
				list.add(slot);
			}
		}

		return list;
	}

	/**
	 * UNKNOWN is stored as 0 and any other slot as its position.
	 */
	private static Decimal toMetric(Slot s) {
		return new Decimal(s == Slot.UNKNOWN ? (double) 0.0F
				: (double) s.getPosition());
	}

	public final Dependency[] getDependencies() {
		return new Dependency[] { peerSource, resultTable,
				keyTable };
	}

	public final Integer getRowLimit() {
		return null;
	}

	/**
	 * Writes into resultTable as a side effect and returns null.
	 */
	public final List transform(List rows, Object item) {
		CeLspTable table = (CeLspTable) item;
		int row = 0;

		for (; row < rows.size(); ++row) {
			portal.publishers.Row r = (portal.publishers.Row) rows.get(row);
			Slot peer = (Slot) r.get(table.remotePeer());
			resultTable.setValue(row, portTagDef, toMetric(peer));
			Set set = (Set) r.get(table.localPeer());
			Slot port = (Slot) r.get(table.port());

			Decimal deci;
			// A one-element set is stored as that peer's position. Any other set, empty ones
			// included, is matched against peerSource's entries and stored as key plus peer count,
			// so key 2 with three visible peers gives 5; with no match it is stored as 0.
			if (set.size() == 1) {
				deci = toMetric((Slot) set.iterator().next());
			} else {
				Iterator iterator = ((Map) peerSource.getValue()).entrySet().iterator();

				while (true) {
					if (!iterator.hasNext()) {
						deci = new Decimal((double) 0.0F);
						break;
					}
					Map.Entry entry;
					if (set.equals((entry = (Map.Entry) iterator.next()).getValue())) {
						deci = new Decimal((double) (((Integer) entry
								.getKey()).intValue() + listPeers(port).size()));
						break;
					}
				}
			}

			resultTable.setValue(row, queueTagDef, deci);
			resultTable.setValue(row, ProtocolObjects.SHUTDOWN_MODE,
					r.get(table.shutdownMode()));
		}

		return null;
	}

	public final List transform(Object item) {
		CeLspTable table = (CeLspTable) item;
		ArrayList list = new ArrayList();

		// Row count comes from resultTable, while the port is read from the same index of
		// keyTable.
		for (int row = 0; row < resultTable.getRowCount(); ++row) {
			ParameterMap params = new ParameterMap();
			Slot port = (Slot) keyTable.port().getValue(row);
			params.put(table.port(), port);
			int peer0 = ((Decimal) resultTable.getValue(row, portTagDef)).intValue();
			resolvePeer(peer0, port);
			params.put(table.remotePeer(),
					peer0 == 0 ? Slot.UNKNOWN : Slot
							.findFor(ModuleType.DAC_GE3, new IntValue(peer0)));
			int qid = ((Decimal) resultTable.getValue(row, queueTagDef)).intValue();
			TreeSet set = new TreeSet();
			Slot peer;
			// A queue tag from 1 to the peer count names a single peer, and a tag of 0 puts
			// UNKNOWN into the set. A larger tag minus the peer count is the peerSource key, so 5
			// with three peers reads key 2, and a missing key yields an empty set.
			if ((peer = resolvePeer(qid, port)) != Slot.NONE) {
				set.add(peer);
			} else {
				int peerKey = qid - listPeers(port).size();
				set.addAll((Collection) SetUtils.getOrDefault((Map) peerSource.getValue(),
						CheckBoxSlotSelectorWidget.boxInteger(peerKey),
						new HashSet()));
			}

			params.put(table.localPeer(), set);
			params.put(table.shutdownMode(), resultTable.getValue(row, ProtocolObjects.SHUTDOWN_MODE));
			list.add(new portal.publishers.Row(params));
		}

		return list;
	}
}
