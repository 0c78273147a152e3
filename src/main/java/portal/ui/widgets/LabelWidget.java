/*
 * Shows a bound publisher in a JLabel, which starts disabled with the text "..." until the
 * StatusUpdater registered with the binder takes over.
 */
package portal.ui.widgets;

import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.PassThroughFormat;

public final class LabelWidget implements Widget {

	/**
	 * Always a PassThroughFormat, since the only path to the two-argument constructor runs through
	 * the String one.
	 */
	final Format format;

	final JLabel label;
	private final ComponentBinder model;

	public LabelWidget(Publisher value) {
		this((String) null);
		model.attach(value, label, new StatusUpdater(this, value));
	}
	private LabelWidget(String value) {
		this(new PassThroughFormat(), null);
	}
	private LabelWidget(Format format, String tooltip) {
		label = new JLabel();
		model = new ComponentBinder();
		this.format = format;
		
		label.setName(AttributeKeys.VALUE_LABEL.format(false));
		label.setToolTipText(tooltip);
		showPlaceholder();
	}
	public JComponent getComponent() {
		return label;
	}
	/** Sets the horizontal alignment of the text, a SwingConstants value. */
	public void setAlignment(int alignment) {
		label.setHorizontalAlignment(alignment);
	}
	final void showPlaceholder() {
		label.setEnabled(false);
		label.setText("...");
	}
}
