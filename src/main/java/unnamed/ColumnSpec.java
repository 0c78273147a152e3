/*
 * Column descriptor whose kind is fixed at 4 and whose default value is Boolean.FALSE, carrying
 * the given attributes as its columns.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnDescriptor;

public final class ColumnSpec implements ColumnDescriptor {
    private final int kind = 4;
    private Attribute[] columns;

    public ColumnSpec(int n, Attribute ... columnArray) {
        this.columns = columnArray;
    }

    @Override
    public final Object getDefaultValue() {
        return Boolean.FALSE;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final Attribute[] getColumns() {
        // Returns the array held from the constructor itself, so later changes to that array show
        // up here.
        return this.columns;
    }
}
