/*
 * Panel that shows a CircuitListPanel under an optional message label, filtered by an
 * Applicability held in a FlagPublisher that the list also receives. Selection is kept in a
 * SelectionGroup; in the controlled form, built by the public constructor, a key adapter and an
 * InterfaceApplyAction are attached. setSelection notifies the registered
 * CircuitSelectionListeners through onApply.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import portal.config.circuits.ConnectableKey;
import portal.publishers.FlagPublisher;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class LogicalComponentView extends ToggleablePanel {

	private Set listeners;
	private final FlagPublisher publisher;
	private final CircuitListPanel treeView;
	private final SelectionGroup selection;
	private final CircuitSelectionListener selectionListener;

	public final void update(Applicability filteringRule, ActionRule deviceStates)
	{
		// Changing the publisher's filter updates the list; the current key is then selected
		// again, only when an apply listener was installed.
		publisher.setValue(filteringRule);
		ConnectableKey sel = null;
		if(selection != null)
			sel = (ConnectableKey)selection.getSelected();
		if(selection != null && selectionListener != null)
		{
			selection.select(sel);
		}
	}

	public final ConnectableKey getSelection()
	{
		return (ConnectableKey)selection.getSelected();
	}

	public final void addListener(CircuitSelectionListener listener)
	{
		// Held in a HashSet, so adding the same listener twice notifies it once.
		listeners.add(listener);
	}

	public final void setSelection(ConnectableKey selection)
	{
		if(this.selection != null)
		{
			this.selection.select(selection);
			LogicalComponentView v = this;
			CircuitSelectionListener listener;
			// The body fetches each listener and the update clause then calls its onApply, once
			// per listener in HashSet order.
			for(Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onApply())
				listener = (CircuitSelectionListener)iterator.next();
		}

	}

	public LogicalComponentView(Scope scope,  boolean virtual, boolean filtered, CircuitDisplayOptions viewDetails)
	{
		this(scope, true, viewDetails, null);
	}

	private LogicalComponentView(final Scope scope, final boolean control, final CircuitDisplayOptions viewDetails, final JLabel label)
	{
                listeners = new HashSet();
                publisher = new FlagPublisher();
                new CompositeMouseListener();
                messageLabel = new JLabel();
                // Starts accepting everything so all circuits show before the first update call.
                publisher.setValue(new AcceptAllApplicability());
		selection = new SelectionGroup("hi");
		treeView = new CircuitListPanel(scope, publisher, new ObserverRegistry(selection), viewDetails.withTabbed());
		LogicalComponentView v = this;
		setLayout(new BorderLayout(6, 6));
		add(messageLabel, "North");
		messageLabel.setVisible(false);
		// The list is added to the center slot, below the message label.
		add(treeView.getPanel(), "Center");
		setBorder(new EmptyBorder(6, 6, 6, 6));
		setOpaque(true);
		setFocusable(true);
		if(control)
		{
			addKeyListener(new KeyPressAdapter(v));
			selectionListener = new InterfaceApplyAction(v);
			// Only the controlled form reacts to selection changes; otherwise selectionListener
			// stays null and update skips reselecting.
			selection.addSelectionListener(selectionListener);
		} else
		{
			selectionListener = null;
		}
	}

	public final void setMessage(String message)
	{
		messageLabel.setText(message);
		// Once shown, the label stays visible; nothing in this class hides it again.
		messageLabel.setVisible(true);
		messageLabel.setFont(PortalLookAndFeel.getDefaultFont());
	}

	public final void checkSelection()
	{
		System.out.println((new StringBuffer()).append("LogicalComponentViewContainer::selectSomething").append(
				getSelection()).toString());
		// Asks the list for a default selection only when nothing is selected.
		if(getSelection() == null)
			treeView.requestDefaultSelection();
	}

	private JLabel messageLabel;

        public final void resize(int x, int y){
           super.resize(x,y);
        }

}
