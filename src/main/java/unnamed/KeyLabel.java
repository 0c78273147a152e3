/*
 * Immutable holder that pairs a char key with a String label.
 */
package unnamed;

public final class KeyLabel {
	final char key;
	final String text;
	
	public KeyLabel(char symbol,String label) {
		this.key = symbol;
		this.text = label;
	}
	
}
