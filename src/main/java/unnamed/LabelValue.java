package unnamed;

import javax.swing.JLabel;

/**
 * Wraps a label to get and set its text as a value.
 */
public class LabelValue {

	private final JLabel label;
	
	/**
	 * Constructs a LabelValue object.
	 * 
	 * @param label the label to wrap
	 */
	public LabelValue(JLabel label) {
		
		this.label = label;
	}

	/**
	 * Sets the label text to the string form of the given value.
	 * 
	 * @param obj the value to set
	 */
	public void setValue(Object obj) {

		// A null value throws NullPointerException before the text changes.
		label.setText(obj.toString());
	}

	/**
	 * Returns the text of the label.
	 * 
	 * @return Object
	 */
	public Object getValue() {

		return label.getText();
	}
}
