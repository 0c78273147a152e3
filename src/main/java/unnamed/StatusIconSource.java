package unnamed;

import javax.swing.Icon;

/**
 * A status source with a short name, a descriptive text and an icon.
 */
public interface StatusIconSource {

    String getName();

    String getText();

    Icon getIcon();

    /** The descriptive text. */
    default String getDescription() {
        return getText();
    }
}
