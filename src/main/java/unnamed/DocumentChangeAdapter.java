/*
 * Sends all three Swing document notifications (insert, remove and attribute change) to one
 * abstract onChange, so subclasses handle every edit the same way.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentChangeAdapter implements DocumentListener {
    private boolean updating = false;
    public void changedUpdate( final DocumentEvent documentEvent ) {
      this.onChange();
    }
    public void insertUpdate( final DocumentEvent documentEvent ) {
      this.onChange();
    }
    public void removeUpdate( final DocumentEvent documentEvent ) {
      this.onChange();
    }
	public abstract void onChange();
}
