package unnamed;

/**
 * Where a section places its widgets in a shared grid: the column it fills.
 */
public final class SectionGridColumn {

    private final int column;

    public SectionGridColumn(int column) {
        this.column = column;
    }

    /** @return The grid column the section's widgets go into. */
    public int getColumn() {
        return column;
    }
}
