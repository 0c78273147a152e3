package portal.publishers;

import unnamed.Applicability;

/**
 * Applies to the rows whose value in a flag column is true.
 */
final class DefaultApplicability implements Applicability {
    private final Attribute column;

    DefaultApplicability(Attribute column) {
        this.column = column;
    }

    public boolean applies(Object row) {
        return Boolean.TRUE.equals(((RowValues) row).getValue(column));
    }
}
