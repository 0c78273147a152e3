package wmt.common.framework;

/**
 * Told when a control on a status source changes.
 */
public interface ControlListener
{
	void controlChanged( StatusListener4 statusListener4, ControlId controlId );
}
