/*
 * Swaps the holder's card layout between an enabled card and a disabled card whenever the panel's
 * enabled state changes, then records that state on the panel itself.
 */
package wmt.common.gui.utilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

import unnamed.AttributeKeys;

/// Panel that shows its holder's card matching its enabled state.
final class CardTogglePanel extends JPanel {
	private CardPanel holder;
	
	public CardTogglePanel(CardPanel holder) { 
		super(new BorderLayout()); 
		this.holder = holder;
	}
	
	public final void setEnabled(boolean state)
	{
		CardLayout cardLayout = holder.cardLayout;
		JPanel     root       = holder.root;
		
		// The card name comes from the attribute key that matches the new state, and show picks
		// the card with that name in the holder's root panel.
		String value = 
			state ? AttributeKeys.ENABLED_CARD.getText(false, new String[0])
			      : AttributeKeys.DISABLED_CARD.getText(false, new String[0]);
		cardLayout.show(root,value);
		super.setEnabled(state);
	}
}
