package unnamed;

import java.io.UnsupportedEncodingException;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document whose UTF-8 size is capped by the owner's maxLength, where a negative value means no
 * limit; any edit marks the owner's undo state modified.
 */
final class ByteLimitedDocument extends PlainDocument implements
		DocumentListener {


	private LimitedTextArea owner;


	public ByteLimitedDocument(LimitedTextArea owner) {

		this.owner = owner;
		// Listening to itself lets every edit mark the owner modified.
		this.addDocumentListener(this);
	}


	/*
	 * @see PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
	 */
	public final void insertString(int offs, String str, AttributeSet a)
										 throws BadLocationException {
		// Shorten the inserted text so the UTF-8 size of the document stays within the limit
		if (str != null) {
			if (this.owner.maxLength >= 0) {
				try {
					int num1 = str.getBytes("UTF-8").length;
					String currentText = getText(0, getLength());
					int num2 = currentText.getBytes("UTF-8").length;
					// The room left is measured in bytes, so a 10-byte limit holding 8 bytes
					// leaves 2, which fits one two-byte character.
					int maxToInsert = this.owner.maxLength - num2;
					if (maxToInsert <= 0) {

						str = "";
					} else {
						if (num1 > maxToInsert) {
							// Characters are dropped from the end one at a time, keeping surrogate
							// pairs together, until the text fits.
							while (str.getBytes("UTF-8").length > maxToInsert) {

								int cut = str.length() - 1;
								if (cut > 0 && Character.isHighSurrogate(str.charAt(cut - 1))) {
									cut--;
								}
								str = str.substring(0, cut);
							}
						}
					}
				} catch (UnsupportedEncodingException e) {

				}
			}
		}
		// An emptied string is still passed on to the superclass.
		super.insertString(offs, str, a);
	}

	/*
	 * @see DocumentListener#changedUpdate(DocumentEvent)
	 */
	public final void changedUpdate(DocumentEvent e) {

		this.owner.undoState.setPending(true);
	}

	/*
	 * @see DocumentListener#removeUpdate(DocumentEvent)
	 */
	public final void removeUpdate(DocumentEvent e) {

		this.owner.undoState.setPending(true);
	}

	/*
	 * @see DocumentListener#insertUpdate(DocumentEvent)
	 */
	public final void insertUpdate(DocumentEvent e) {

		this.owner.undoState.setPending(true);
	}

}
