package unnamed;

import javax.swing.ListCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.Publisher;

/**
 * A combo box column that can be made editable whatever its visibility publisher holds.
 */
public final class ComboColumn extends DualCellWidget {
    private boolean alwaysEditable;

    /** A column over fixed choices. */
    public ComboColumn(String title, Attribute key, Object[] choices, boolean showEmptyRow, boolean allowNewValues) {
        super(title, key, choices, showEmptyRow, allowNewValues);
    }

    /** A column whose choices are the entries publisher's, filtered by the mask. */
    public ComboColumn(String title, Attribute key, Publisher mask, ListCellRenderer renderer, Publisher entries) {
        super(title, key, mask, renderer, entries);
    }

    public ComboColumn(String title, Attribute key, Publisher mask, ListCellRenderer renderer, Publisher entries,
            DisplaySettings settings) {
        super(title, key, mask, renderer, entries, settings);
    }

    /** Lets the cells be edited always. */
    public final ComboColumn makeEditable() {
        alwaysEditable = true;
        return this;
    }

    /** This column as a table column spec. */
    public final ComboColumn toColumn() {
        return this;
    }

    public final boolean isEditable() {
        return alwaysEditable || super.isEditable();
    }
}
