/*
 * A Runnable that brings two views into line with a boolean state held by the owner's target; when
 * the state has no value, it refreshes the target instead.
 */
package unnamed;

final class CircuitViewSwitcher implements Runnable 
{
	private CircuitSettingsViewSwitcher owner;

	CircuitViewSwitcher(CircuitSettingsViewSwitcher invoker)
	{
		owner = invoker;
	}

	public final void run()
	{
		if(owner.target.stateSource.hasValue())
		{
			// The toggle receives the inverse of the state, so a state of true sets the toggle to
			// false; this step is skipped when the toggle has no value.
			if(owner.target.toggle.hasValue())
	   			owner.target.toggle.setValue(IncrementOperation.toBoolean(!((Boolean)owner.target.stateSource.getValue()).booleanValue()));

	   		// Exactly one view is visible: shownView when the state is true, hiddenView when it is
	   		// false.
	   		owner.target.hiddenView.getComponent().setVisible(!((Boolean)owner.target.stateSource.getValue()).booleanValue());
		  	owner.target.shownView.getComponent().setVisible(((Boolean)owner.target.stateSource.getValue()).booleanValue());
		}
		else
		{
			owner.target.refresh();
		}
	}
}
