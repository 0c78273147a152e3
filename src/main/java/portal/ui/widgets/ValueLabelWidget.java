/*
 * Shows a bound publisher's value in a label inside a ToggleablePanel. bind attaches a
 * ValueLabelRefresher to the enabled state and the value, so it runs when either changes, and for
 * editable widgets it also binds a ValidationBorder to the value. Until the refresher runs, the
 * label stays disabled and shows "...", as set by resetLabel. A second ComponentBinder lets
 * bindForeground drive the text color from its own channel, separate from the value binding.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Dependency;
import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.publishers.Transform;
import portal.publishers.ValuePublisher;

import unnamed.MnemonicManager;
import unnamed.AttributeKeys;
import unnamed.OptionalText;
import unnamed.PassThroughFormat;
import unnamed.PublisherDebugPanel;
import unnamed.ToggleablePanel;

public final class ValueLabelWidget
	implements Widget
{
	final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
	final JLabel label = new JLabel();
	private final ComponentBinder binding = new ComponentBinder();
	/**
	 * Held for formatting the shown value; the no-argument constructor supplies a
	 * PassThroughFormat.
	 */
	final Format format;

	private final ValidationBorder editorState;
	private final boolean editable;
	private final ComponentBinder colorBinding;


	public ValueLabelWidget(Publisher valueChannel)
	{
		// The default constructor runs first so the panel, label and binders exist before binding.
		this();
		this.bind(valueChannel);
	}


	public ValueLabelWidget(String text)
	{
		// The text is wrapped in a Constant, so the label shows it without change.
		this(new Constant(text));
	}


	public ValueLabelWidget()
	{
		this(new PassThroughFormat(), null, true);
	}


	public ValueLabelWidget(Publisher master, Transform extractor)
	{
		// Shows the master's value after passing it through extractor.
		this(new ValuePublisher(master, extractor));
	}


	public ValueLabelWidget(Format format, String tooltipText, boolean editable)
	{
		// PopupBinder is given the panel; the instance is not stored.
		new PopupBinder(panel);
		editorState = new ValidationBorder();
		colorBinding = new ComponentBinder();

		this.format = format;
		this.editable = editable;
		this.label.setName(AttributeKeys.labelName.format(false, new String[0]));
		this.label.setToolTipText(tooltipText);

		panel.add(label, BorderLayout.CENTER);
		panel.setOpaque(false);

		// Starts in the disabled "..." state until a bound value arrives.
		resetLabel();
	}


	public ValueLabelWidget(boolean editable)
	{
		this(new PassThroughFormat(), null, false);
	}


	public final void bind(Publisher valueChannel)
	{
		// The enabled state defaults to a constant OptionalText(true, "").
		bind(valueChannel, new Constant(new OptionalText(true, "")));
	}


	public final void bind(final Publisher valueChannel, Publisher enabledState)
	{
		// Only editable widgets get the validation border bound to the value.
		if (editable)
			editorState.bind(panel, valueChannel);

		binding.attach(new Dependency[] { enabledState, valueChannel }, panel, new ValueLabelRefresher(this, valueChannel, enabledState));
		PublisherDebugPanel.attachPublisher(label, valueChannel);
	}


	public final JComponent getComponent()
	{
		return panel;
	}


	final void resetLabel()
	{
		panel.setComponentEnabled(label, false);
		label.setText("...");
	}


	public final void setAlignment(int alignment)
	{
		this.label.setHorizontalAlignment(JLabel.CENTER);
	}


	public final void setForeground(Color color)
	{
		this.label.setForeground(color);
	}


	public final void bindForeground(Publisher colorChannel)
	{
		// Uses colorBinding, so a foreground channel is tracked apart from the value binding.
		colorBinding.bind(colorChannel, label, new ForegroundUpdater(this, colorChannel));
	}


	public final void setBackground(Color color)
	{
		panel.setBackground(color);
	}


	public final void setFont(Font font)
	{
		this.label.setFont(font);
	}


	/**
	 * Measures the label as if it showed sizeText, fixes that as the preferred size, then puts the
	 * current text back. Clearing the preferred size first makes getPreferredSize compute from the
	 * content rather than return an earlier fixed size.
	 */
	public final void sizeFor(String sizeText)
	{
		String currentText = this.label.getText();
		this.label.setPreferredSize(null);
		this.label.setText(sizeText);
		this.label.setPreferredSize(this.label.getPreferredSize());
		this.label.setText(currentText);
	}


	public final void setMnemonic(int mnemonic)
	{
		label.setDisplayedMnemonic(mnemonic);
	}


	public final void setLabelFor(JComponent targetComponent)
	{
		label.setLabelFor(targetComponent);
	}


	/** The manager picks the label's mnemonic among those still free. */
	public final void setMnemonicManager(MnemonicManager manager)
	{
		manager.registerLabel(label, -1);
	}


	/** Enables or disables the label. */
	public final void setActive(boolean active)
	{
		panel.setComponentEnabled(label, active);
	}


	/** Names the label component, so it can be found by its name. */
	public final void setIdentifier(String name)
	{
		this.label.setName(name);
	}
}
