/*
 * Keeps a download dialog in step with a ProgressTask through the Notifiable refresh callback. The
 * first refresh on which the binder reports all inputs valid runs the task in a transaction and
 * sets done. Every later refresh then returns at once, so the task runs at most once. The failed
 * and completed flags are one-element arrays, so writes to them are seen by every holder of the
 * same array.
 */
package portal.publishers;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import portal.ui.widgets.ComponentBinder;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.SpacerPanel;
import unnamed.TransactionManager;

import wmt.common.app.AppPreferences;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Keeps the progress bar of a download dialog up to date. Once the binder's conditions
 * hold, the task is committed and a timer is started; if committing fails, the error
 * text is shown, the bar takes the error colour and the button gets the close text.
 */
public class DownloadProgressDialog implements Notifiable {

	boolean[] failed;
	ProgressTask task;
	private ComponentBinder condition;
	private JButton closeButton;
	JProgressBar progressBar;
	private boolean[] completed;
	JDialog dialog;
	private SpacerPanel messagePanel;
	private JScrollPane scrollPane;
	private JTextArea messageArea;
	private boolean done;

	DownloadProgressDialog(JProgressBar progressBar, ProgressTask task, ComponentBinder condition,
			boolean[] completed, JDialog dialog, boolean[] failed, JButton closeButton,
				SpacerPanel messagePanel, JScrollPane scrollPane, JTextArea messageArea) {
		this.progressBar = progressBar;
		this.task = task;
		this.condition = condition;
		this.completed = completed;
		this.dialog = dialog;
		this.failed = failed;
		this.closeButton = closeButton;
		this.messagePanel = messagePanel;
		this.scrollPane = scrollPane;
		this.messageArea = messageArea;
		done = false;
	}

	public void refresh() { 
		if (done)
			return;

		// The maximum is set before the value each time because the bar clamps a value that lies
		// above its current maximum.
		progressBar.setMaximum(task.getTotal());

		int value = task.getProgress();	
		progressBar.setValue(value);
	
		if (condition.allValid()) {
			try {
				progressBar.setMaximum(task.getTotal());

				progressBar.setValue(task.getProgress());
				TransactionManager.runInTransaction(task);

				progressBar.setMaximum(task.getTotal());
				progressBar.setValue(task.getProgress());

				completed[0] = true;
				final Timer timer = new Timer(2000, null);
				timer.addActionListener(new CompletionTimerListener(this, timer));
				timer.setRepeats(false);
				timer.start();
			}
			catch (Exception ex) {
				showError(AttributeKeys.COMMIT_FAILED.format(false));
				failed[0] = true;
			}
			finally {
				// Example: progress 7 of 10 leaves the close button enabled, while a run without
				// failure that ends at 10 of 10 disables it.
				closeButton.setEnabled(failed[0] || task.getProgress() < task.getTotal());
				done = true;
			}
		}
		else {
			// Messages without warnings are shown as an operation-failed error, and messages with
			// warnings show nothing here. With no messages at all, the progress is only printed,
			// and only in debug mode.
			if (condition.combinedValue().hasMessages()) {
				if (!condition.combinedValue().hasWarnings())
					showError(new StringBuffer().append(AttributeKeys.OPERATION_FAILED.format(false)).append(
						condition.combinedValue().toString()).toString());
			} 
			else {
				if (AppPreferences.isDebugMode())
					System.out.println(new StringBuffer().append(
						AttributeKeys.PROGRESS.format(false)).append(" ").append(task.getProgress()).append(
							AttributeKeys.PROGRESS_OF.format(false)).append(" ").append(task.getTotal()).toString());
			}
		}
	}
	/**
	 * Swaps the message panel for the scrolling text area and enlarges the dialog to 420 by 200.
	 * The caret goes to 0 so the text shows from its start.
	 */
	void showError(String message) {
		dialog.setSize(420, 200);
		messagePanel.setVisible(false);
		scrollPane.setVisible(true);
		messageArea.setText(message);
		messageArea.setCaretPosition(0);
		progressBar.setForeground(PortalLookAndFeel.getColor("Error"));
		closeButton.setText(AttributeKeys.CLOSE.format(false));
	}

	public DownloadProgressDialog() {}

	/**
	 * Wraps a list of publishers as the operands of a ListOperator expression; toArray throws if
	 * an element is not a Publisher.
	 */
	public static Publisher fromList(List list) {
		return new OperationExpression(new ListOperator(list), (Operand[]) list.toArray(new Publisher[0]));
	}
}
