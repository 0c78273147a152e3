/*
 * Turns an action event into a model change: it marks the DelayedRequest pending first, so the
 * owner's onMonitoredModelChange handler already sees the flag when it receives the LastState
 * event.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ParameterEvent;

final class LastStateListener implements ActionListener
{
	private DelayedRequest owner;

	LastStateListener(DelayedRequest owner, SensorSelectionTable table)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event)
	{
		DelayedRequest.setPending(owner,true);
		owner.owner.onMonitoredModelChange(new ParameterEvent(owner,"LastState"));
	}
}
