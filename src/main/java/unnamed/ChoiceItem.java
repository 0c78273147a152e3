package unnamed;

import wmt.common.framework.SortedChangeSet;

/**
 * An entry of a choice list: the value, the text shown for it and the problems that make it
 * unusable (an empty set when it can be chosen).
 */
public final class ChoiceItem {
    private final Object value;
    private final String label;
    private final SortedChangeSet problems;

    public ChoiceItem(Object value, String label, SortedChangeSet problems) {
        this.value = value;
        this.label = label;
        this.problems = problems;
    }

    public final Object getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }

    public final SortedChangeSet getProblems() {
        return problems;
    }

    public final boolean isAvailable() {
        return problems == null || problems.isEmpty();
    }

    /** The shown text, so combo boxes list the label. */
    public final String toString() {
        return label;
    }

    /** Items of the same value are equal, so a combo box finds the chosen item among its options. */
    public final boolean equals(Object other) {
        return other instanceof ChoiceItem && (value == null ? ((ChoiceItem) other).value == null
            : value.equals(((ChoiceItem) other).value));
    }

    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
