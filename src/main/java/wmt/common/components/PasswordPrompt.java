/*
 * Asks for a password in a modal option-pane dialog, with an optional confirmation field. The
 * label, fields and typed text are kept across rounds, so an error message can be appended to the
 * prompt. It also compares the leading bytes of an array with a fixed byte sequence.
 */
package wmt.common.components;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import unnamed.AttributeKeys;

public final class PasswordPrompt
{
	private final byte[] checksum = new byte[]{
		18, -19, 88, -3, 15, 66, 83, 121
	};

	/**
	 * Copies the first checksum.length bytes of data and compares them with checksum. Trailing
	 * bytes are ignored, and data shorter than checksum makes System.arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public final boolean verify(byte[] data)
	{
		boolean result = false;
		byte[] checksumBytes = new byte[checksum.length];
		System.arraycopy(data, 0, checksumBytes, 0, checksum.length);
		if (Arrays.equals(checksumBytes, checksum))
		{
			result = true;
		}
		return result;
	}

	public final char[] promptPassword(String message, boolean confirm)
	{
		char[] result = null;
		JLabel label = new JLabel();
		String str = message + AttributeKeys.PASSWORD_PROMPT_SUFFIX.format(false, new String[0]);
		label.setText("<html>" + str + "<br><br></html>");
		JLabel pwLabel = new JLabel(AttributeKeys.PASSWORD_LABEL.format(false, new String[0]));
		JPasswordField pwField = new JPasswordField();
		JLabel cnfLabel = new JLabel(AttributeKeys.CONFIRM_LABEL.format(false, new String[0]));
		JPasswordField cnfField = new JPasswordField();
		do
		{
			if (!confirm)
			{
				cnfLabel.setVisible(false);
				cnfField.setVisible(false);
			}

			JOptionPane pane = (new JOptionPane(new Object[]{
				label, pwLabel, pwField, cnfLabel, cnfField
			}, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION));
			JDialog dialog = pane.createDialog(null, AttributeKeys.PASSWORD_TITLE.format(false, new String[0]));
			dialog.addComponentListener(new PasswordShownAdapter(this, pwField));
			// Being modal, setVisible blocks until the user presses OK or closes the window.
			dialog.setModal(true);
			dialog.setVisible(true);
			dialog.dispose();
			// the dialog is shown again until a valid password was entered
			boolean repeat = true;
			// getValue() holds an Integer after a button press; closing the window may leave a
			// non-Integer there, which is treated as a closed dialog.
			Object paneValue = pane.getValue();
			int value = (paneValue instanceof Integer) ? ((Integer) paneValue).intValue() : JOptionPane.CLOSED_OPTION;
			if (value == JOptionPane.OK_OPTION)
			{
				// The mismatch check applies only when confirm is true; without it, only the
				// length is checked.
				if (!Arrays.equals(pwField.getPassword(), cnfField.getPassword()) && confirm)
				{
					label.setText("<html>" + str + AttributeKeys.PASSWORD_MISMATCH.format(false, new String[0]));
					pwField.setSelectionStart(0);
					pwField.setSelectionEnd(pwField.getPassword().length);
				} else if (pwField.getPassword().length < 4)
				{
					label.setText("<html>" + str + AttributeKeys.PASSWORD_TOO_SHORT.format(false, new String[0]));
					// Selecting the whole entry lets the user type over it straight away.
					pwField.setSelectionStart(0);
					pwField.setSelectionEnd(pwField.getPassword().length);
				} else
				{
					result = pwField.getPassword();
					dialog.dispose();
					repeat = false;
				}
			}
			if (!repeat)
			{
				break;
			}
		} while (true);
		return result;
	}
}
