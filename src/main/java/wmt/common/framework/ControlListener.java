/*
 * Callback told which control changed, together with the control state listener involved.
 */
package wmt.common.framework;

public interface ControlListener
{
	void controlChanged( ControlStateListener listener, ControlId controlId );
}
