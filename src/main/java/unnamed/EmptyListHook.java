package unnamed;

import portal.publishers.MutableList;

final class EmptyListHook implements StateCheck {
    private MutableList list;

    /**
     * Creates a new EmptyListHook instance.
     *
     * @param l list to watch for empty condition
     */
    EmptyListHook(SntpSettingsPanel t, MutableList l) {
        list = l;
    }

    /**
     * True only while the list has no rows.
     */
    public final boolean evaluate() {
        if (list.getRowCount() == 0) {
            return (true);
        }
        return (false);
    }
}
