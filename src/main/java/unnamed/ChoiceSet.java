package unnamed;

/**
 * A set of named channels with their interface types; the flag tells whether the names are keyed
 * by label (named circuits) or by interface type (plain channels).
 */
final class ChoiceSet {
    private final boolean multiSelect;
    private final InterfaceType[] items;
    private final String[] labels;

    ChoiceSet(boolean multiSelect, InterfaceType[] items, String[] labels) {
        this.multiSelect = multiSelect;
        this.items = items;
        this.labels = labels;
    }

    final int getCount() {
        return items.length;
    }

    final InterfaceType getItem(int index) {
        return items[index];
    }

    final String getLabel(int index) {
        return labels[index];
    }

    final boolean isMultiSelect() {
        return multiSelect;
    }
}
