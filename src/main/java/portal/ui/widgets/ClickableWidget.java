/*
 * Wraps a ValueLabelWidget as a clickable label: every instance gets a hand cursor and a
 * ClickRelaunchListener that holds this widget, and the Publisher constructor also binds the label
 * to that value formatted through an UnderlineHtmlFormatter.
 */
package portal.ui.widgets;

import java.awt.Cursor;

import javax.swing.JComponent;

import portal.publishers.Publisher;
import portal.publishers.ValuePublisher;

import unnamed.WaitCursorManager;

public final class ClickableWidget
	implements Widget
{
	private ValueLabelWidget inner = new ValueLabelWidget();
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	Publisher value;


	public ClickableWidget()
	{
		WaitCursorManager.setCursor(inner.getComponent(), new Cursor(Cursor.HAND_CURSOR));
		inner.getComponent().addMouseListener(new ClickRelaunchListener(this));
	}


	public ClickableWidget(final Publisher value)
	{
		// Runs the no-argument constructor first so the cursor and mouse listener are set before
		// the value is stored and bound.
		this();
		this.value = value;
		inner.bind(new ValuePublisher(value, new UnderlineHtmlFormatter(this)));
	}


	public final JComponent getComponent()
	{
		return inner.getComponent();
	}
}
