/*
 * Keeps a prototype JButton and produces copies of it. createButton copies the prototype's text,
 * icon, focusability, mnemonic, name, tooltip, enabled flag and action listeners onto a new button
 * and records it in clones. access$700 copies that state again onto every recorded clone.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

public final class ButtonCloner {
	private JButton prototype = new PrototypeButton(this);
	final ArrayList clones = new ArrayList();
	
	public ButtonCloner() {
		prototype.addPropertyChangeListener(new PrototypeChangeListener(this));
	}
	
	public final JButton createButton() {
		JButton button = new JButton();
		copyStateTo(button);
		clones.add(button);
		return button;
	}
	
	final void copyStateTo(JButton button) {
		button.setText(prototype.getText());
		button.setIcon(prototype.getIcon());
		button.setFocusable(prototype.isFocusable());
		button.setMnemonic(prototype.getMnemonic());
		button.setName(prototype.getName());
		button.setToolTipText(prototype.getToolTipText());
		button.setEnabled(prototype.isEnabled());
		ActionListener[] listeners = prototype.getActionListeners();
		int i = listeners.length - 1;
		while (i >= 0) {
			ActionListener listener = listeners[i];
			// Removing before adding leaves each prototype listener registered once, since JButton
			// accepts duplicate registrations and this method runs again on every recopy.
			button.removeActionListener(listener);
			button.addActionListener(listener);
			--i;
		}
	}
	
	public final JButton getPrototype() {
		return prototype;
	}
	
	static void access$700(ButtonCloner cloner) {
		for (JButton button : (ArrayList<JButton>) cloner.clones) {
			cloner.copyStateTo(button);
		}
	}
}
