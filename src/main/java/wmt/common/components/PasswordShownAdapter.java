/*
 * Waits for a component to be shown and then queues a FocusRequester built from this adapter; the
 * prompt argument is not kept.
 */
package wmt.common.components;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

final class PasswordShownAdapter extends ComponentAdapter {

	PasswordShownAdapter(PasswordPrompt passwordprompt, JPasswordField passwordField){    
		this.passwordField = passwordField;
	}

	public final void componentShown(ComponentEvent componentevent) {
		SwingUtilities.invokeLater(new FocusRequester(this));
	}

	final JPasswordField passwordField;
}
