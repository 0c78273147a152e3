/*
 * Edits a spinner holding CircuitRange values through its formatted text field. The constructor
 * gives every formatter slot one RangeFormatter, caps input with a Utf8LimitedDocument unless the
 * owner is unlimited, and listens to the document. stateChanged pushes a new spinner value into
 * the field, resizes it and sets an HTML tooltip, while commitText parses the text back into the
 * spinner. updateColumns writes the field width into maxLengthModel, the holder handed to the
 * limited document.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.text.DefaultFormatterFactory;

public final class CircuitSpinnerEditor extends javax.swing.JSpinner.DefaultEditor
{

	private CircuitSpinnerEditor(CircuitRangeSpinner owner, JSpinner spinner, byte x1)
	{
		super(spinner);
		// Starts at 10 until the first value arrives and updateColumns replaces it.
		maxLengthModel = new MutableValue(CheckBoxSlotSelectorWidget.boxInteger(10));
		this.owner = owner;
		JFormattedTextField textField = getTextField();
		CircuitRangeSpinner.updatePreferredSize(spinner, textField);
		if(!owner.isUnlimited())
			textField.setDocument(new Utf8LimitedDocument(maxLengthModel, CircuitRangeSpinner.INPUT_FILTER));
		getTextField().setEditable(true);
		RangeFormatter formatter = new RangeFormatter(owner);
		// DefaultFormatterFactory takes default, display, edit and null formatters; one for all
		// keeps shown and edited text in the same form.
		JFormattedTextField.AbstractFormatterFactory factory = new DefaultFormatterFactory(formatter, formatter, formatter, formatter);
		textField.setFormatterFactory(factory);
		// Registered after setDocument so the listener sits on the document actually in use; one
		// attached earlier would stay on the replaced document.
		textField.getDocument().addDocumentListener(new DocumentChangeListener(this, owner));
	}

	public final void stateChanged(ChangeEvent event)
	{
		JSpinner spinner = (JSpinner)event.getSource();
		portal.config.circuits.CircuitRange newValue = (portal.config.circuits.CircuitRange)spinner.getValue();
		getTextField().setValue(newValue);
		updateColumns(newValue);
		portal.config.circuits.CircuitRange circuitRange = newValue;
		String markup;
		if(circuitRange.isValid())
		{
			StringBuffer renderText = new StringBuffer();
			renderText.append("<html>");
			renderText.append((new StringBuffer()).append(Messages.VALID_RANGES.format(false, new String[0])).append(" ").toString());
			// Every range is followed by a comma, the last one included, before the max-size part;
			// an invalid range clears the tooltip with null.
			Iterator it = circuitRange.getVaildRanges().iterator();
			do
			{
				if(!it.hasNext())
					break;
				portal.config.circuits.PortRange range = (portal.config.circuits.PortRange)it.next();
				renderText.append(range.getDisplayString());
				renderText.append(",");
			} while(true);
			renderText.append((new StringBuffer()).append(Messages.MAX_SIZE.format(false, new String[0])).append(" ").append(circuitRange.getMaxSize()).toString());
			renderText.append("<html>");
			markup = renderText.toString();
		} else
		{
			markup = null;
		}
		spinner.setToolTipText(markup);
	}

	private void updateColumns(portal.config.circuits.CircuitRange range)
	{
		if(!owner.isUnlimited())
		{
			portal.config.circuits.CircuitRange sample = range;
			// Width is the maximum rendered twice around a dash, e.g. a max range shown as 128
			// gives "128-128", so 7 columns stored in both the field and maxLengthModel.
			String samples = (new StringBuffer()).append(sample.getMaxRange()).append("-").append(sample.getMaxRange()).toString();
			int columns = samples.length();
			maxLengthModel.setValue(CheckBoxSlotSelectorWidget.boxInteger(columns));
			getTextField().setColumns(columns);
		}
	}

	public final void propertyChange(PropertyChangeEvent propertychangeevent)
	{
	}

	public final void commitText()
	{
		JSpinner spinner;
		if((spinner = getSpinner()) == null)
			return;
		portal.config.circuits.CircuitRange range = (portal.config.circuits.CircuitRange)spinner.getValue();
		CircuitSpinnerEditor ed = this;
		// Columns follow the spinner's current value before the typed text is parsed.
		ed.updateColumns(range);
		try
		{
			String edit = getTextField().getText();
			// The formatter parses the text; a rejected value leaves the previous value in place
			// without error.
			spinner.setValue(getTextField().getFormatter().stringToValue(edit));
		}
		catch(Exception exception)
		{
			return;
		}
	}

	CircuitSpinnerEditor(CircuitRangeSpinner owner1, JSpinner spinner)
	{
		this(owner1, spinner, (byte)0);
	}

	private MutableValue maxLengthModel;
	private CircuitRangeSpinner owner;
}
