/*
 * Chooses the operation for a context id on each evaluation. Slot ids are judged from their own
 * channel state; protection ids are resolved to their source protection member and judged from
 * that member's state in a scope switched to its framework; every other id gets an EmptyOperation.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import unnamed.ChannelSet;
import unnamed.DeviceStatusView;
import unnamed.ProtectionInfo;
import unnamed.ProtectionPairManager;
import unnamed.Scope;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

final class ProviderSelector implements ExpressionFunction
{
	private ContextId type;
	private Scope context;
	private ChannelSet rules;
	private ProtectionPairManager circuitLookup;

	ProviderSelector(final ContextId type, final Scope context, final ChannelSet rules, final ProtectionPairManager circuitLookup)
	{
		this.type = type;
		this.context = context;
		this.rules = rules;
		this.circuitLookup = circuitLookup;
	}

	private static TwoWayOperation selectFactory(final Scope context, final ChannelSet rules, final ContextId type)
	{
		DeviceStatusView status;
		status = rules.getChannelState(type);
		// Only an all-clear state can yield a non-empty operation: modes give a ModeOperand, the
		// second test gives a NullOperation, and any other case ends as EmptyOperation.
		if (status.isAllClear())
		{
			if (status.getPrimaryAlarmSet().hasModes())
				return new ModeOperand(context);
			if (ModuleType.DAC_GE3.equals(status.getPrimaryAlarmSet()))
				return new NullOperation();
			// fall through
		}
		return new EmptyOperation();
	}

	public Object evaluate(final Publisher[] params)
	{
		final ProviderSelector top = this;
		if (top.type.isSlot())
			return selectFactory(top.context, top.rules, top.type);
		if (top.type.isProt())
		{
			final ProtectionInfo info = top.circuitLookup.getProtectionInfo2(top.type);
			// An unprotected id has no source member to judge, so it falls through to
			// EmptyOperation.
			if (info.isProtected2())
			{
				final ContextId protMemberId = info.getSourceProtection();
				// The scope is switched to the member's framework so the chosen operation works on
				// the member rather than on the protection id.
				return selectFactory(top.context.withFramework(protMemberId), top.rules, protMemberId);
			}
		}
		return new EmptyOperation();
	}
}
