package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Used to apply a state associated with a button.
 */
final class IndexActionListener implements ActionListener
{
	/**
	 * The state index to apply when this button is clicked.
	 */
	private int index;

	/**
	 * The state machine to which this button applies.
	 */
	private ConnectionStateMachine target;

	/**
	 * Creates an IndexActionListener.
	 *
	 * @param machine the state machine to which this button applies.
	 * @param i the state index to apply when this button is clicked.
	 */
	IndexActionListener(ConnectionStateMachine machine, int i)
	{
		// Holds the target machine and index so that each button applies its own fixed state.
		target = machine;
		index = i;
	}

	/**
	 * Sets the associated state when the button is clicked.
	 *
	 * @param event the triggering event (ignored).
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// The event itself is ignored; every click applies the same index.
		target.applyState(index);
	}
}
