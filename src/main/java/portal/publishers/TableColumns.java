package portal.publishers;

/**
 * A table whose columns are also offered through typed accessor methods: interfaces that extend
 * this one declare one method per column, and the table is bound to such an interface by class.
 */
public interface TableColumns extends ColumnTable {
} //interface TableColumns
