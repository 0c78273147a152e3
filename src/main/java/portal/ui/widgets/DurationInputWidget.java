/*
 * Edits a duration as two digits each of hours, minutes and seconds in a masked text field, and
 * keeps a bound publisher holding the total in seconds as a Decimal. parseInput reads the field,
 * strips the unit suffixes, carries seconds or minutes above 60 upward and writes the total.
 * showValue splits the publisher's total back into the field. bind must come before parseInput,
 * which writes to the bound publisher.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.text.MaskFormatter;

import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.Decimal;
import unnamed.TextUtil;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class DurationInputWidget implements Widget {

	final JFormattedTextField input;
	private final UserChangePanel layoutHelper;
	private final ComponentBinder changeModel;

	private final ToggleablePanel panel;
	Publisher value; 
	private MaskFormatter formatter;

	int hours;
	int minutes;
	int seconds;
	/**
	 * Readable form with the quotes removed, e.g. "1h 31m 15s".
	 */
	private String formatted;
	private String hoursSuffix;
	private String minutesSuffix;
	private String secondsSuffix;

	public DurationInputWidget() throws ParseException {
		this("h ", "m ", "s");
	}
	private DurationInputWidget(String hoursSuffix, String minutesSuffix, String secondsSuffix)
			throws ParseException {
		hours = 0;
		minutes = 0;
		seconds = 0;

		formatted = ""; 
		this.hoursSuffix = "h "; 
		this.minutesSuffix = "m ";
		this.secondsSuffix = "s"; 

		panel = new ToggleablePanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
		layoutHelper = new UserChangePanel(panel);
		changeModel = new ComponentBinder();

		layoutHelper.getComponent().setBackground(Color.blue);

		// Suffixes are kept in quoted form, e.g. "h " becomes "'h' ", so the mask treats every
		// suffix character as a literal. parseInput strips the quotes again before it matches
		// text; an empty suffix quotes to an empty string.
		this.hoursSuffix = quote(hoursSuffix);
		this.minutesSuffix = quote(minutesSuffix);
		this.secondsSuffix = quote(secondsSuffix);

		formatter = new MaskFormatter(
			new StringBuffer().append("##").append(
				this.hoursSuffix).append("##").append(this.minutesSuffix).append("##").append(
					this.secondsSuffix).toString());

		// Keystrokes that do not fit the mask are rejected. Space is allowed because it is the
		// placeholder for empty slots.
		formatter.setAllowsInvalid(false);
		formatter.setValidCharacters("1234567890 ");  
		formatter.setOverwriteMode(true);
		formatter.setPlaceholderCharacter(' ');
		formatter.setValueContainsLiteralCharacters(false); 

		input = new JFormattedTextField(formatter);
		input.setColumns(7);
		// PERSIST keeps whatever text is shown when focus leaves, instead of reverting or
		// committing it.
		input.setFocusLostBehavior(JFormattedTextField.PERSIST);
		input.setName(AttributeKeys.DURATION_FIELD.format(false));
		input.setText("000000");

		setEditMode(false);
		input.addFocusListener(new FieldFocusListener(this));

		layoutHelper.getComponent().add(input);

		input.addCaretListener(new CaretChangeListener(this));
	}
	public final void focusAndSelect() {
		input.requestFocus();
		input.selectAll();
	}
	private static String quote(String suffix) {
		char[] chars = suffix.toCharArray();

		String result = "";
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			result = new StringBuffer().append(result).append("'").append(ch).toString(); 
		}
		return result;
	} 
	final void parseInput(JFormattedTextField input, boolean refresh) {
		// Reads the widget's own field; the field argument only receives the normalised digits
		// when refresh is true.
		String value = this.input.getText();

		// Replacing the suffixes turns "01h 30m 05s" into "01 30 05", which splits into hours,
		// minutes and seconds.
		value = TextUtil.replaceAll(TextUtil.replaceAll(
			TextUtil.replaceAll(value, TextUtil.replaceAll(hoursSuffix, "'", ""), " "),
				TextUtil.replaceAll(minutesSuffix, "'", ""), " "),
					TextUtil.replaceAll(secondsSuffix, "'", ""), "");


		String[] parts = value.split(" ");
		// Any part that Integer.parseInt rejects, such as an empty string from a blank slot, ends
		// in the catch. The catch colours the field as an error and leaves the fields and the
		// publisher as they were.
		try {                                              
			int seconds = 0;
			int minutes = 0;
			int hours = 0;

			// Carry example: "00h 90m 75s" gives 15 seconds and 1 extra minute. The resulting 91
			// minutes become 1 hour 31 minutes, for 1h 31m 15s.
			if (parts.length >= 3 && (seconds = Integer.parseInt(parts[2])) > 60) {
				minutes += seconds / 60;
				seconds = seconds % 60;
			}
			if (parts.length >= 2 && (minutes += Integer.parseInt(parts[1])) > 60) {
				hours += minutes / 60;
				minutes = minutes % 60;
			}
			if (parts.length >= 1)
				hours += Integer.parseInt(parts[0]);
                        
			formatted = new StringBuffer().append(hours).append(hoursSuffix).append(
				"").append(minutes).append(minutesSuffix).append("").append(
					seconds).append(secondsSuffix).append("").toString();

			formatted = TextUtil.replaceAll(formatted, "'", "");
			if (refresh)
				input.setText(
					new StringBuffer().append(twoDigits(hours)).append(twoDigits(minutes)).append(
						twoDigits(seconds)).toString());

			// Edit mode also restores the black foreground after an earlier error set it to white.
			setEditMode(true);
			this.input.setBackground(UIManager.getColor("FormattedTextField.background"));
			this.hours = hours;
			this.minutes = minutes;
			this.seconds = seconds;  
			// Stores total seconds: (1 * 60 + 31) * 60 + 15 = 5475. Without a prior bind this
			// throws a NullPointerException, which the catch does not handle.
			this.value.setValue(new Decimal((this.hours * 60 + this.minutes) * 60 + this.seconds));
		} 
		catch (NumberFormatException nfe) {
			this.input.setBackground(PortalLookAndFeel.errorColor);
			this.input.setForeground(Color.WHITE);
		}
	}
	/**
	 * Pads only one-character results, so 5 becomes "05" while 123 stays "123".
	 */
	private static String twoDigits(int digit) {
		String field = new StringBuffer().append(digit).append("").toString();

		if (field.length() == 1)
			return new StringBuffer().append("0").append(field).toString();

		return field;
	}
	public final JComponent getComponent() {
		return layoutHelper.getComponent();
	}
	public final void bind(Publisher value) {
		this.value = value;
		changeModel.attach(this.value, layoutHelper.getComponent(), new DurationDisplayUpdater(this));
	}
	/**
	 * The disabled mode, used at construction, greys and italicises the text and makes the field
	 * unfocusable and read-only.
	 */
	public final void setEditMode(boolean enabled) {
		if (enabled) {
			input.setForeground(Color.BLACK);
			input.setFont(PortalLookAndFeel.getDefaultFont().deriveFont(Font.PLAIN));
		} else {
			input.setForeground(Color.GRAY);
			input.setFont(PortalLookAndFeel.getDefaultFont().deriveFont(Font.ITALIC));
		}
		input.setFocusable(enabled);
		input.setEnabled(enabled); 
		input.setEditable(enabled);
	}
	// Splits the bound number of seconds into hours, minutes and seconds and shows them.
	final void showValue() {
		// A missing or negative total shows as zeros. A total of 5475 gives 91 whole minutes, so 1
		// hour, 31 minutes and 15 seconds.
		if (value.hasValue() && ((Decimal) value.getValue()).intValue() >= 0) {
			int total = ((Decimal) value.getValue()).intValue();
			int totalMinutes = total / 60;
			seconds = total % 60;
			minutes = totalMinutes % 60;
			hours = totalMinutes / 60;
		} else {
			seconds = 0;
			minutes = 0;
			hours = 0;
		}
		try {
			input.setText(new StringBuffer().append(twoDigits(hours)).append("").append(
				twoDigits(minutes)).append("").append(twoDigits(seconds)).toString());
		}
		catch (IllegalStateException e) {
			// leave the field unchanged
		}
	}
}
