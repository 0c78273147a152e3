/*
 * Tests one alarm on the owner panel: true when service is available, the event is defined and its
 * alarm is active, inverted when negated.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class ConditionCheck
{
	public boolean isSatisfied()
	{
		// Each later check runs only while the earlier ones pass.
		boolean actual = !AlarmMonitorPanel.isServiceUnavailable(owner);
		if(actual)
			actual = AlarmMonitorPanel.hasAlarmDefinition(owner, event);
		if(actual)
			actual = AlarmMonitorPanel.isAlarmActive(owner, event);
		// The result equals actual, flipped when negated is set.
		return actual != negated;
	}

	ConditionCheck(AlarmMonitorPanel owner, EventOID event, boolean negated)
	{
		this.owner = owner;
		this.event = event;
		this.negated = negated;
	}

	final EventOID event;
	final boolean negated;
	final AlarmMonitorPanel owner;
}
