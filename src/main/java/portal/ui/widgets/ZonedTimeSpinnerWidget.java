/*
 * Keeps a labelled HH:mm time spinner and a ZonedDate publisher in step in both directions. A
 * ChangeHandler is registered on the model, and syncTime writes the spinner's time to the
 * publisher; bind attaches an UpdateHandler to the time and enabled publishers, and
 * updateFromValue copies the published time and zone into the model. The updating flag is set
 * while either method writes, and each skips its write while it is set, so a change is not sent
 * back to where it came from.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import portal.publishers.Dependency;
import portal.publishers.Constant;
import portal.publishers.Publisher;

import unnamed.CalendarSpinnerModel;
import unnamed.LocalizedString;
import unnamed.TimeSpinner;
import unnamed.ToggleablePanel;

import wmt.common.framework.ZonedDate;

public final class ZonedTimeSpinnerWidget
	implements Widget
{
	/**
	 * Starts at the epoch in the default zone until a bound value arrives.
	 */
	CalendarSpinnerModel timeModel = new CalendarSpinnerModel(new ZonedDate(new Date(0), TimeZone.getDefault()));
	TimeSpinner timeSpinner = new TimeSpinner(timeModel);
	JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner, "HH:mm");
	final JLabel label = new JLabel();

	private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
	private final UserChangePanel wrapper = new UserChangePanel(panel);
	final ComponentBinder binding = new ComponentBinder();

	Publisher enabledValue = Constant.TRUE;
	Publisher timeValue;
	boolean updating = false;


	public ZonedTimeSpinnerWidget(LocalizedString text, char mnemonic)
	{
		panel.add(timeSpinner, BorderLayout.CENTER);
		// The editor's field is six columns wide for the HH:mm text.
		timeEditor.getTextField().setColumns(6);

		label.setText(text.format(false, new String[0]));
		label.setLabelFor(timeSpinner);
		label.setDisplayedMnemonic(mnemonic);
		timeSpinner.setEditor(timeEditor);

		timeModel.addChangeListener(new ChangeHandler(this));
		timeSpinner.addValidationListener(new NoOpListener(this));
	}


	public final JComponent getComponent()
	{
		return wrapper.getComponent();
	}


	public final void bind(Publisher timeChannel, Publisher enabledState)
	{
		// Runs before the fields are set, so syncTime sees any earlier bind's publisher; on a
		// first bind timeValue is null and nothing is written.
		timeSpinner.refresh();
		syncTime();

		this.enabledValue = enabledState;
		this.timeValue = timeChannel;
		binding.attach(new Dependency[] { timeValue, enabledValue }, wrapper.getComponent(), new UpdateHandler(this));
	}


	public final JComponent getLabel()
	{
		return label;
	}


	final void syncTime()
	{
		ZonedDate time = timeModel.getDateTime();
		// Writes only when the publisher already has a value, so an unset publisher is never given
		// a time from the spinner.
		if (!updating && timeValue != null)
		{
			updating = true;
			try
			{
				if (timeValue.hasValue())
					timeValue.setValue(time);
			}
			finally
			{
				// Cleared in finally, so a failing setValue does not leave later syncs blocked.
				updating = false;
			}
		}
	}


	// Applies the enabled state and pulls the bound time into the spinner unless a local edit is being pushed.
	final void updateFromValue()
	{
		// Disabled while any bound publisher is invalid or the enabled value is false.
		boolean enabled = binding.allValid() && ((Boolean)enabledValue.getValue()).booleanValue();
		label.setEnabled(enabled);
		timeSpinner.setEnabled(enabled);

		if (timeValue.hasValue() && !updating)
		{
			ZonedDate time = (ZonedDate)timeValue.getValue();
			updating = true;
			try
			{
				// The editor's format gets the value's zone before the model changes, so the HH:mm
				// shown is in that zone.
				timeEditor.getFormat().setTimeZone(time.getZone());
				timeModel.setDateTime(time);
			}
			finally
			{
				updating = false;
			}
		}
	}
}
