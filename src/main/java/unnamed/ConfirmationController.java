package unnamed;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

import wmt.common.app.AppBranding;
import wmt.common.framework.LedPanelStatus;
import wmt.common.framework.ModelChangeListener;

final class ConfirmationController
{
	/**
	 * Monitors changes in the connection model state variable.
	 */
	private ModelChangeListener listener;

	/**
	 * Contains the last model seen, used to tell when we've changed.
	 */
	LedPanelStatus lastModel;

	/**
	 * Holds the current user choice, or -1 if the user has not been asked yet.
	 */
	int choice;

	/**
	 * Indicates whether or not a confirmation is being queued.
	 */
	boolean pending;

	/**
	 * Holds the associated view model.
	 */
	ConnectionController owner;

	/**
	 * Creates a ConfirmationController instance.
	 *
	 * @param vm the view model associated with this confirmation model,
	 * used to access the model and server associated with this frame.
	 */
	public ConfirmationController(ConnectionController vm)
	{
		//Remember the view model.
		owner = vm;

		//Initialize our variables.
		choice = -1;

		//Create a change listener used to monitor changes in the server state.
		listener = new ModelChangeRefresher(this, vm);
	}

	/**
	 * Attaches a listener to monitor model changes.
	 */
	public final void attach()
	{
		//Once we have a model to get state from, we can update and monitor it.
		owner.owner.statusModel.addModelChangeListener(listener);
	}

	/**
	 * Detaches the current listener.
	 */
	public final void detach()
	{
		//Stop monitoring the model.
		owner.owner.statusModel.removeModelChangeListener(listener);
	}

	/**
	 * Checks the current status of the server and queues a confirmation
	 * when the status has changed and asks for one.
	 */
	static void refresh(ConfirmationController controller)
	{
		LedPanelStatus status;
		// The identity comparison means only a different status object counts as a change; an
		// equal but separate instance still triggers the check.
		if ((status = controller.owner.owner.statusModel.getChannelState(controller.owner.location)) != controller.lastModel)
		{
			controller.lastModel = status;
			// A status that needs no confirmation still becomes lastModel, so returning to an
			// earlier status is seen as a new change.
			if (!controller.pending && status.requiresConfirmation())
			{
				// The flag is set and cleared around invokeLater, which only queues the task, so
				// it is already false again when the confirmation runs.
				controller.pending = true;
				EventQueue.invokeLater(new ConfirmationTask(controller, status));
				controller.pending = false;
			}
		}
	}

	/**
	 * Asks the user once for a choice and remembers the answer.
	 *
	 * @return true if the user accepted.
	 */
	static boolean confirm(ConfirmationController controller, LedPanelStatus status)
	{
		// The dialog appears only while choice is -1; after that the stored answer is reused for
		// every later status.
		if (controller.choice == -1)
		{
			String message = StringUtils.wrap(new StringBuffer()
				.append(AttributeKeys.CONFIRM_PROMPT.getText(false, new String[0]))
				.append(AttributeKeys.CONFIRM_TARGET.getText(false, new String[0]))
				.append(" ").append(AppBranding.getProduct()).append(".").toString(), 60);
			// Closing the dialog returns -1, which leaves the user to be asked again next time.
			controller.choice = JOptionPane.showOptionDialog(MainFrame.getInstance(), message, status.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
				new String[]{DialogOptions.ACCEPT, DialogOptions.DECLINE}, DialogOptions.DECLINE);
		}
		// Index 0 is the first option, ACCEPT; any other answer counts as declined.
		if (controller.choice == 0)
		{
			return true;
		}
		return false;
	}

	static void applyChoice(ConfirmationController controller, boolean accepted)
	{
		controller.owner.perform(accepted ? ConnectionAction.ACCEPT : ConnectionAction.DECLINE, new ChoiceCallback(controller));
	}

	static void restore(ConfirmationController controller)
	{
		controller.owner.perform(ConnectionAction.RESET, controller.owner.resetHandler);
	}

	static void access$700(ConfirmationController controller)
	{
		refresh(controller);
	}

	/**
	 * An answer sent to the device, as the load mode it sets (guess: accept forces the
	 * activation, decline rolls back, reset returns to idle).
	 */
	static final class ConnectionAction
	{
		static final ConnectionAction ACCEPT = new ConnectionAction(LoadMode.FORCE_ACTIVATE);
		static final ConnectionAction DECLINE = new ConnectionAction(LoadMode.ROLLBACK);
		static final ConnectionAction RESET = new ConnectionAction(LoadMode.LOAD_IDLE);

		final LoadMode mode;

		private ConnectionAction(LoadMode mode)
		{
			this.mode = mode;
		}
	}
}
