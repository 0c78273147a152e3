/*
 * Decides whether a column applies to a row of the Ethernet port configuration table, given a
 * row-and-column pair. The checks run in order and the first one that decides wins: batched
 * unpaired slots, DPP mode on the capacity columns, port eligibility for the capacity columns, and
 * then the popup editor's column against the limited-set rule held by the publisher.
 */
package portal.config.ethernet.qos;

import java.util.Arrays;

import portal.publishers.Cell;
import portal.publishers.Column;
import portal.publishers.Publisher;
import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.PublisherPair;
import unnamed.Scope;
import unnamed.Slot;

import syviza.definition.EthernetPortUse;
import syviza.definition.ProtocolKeys;

final class ApplicabilityRule implements Applicability
{
	private Scope scope;
	private CellPopupEditor editor;
	private Publisher publisher;

	ApplicabilityRule(final Scope scope, final CellPopupEditor editor, final Publisher publisher)
	{
		super();
		this.scope = scope;
		this.editor = editor;
		this.publisher = publisher;
	}

	/**
	 * A slot is eligible when it is a port and its port use is anything but L1LA; a null port use
	 * also counts as eligible.
	 */
	private static boolean isPortEligible(final Cell cell)
	{
		final EthernetPortUse ethernetPortUse = (EthernetPortUse)cell.get(ProtocolKeys.PORT_USE);
		if (((Slot)cell.get(EthernetPortConfigs.configTable.port())).isPort() && ethernetPortUse != EthernetPortUse.L1LA)
		{
			return true;
		}
		return false;
	}

	public final boolean applies(final Object o)
	{
		final PublisherPair pair = (PublisherPair)o;
		// In batched scope an unpaired slot exposes only its port-key column, and every other
		// column is refused here.
		if (this.scope.isBatched() && ((Slot)pair.getPublisher().get(EthernetPortConfigs.PORT_KEY)).isUnpaired())
		{
			return EthernetPortConfigs.PORT_KEY.equals(pair.getHandle());
		}
		if (Arrays.asList(new Column[] { EthernetPortConfigs.configTable.hasMaxCapacity(), EthernetPortConfigs.configTable.maxCapacity() }).contains(pair.getHandle())
				&& EthernetPortUse.DPP.equals(pair.getPublisher().get(EthernetPortConfigs.configTable.mode())))
		{
			return false;
		}
		if (EthernetPortConfigs.configTable.hasMaxCapacity().equals(pair.getHandle()))
		{
			final Cell cell = pair.getPublisher();
			return isPortEligible(cell);
		}
		if (EthernetPortConfigs.configTable.maxCapacity().equals(pair.getHandle()))
		{
			
			// Max capacity applies only when the port is eligible and the has-max-capacity flag is
			// set.
			if (!isPortEligible(pair.getPublisher()) || !(Boolean)pair.getPublisher().get(EthernetPortConfigs.configTable.hasMaxCapacity()))
			{
				return false;
			}
		}
		else if (this.editor.getKey().equals(pair.getHandle()) && this.publisher.hasValue())
		{
			
			final LimitedSetRule set;
			// The editor's column is refused when the rule reports this row and its renderer value
			// as limited; while the publisher has no value, the column applies.
			if ((set = (LimitedSetRule)this.publisher.getValue()).isLimited(Pair.create(new Row(pair.getPublisher()), pair.getPublisher().get(PortTableBuilder.renderer))))
			{

				return false;
			}
		}
		return true;
	}	
	
}
