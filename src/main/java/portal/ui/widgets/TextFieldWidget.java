/*
 * Wraps a LimitedTextArea in a scroll pane with a companion label, capping input at the
 * ObjectDef's maximum size. The constructor creates a TextFieldUpdater and a
 * DocumentChangeListener, both holding this widget, so they can read the package-visible value,
 * enabled state and updating flag. bind stores the text and enabled publishers and attaches the
 * updater to both, so it runs when either changes.
 */
package portal.ui.widgets;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import portal.publishers.Dependency;
import portal.publishers.Constant;
import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.LimitedTextArea;
import unnamed.PublisherDebugPanel;
import unnamed.SetUtils;

import syviza.definition.ObjectDef;

public final class TextFieldWidget
	implements ComponentWidget
{
	final JLabel label = new JLabel();
	final LimitedTextArea textField = new LimitedTextArea();

	private JScrollPane scrollPane = new JScrollPane();
	private int maxLength;
	private Notifiable updater;
	private ComponentBinder binding = new ComponentBinder();

	Publisher enabledValue;
	Publisher value;
	String toolTip;
	boolean updating = false;


	public TextFieldWidget(ObjectDef namedField, String labelText)
	{
		// Only definitions with flags 20 or 4 pass this check; with assertions disabled any flags
		// are accepted.
		assert namedField.getFlags() == 20 || namedField.getFlags() == 4;

		label.setText(labelText);
		label.setLabelFor(textField);

		// Read once here; getMaxLength and getCode both return this stored number, and the text
		// area enforces it.
		this.maxLength = namedField.getMaxSize();
		textField.setMaxLength(maxLength);

		scrollPane.getViewport().add(textField, null);

		this.updater = new TextFieldUpdater(this);
		// The listener is added at construction, so document edits are reported even before bind
		// sets value.
		textField.getDocument().addDocumentListener(new DocumentChangeListener(this));
	}


	public final void bind(Publisher stringValue)
	{
		// Binds with an enabled state that is always true.
		bind(stringValue, Constant.TRUE);
	}


	public final void bind(Publisher stringValue, Publisher enabledValue)
	{
		this.enabledValue = enabledValue;
		this.value = stringValue;
		// The updater is attached to both publishers, so a change in either text or enabled state
		// triggers it.
		binding.attach((Dependency[])SetUtils.nonNullArray(new Publisher[] { stringValue, this.enabledValue }), textField, updater);

		// Lets PublisherDebugPanel find the text publisher from the text area.
		PublisherDebugPanel.attachPublisher(textField, stringValue);
	}


	public final JLabel getLabel()
	{
		return label;
	}


	public final JComponent getComponent()
	{
		return scrollPane;
	}


	public final void setSize(int width, int height)
	{
		scrollPane.setPreferredSize(new Dimension(57, 125));
	}


	public final void setToolTip(String toolTip)
	{
		this.toolTip = toolTip;
		// Stored as well as applied, so the tooltip text stays available to the widget's helpers.
		this.textField.setToolTipText(toolTip);
	}


	public final int getMaxLength()
	{
		return maxLength;
	}


	public final void setMnemonic(char mnemonic)
	{
		label.setDisplayedMnemonic(mnemonic);
	}


	public final JComponent getLabelComponent()
	{
		return label;
	}


	/** The maximum input length, as {@link LabeledWidget#getCode} gives it; same as {@link #getMaxLength}. */
	public final int getCode()
	{
		return maxLength;
	}
}
