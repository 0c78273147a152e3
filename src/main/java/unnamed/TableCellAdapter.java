/*
 * A table column for a text attribute that renders through a MaskedCellRenderer and edits through
 * a LicenseCellEditor. The public constructor goes through a chain of private constructors. Along
 * the way they fill in the editor length from the attribute's definition, a new StringConverter, a
 * NonBlankValidator and the fixed values 2 and null. The last constructor builds the renderer and
 * the editor from these.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import syviza.definition.AttributeDefinitions;
import syviza.definition.FakeDefinitions;
import syviza.definition.ObjectDef;

public final class TableCellAdapter extends AbstractTableColumn {
    private final MaskedCellRenderer maskedRenderer;
    final TableCellRenderer cellRenderer;
    private final LicenseCellEditor cellEditor;
    final StringConverter cellModel;
    private boolean started = false;

    public TableCellAdapter(String s, Attribute attribute, boolean allowNull) {
        // The allowNull argument is passed on to build the column.
        this(s, attribute, allowNull, defaultLength(attribute));
    }

    // Definitions of type 20 carry their own length, everything else falls back to 32
    private static int defaultLength(Attribute attribute) {
        Attribute definition = AttributeDefinitions.getDefinition(attribute);
        // A null definition also gives 32, because instanceof is false for null.
        return definition instanceof ObjectDef && ((ObjectDef) definition).getTypeCode() == 20
                ? ((ObjectDef) definition).getMaxLength() : 32;
    }

    private TableCellAdapter(String s, Attribute attribute, boolean allowNull, int i) {
        this(s, attribute, allowNull, i, new StringConverter(), new NonBlankValidator());
    }

    private TableCellAdapter(String s, Attribute attribute, boolean allowNull, int i,
                             StringConverter cellModel1, CellSettings settings) {
        this(s, attribute, allowNull, i, cellModel1, settings, 2, null);
    }

    private TableCellAdapter(String s, Attribute attribute, boolean allowNull, int i, StringConverter cellModel1,
                             CellSettings settings, int alignment, TableCellRenderer renderer) {
        super(s,attribute, allowNull);
        cellModel = cellModel1;
        cellRenderer = null;
        // The masked renderer receives this column, whether FakeDefinitions reports the attribute
        // as an enabled definition, and a fixed 2.
        maskedRenderer = new MaskedCellRenderer(this, FakeDefinitions.isEnabledDefinition(attribute), 2);
        // The editor uses the length worked out earlier in the chain, the same StringConverter
        // that is kept in cellModel, and the NonBlankValidator settings.
        cellEditor = new LicenseCellEditor(i, cellModel1, settings);
        cellEditor.setClickCountToStart(1);
    }

    public final TableCellRenderer getCellRenderer() {
        return maskedRenderer;
    }

    public final TableCellEditor getCellEditor() {
        return cellEditor;
    }
}
