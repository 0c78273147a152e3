package unnamed;

import java.awt.Component;

/**
 * Populates a GUI component from an entry.
 */
public interface ComponentRenderer
{
    /**
     * Fills the given component from the entry's contents.
     */
    void render(Component comp, PreferenceNodeHandle entry);
}
