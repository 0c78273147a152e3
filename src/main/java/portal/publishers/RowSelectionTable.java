package portal.publishers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Applicability;
import unnamed.IncrementOperation;
import syviza.definition.ObjectDef;

/**
 * Table schema that marks each row of a source table with a flag column. The
 * flag is set on rows where the predicate applies, as long as fewer than two
 * rows apply.
 */
public final class RowSelectionTable implements TableSchema {
    private final ColumnTable source;
    public static final Attribute flagColumn = new BooleanAttribute(false);
    private final Applicability predicate;

    /**
     * Instantiates a table adapter for a given source and predicate.
     * @param source the source table.
     * @param predicate the predicate for marking rows.
     */
    private RowSelectionTable(final ColumnTable source, final Applicability predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    public final Attribute[] getColumns2() {

        // No additional columns
        return (Attribute[]) new ArrayList().
            toArray(new Attribute[0]);
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[] { source };
    }

    public final List getRows() {

        // Determine number of items (clip at 2)
        int count = 0;
        // Counting stops at 2, since only "fewer than two" matters; for example, 5 matching rows
        // give count 2.
        for (int i = 0; i < source.getRowCount() && count < 2; i++) {
            if (predicate.applies(new Row(source, i))) {
                count++;
            }
        }

        // Flag applicable rows only when fewer than two apply
        List rows = new ArrayList();
        for (int k = 0; k < source.getRowCount(); k++) {
            // With two or more matches, every row is unflagged; with exactly one, only that row is
            // flagged.
            boolean selected = predicate.applies(new Row(source, k)) && (count < 2);

            // Mark all rows
            rows.add(new Row(source, k).
                set(RowSelectionTable.flagColumn,
                    IncrementOperation.toBoolean(selected)));
        }
        return rows;
    }

    public final List transformRows(final List list) {

        // Renumber rows
        int i = 0;
        for (Iterator rows = list.iterator(); rows.hasNext(); i++) {
            Row row;

            // Update row to point to current source
            (row = (Row)rows.next()).setRow(source, i);
        }
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }

    /**
     * Returns a table whose rows are flagged where the column applies.
     * @param table the input table.
     * @param column the defining attribute.
     * @return the flagged table.
     */
    public static ColumnTable filterByColumn(final ColumnTable table, final Attribute column) {
        // The column itself decides whether each row is flagged.
        return new CombinedTable(new RowSelectionTable(table, new DefaultApplicability(column)));
    }

    public static ColumnTable filterByPredicate(final ColumnTable table, final Applicability predicate) {
        return new CombinedTable(new RowSelectionTable(table, predicate));
    }

    /**
     * Returns a dispatcher to test applicability of an attribute for each row in
     * an input table.
     * @param table the input table.
     * @param definition the test value.
     * @return a dispatcher for the table member.
     */
    public static RunnableOperands markByDefinition(final ColumnTable table, final ObjectDef definition) {

        // Use the definition itself as the predicate
        return markByDefinitionAndPredicate(table, definition, new DefaultApplicability(definition));
    }

    /**
     * Returns a dispatcher to test applicability of an attribute using the
     * input predicate.
     * @param table the input table.
     * @param definition the test attribute.
     * @param predicate the evaluation criteria.
     * @return a dispatcher for the table member.
     */
    public static RunnableOperands markByDefinitionAndPredicate(final ColumnTable table,
        final ObjectDef definition, final Applicability predicate) {
        return new ApplyTask(table, predicate, definition);
    }

    /**
     * Returns a publisher computed over the rows of a table.
     * @param source the input table.
     * @return a publisher depending on the table.
     */
    public static Publisher selectFirstTwo(final ColumnTable source) {
        return new OperationExpression(new AnyFunction(source), source);
    }
}
