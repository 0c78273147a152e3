/*
 * Titled item list that can be matched against text, may be read-only, and can be written to
 * preferences, with a shared StoreFactory constant.
 */
package unnamed;

import java.util.List;

public interface NamedItemSource
extends PreferencesWritable {
    public static final ValueLoader factory = new StoreFactory();

    public boolean matches(String text);

    public String getTitle();

    public boolean isReadOnly();

    public List getItems();

}
