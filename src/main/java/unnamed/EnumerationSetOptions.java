package unnamed;

/**
 * Column options for a cell that holds a set of enumeration values: how many values the set may
 * hold, and how many values there are to pick from.
 */
public final class EnumerationSetOptions implements ValueChangeListener2 {
    private final int maxSize;
    private final int numberOfPossibilities;

    public EnumerationSetOptions(int maxSize, int numberOfPossibilities) {
        this.maxSize = maxSize;
        this.numberOfPossibilities = numberOfPossibilities;
    }

    public final int getMaxSize() {
        return maxSize;
    }

    public final int getNumberOfPossibilites() {
        return numberOfPossibilities;
    }

    public final boolean equals(Object o) {
        return o instanceof EnumerationSetOptions && ((EnumerationSetOptions) o).maxSize == maxSize
                && ((EnumerationSetOptions) o).numberOfPossibilities == numberOfPossibilities;
    }

    public final int hashCode() {
        return maxSize * 31 + numberOfPossibilities;
    }
}
