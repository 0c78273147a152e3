/*
 * Collects operation publishers for the slots in a set of context ids and reports their combined
 * progress to a progress dialog. Publishers come from factories registered per module type and are
 * built once, in the constructor. Progress counts bound operands against all operands, run starts
 * every publisher, and cancel does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portal.publishers.Diagnostics;
import portal.publishers.OperandFactory;
import portal.publishers.ProgressDialogs;
import portal.publishers.ProgressSource;
import portal.publishers.Publisher;
import portal.publishers.RawRegistry;
import portal.publishers.RunnableOperands;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public final class SlotOperationProgress implements ProgressSource {

	private static final Map factories;

	static {
		// Only ModuleType.AUX has an entry here, holding one TableSourceFactory.
		factories = new HashMap();
		((List) SetUtils.putIfAbsent(factories, ModuleType.AUX, new ArrayList())).add(new TableSourceFactory());
	}

	private final List publishers;
	private final ChannelSet source;

	public SlotOperationProgress(ChannelSet channels, Set slotTypes, Scope context) {
		publishers = new ArrayList();
		source = channels;

		for (final Object o : slotTypes) {
			final ContextId slotId = (ContextId) o;
			if (slotId.isSlot()) {
				final DeviceStatusView view = source.getChannelState(slotId);
				// The local name hides the static map, hence the qualified reference. When there
				// is no entry for the key, the new empty list is used, so that slot adds no
				// publisher.
				final Collection factories = (Collection) SetUtils.getOrDefault(SlotOperationProgress.factories, view.getSecondaryAlarmSet(), new ArrayList());
				final Iterator iterator = factories.iterator();
				while (iterator.hasNext()) {
					final OperandFactory operandFactory = (OperandFactory) iterator.next();
					// Each factory gets a context narrowed to this slot, giving one publisher per
					// factory per slot.
					publishers.add(operandFactory.createOperation(context.withFramework(slotId)));
				}
			}
		}
	}

	@Override
	public int getProgress() {
		int result = 0;
		// Example: five operands with three bound gives a progress of 3 against a total of 5.
		final portal.publishers.Operand[] items = getDependencies();
		for (portal.publishers.Operand item : items) {
			if (item.isBound()) {
				result++;
			}
		}
		return result;
	}

	public String getError() {
		final portal.publishers.Operand[] items = getDependencies();
		// Null means that no operand carries a diagnostic message.
		final Diagnostics status = RawRegistry.combineStates(Arrays.asList(items));
		return (status.hasMessages()) ? status.toString() : null;
	}

	@Override
	public int getTotal() {
		return getDependencies().length;
	}

	@Override
	public portal.publishers.Operand[] getDependencies() {
		// The array is rebuilt on each call from the publishers' current operands, in publisher
		// order, so progress, total and error each see the operands as they are at that moment.
		final List value = new ArrayList();
		final Iterator iterator = publishers.iterator();
		while (iterator.hasNext()) {
			final RunnableOperands publisher = (RunnableOperands) iterator.next();
			value.addAll(Arrays.asList(publisher.getOperands()));
		}
		return (portal.publishers.Operand[]) value.toArray(new portal.publishers.Operand[0]);
	}

	@Override
	public void run() {
		final Iterator iterator = publishers.iterator();
		while (iterator.hasNext()) {
			((RunnableOperands) iterator.next()).run();
		}
	}

	@Override
	public void cancel() {
		//do nothing
	}

	public void showWarning() {
		portal.publishers.Operand[] items = getDependencies();
		// The dialog is shown only when there is at least one operand to wait for.
		if (items.length > 0) {
			final String title = AttributeKeys.PROGRESS_TITLE.format(false, new String[0]);
			ProgressDialogs.showProgressWithBar(this, title, MainFrame.getInstance());
		}
	}

}
