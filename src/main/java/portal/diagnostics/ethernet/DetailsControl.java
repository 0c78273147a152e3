/*
 * Provides a refresh button inside a toggleable panel that follows one query run. startQuery
 * switches the button to a pending, disabled state and clears the selection listener, and
 * queryStateChanged restores the button once the query reports a state other than 1. bind stores
 * the count publisher and ties the query handle to the panel through a ComponentBinder.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.SelectionControl;
import portal.ui.widgets.Widget;

import unnamed.AttributeKeys;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.ActionIcons;

public final class DetailsControl
	implements Widget
{
	SelectionControl listener = null;
	JButton button = new JButton();
	Publisher source;
	private ComponentBinder popupState;
	private ToggleablePanel container;
	boolean active = false;

	public DetailsControl(SelectionControl selectionListener)
	{
		popupState = new ComponentBinder();
		container = new ToggleablePanel(new BorderLayout());
		
		this.listener = selectionListener;

		button.setIcon(ActionIcons.refreshIcon16.getIcon());
		button.setName(AttributeKeys.detailsButtonName.format(false));
		button.setMnemonic('N');

		// Minimum and preferred size are both 180 by 30, so the layout cannot shrink the button
		// below that.
		Dimension dimension = new Dimension(180, 30);
		this.button.setMinimumSize(dimension);
		this.button.setPreferredSize(dimension);

		button.addActionListener(new ButtonListener(this));
		container.add(this.button, BorderLayout.CENTER);
    
		// Sets the initial label and enables the button; the same call restores it after a query.
		refreshButtonText();
	}

	final void refreshButtonText()
	{
		button.setText(AttributeKeys.refreshLabel.format(false));
		this.button.setEnabled(true);
	}

	public void bind(Publisher countPublisher, Publisher queryHandle)
	{
		source = countPublisher;

		this.popupState.bind(queryHandle, this.container,
			new DataReadyListener(this, queryHandle));
	}

	public JComponent getComponent()
	{
		return container;
	}

	/* marks the query as running and disables the button until it ends */
	final void startQuery()
	{
		active = true;
		button.setText(AttributeKeys.pendingLabel.format(false));
		button.setEnabled(false);
		listener.clear();
	}

	/* restores the button once a running query leaves state 1 */
	final void queryStateChanged(int state)
	{
		// The active check keeps state changes from resetting the button before startQuery has
		// run.
		if (active && state != 1)
		{
			refreshButtonText();
			listener.setActive(false);
		}
	}
}
