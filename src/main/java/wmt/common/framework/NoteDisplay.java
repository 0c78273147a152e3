/*
 * Declares a validated value that supplies a note, an icon and whether its text is shown.
 */
package wmt.common.framework;

import javax.swing.Icon;

public interface NoteDisplay extends ValidatedValue {

    public abstract boolean displayText();

    public abstract String getNote();

    public abstract Icon getIcon();
}
