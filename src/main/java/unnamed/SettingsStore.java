package unnamed;

/**
 * The site settings of a terminal: a label, a title (site grid) and up to five notes that can be
 * enabled one by one. Setters throw {@link ArgumentException} for a value that is too long.
 */
public interface SettingsStore {

    String getLabel();

    void setLabel(String label);

    String getTitle();

    void setTitle(String title);

    boolean isEnabledAt(int slot);

    String getValueAt(int slot);

    void setValueAt(int slot, String value);

    /** Same as {@link #getTitle}. */
    default String getDescription() {
        return getTitle();
    }

    /** Same as {@link #setTitle}. */
    default void setValue(String title) {
        setTitle(title);
    }

    /** Same as {@link #isEnabledAt}. */
    default boolean isItemEnabled(int slot) {
        return isEnabledAt(slot);
    }

    /** Same as {@link #getValueAt}. */
    default String getItemValue(int slot) {
        return getValueAt(slot);
    }

    /** Same as {@link #setValueAt}. */
    default void setItemName(int slot, String value) {
        setValueAt(slot, value);
    }
}
