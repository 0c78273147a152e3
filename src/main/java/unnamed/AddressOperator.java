/*
 * Derives one alarm severity for a framework node from its own type and all its descendant types.
 * The constructor maps each type to an address and builds an alarm-table publisher for each
 * accepted address. operate() passes them all to a SeverityEvaluator. Equality and hashing use
 * only the set of accepted addresses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.publishers.TransformedPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import portal.publishers.SeverityEvaluator;
import portal.publishers.TablePublisher;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ContextId;

final class AddressOperator implements TwoWayOperation {
	/**
	 * Gets one publisher per accepted addOperand call, so an address reached twice appears twice
	 * here but once in addresses. For example, two terminal types both become IDU.
	 */
	private final List operators = new ArrayList();
	private final Set addresses = new HashSet();
	private final Scope context;

	public AddressOperator(final Scope ctx, final FrameworkNode prov) {
		context = ctx;

		addOperand(normalize(prov.getType()));

		for(final Iterator j = prov.getDescendantTypes().iterator(); j.hasNext(); ) {
			final ContextId address = (ContextId)j.next();
			addOperand(normalize(address));
		}
	}

	/**
	 * Terminal and IDU types both collapse to ContextId.IDU, so they share the IDU alarm table.
	 */
	private static ContextId normalize(final ContextId address) {
		return address.isTerminalOrIdu() ? ContextId.IDU : address;
	}

	private void addOperand(final ContextId address) {
		// only supported contexts are slot addresses and IDU
		if(address.isSlot() || address == ContextId.IDU) {
			final ActiveAlarmsTableModel m = new ActiveAlarmsTableModel(context.withFramework(address), (byte) 0);
			operators.add(new TransformedPublisher(new TablePublisher(m), new SeverityCombiner(m, ActiveAlarmsTableModel.column)));
			addresses.add(address);
		}
	}

	private Publisher[] toOperandArray() {
		return (Publisher[])operators.toArray(new Publisher[0]);
	}

	public final boolean equals(final Object o) {
		if(o == null || o.getClass() != getClass())
			return false;

		final AddressOperator c = (AddressOperator)o;
		return c.addresses.equals(addresses);
	}

	public final int hashCode() { return addresses.hashCode(); }

	/**
	 * Ignores the value; nothing is written back.
	 */
	public final void inverse(final Object value) { }

	public final Object operate() {
		final Publisher[] list = toOperandArray();

		// If no type gave a slot or IDU address, the result is INDETERMINATE and the evaluator is
		// not called.
		if(list.length == 0)
			return AlarmSeverity.INDETERMINATE;
		else
			return (AlarmSeverity)new SeverityEvaluator().evaluate(list);
	}

	public final Operand[] getOperands() { return toOperandArray(); }
}
