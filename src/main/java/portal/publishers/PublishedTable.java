/*
 * Publishes a loaded table as a ParameterSet. A DataLoader reports to a listener holding this
 * table, a RowStore holds the cells by row index and by instance, and a RowView carries listener
 * registration and change events. Reads resolve the column through ObjectLookup, accept only
 * object definitions and the instance column, and decode numeric codes of enumerated definitions
 * through their registry. start and updateDefinition clear the loaded flag and the diagnostics,
 * and the static loadRows replaces the stored rows with freshly loaded maps.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Notifiable;
import unnamed.ClassUtils;
import unnamed.ComponentController;
import unnamed.DataLoader;
import unnamed.Decimal;
import unnamed.DescribedTreeNode;
import unnamed.DeviceHandle;
import unnamed.EnumRegistry;
import unnamed.IntValue;
import unnamed.LoaderOptions;
import unnamed.Preconditions;
import unnamed.ResultListener;
import unnamed.TableObjectKey;
import unnamed.TransactionManager;
import unnamed.UnknownMibEncodingException;
import unnamed.RefreshableLoader;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;

public final class PublishedTable implements DescribedTreeNode, DeviceHandle, ParameterSet {
    /** Loads the rows of this table. */
    DataLoader dataLoader;

    /** Defines the loaded columns and the load parameters */
    TableObjectKey definition;

    /**
     * The same wrapped ResetNotifier is handed to rowStore, so store changes end in rowView change
     * events.
     */
    final Notifiable notifier;

    /**
     * Listeners are notified by a RowView
     */
    final RowView rowView;

    /**
     * Maintains all the rows and columns of the table.
     */
    final RowStore rowStore;

    /**
     * Contains the diagnostics of this table.
     */
    Diagnostics status;

    /**
     * Tracks whether the table is loaded
     */
    boolean loaded;

    /**
     * Receives the messages of this table
     */
    private final ResultListener manager;

    /**
     * Constructor
     */
    public PublishedTable(TableObjectKey def, ResultListener mgr, unnamed.LoaderOptions opts) {
        // Starts with no diagnostics; start and updateDefinition return the status to this value.
        status = Diagnostics.EMPTY;
        
        unnamed.TransactionManager.current();
        // The ResetNotifier goes through TransactionManager.wrap before the RowStore receives it.
        this.notifier = unnamed.TransactionManager.wrap(new ResetNotifier(this));
        this.rowStore = new RowStore(this, notifier);

        this.manager = mgr;
        this.definition = def;

        // The loader reports back through a RadioTableListener holding this table, and rowView is
        // built over the same loader.
        this.dataLoader = new DataLoader(definition, new RadioTableListener(this), opts);
        this.rowView = new RowView(dataLoader);
    }

    
    public final Object getValue(int row, Attribute column) {
        return lookupValue(row, column, false);
    }

    
    public final Object getRawValue(int row, Attribute column) {
        return lookupValue(row, column, true);
    }

    /**
     * Shared by getValue and getRawValue; the flag only chooses between the RowStore's raw and
     * normal accessor.
     */
    private Object lookupValue(int row, Attribute column, boolean getRawValue) {
        Object value;
        
        // Every check below uses the resolved attribute rather than the argument.
        Attribute mappedAttr = ObjectLookup.resolve(column);
        /**
         * Only object definitions and the instance column are valid columns
         */
        
        if (!(mappedAttr instanceof ObjectDef)) {
            // The instance column skips both the row bound check and enum decoding, so its stored
            // value is returned unchanged.
            if (INSTANCE_COLUMN.equals(mappedAttr)) {
                return fetchValue(row, mappedAttr, getRawValue);
            }
            return null;
        }
        
        // Rows at or past the count yield null; negative indexes are not checked here and go on to
        // the RowStore.
        if (row >= rowStore.getRowCount()) {
            return null;
        }
        
        value = fetchValue(row, mappedAttr, getRawValue);

        EnumRegistry enc;
        int num;
        
        /* Encoded values are looked up in the definition's registry */ 
        if ((enc = ((ObjectDef)mappedAttr).getDefinitionType()) != null && null != value) {
            // Prints the attribute and the value's class before the Decimal cast below.
            if (!(value instanceof Decimal))
                System.out.println("RadioPublishedTable::getInternal " + mappedAttr + " -> " + value.getClass().getName());
            num = ((Decimal)value).intValue();
            try {
                return enc.lookupByCode(num);
            }
            catch (unnamed.UnknownMibEncodingException ume) {
                return enc.getInvalid(num);
            }
        }
        else
            return value;
    }

    private Object fetchValue(int row, Attribute column, boolean actual) {
        if (actual)
            return this.rowStore.getRawValue(row, column);
        else
            return this.rowStore.getValue(row, column);
    }

    /**
     * Writes need an existing row: an index at or past the count throws before the RowStore is
     * touched.
     */
    public final boolean setValue(int row, Attribute column, Object value) {
        if (row >= this.rowStore.getRowCount())
            throw new java.lang.ArrayIndexOutOfBoundsException();

        return this.rowStore.setValue(row, column, value);
    }

    /**
     * Writes by row index and again by instance row + 1, following the 1-based instance numbering;
     * for example, row 0 is also written under instance 1.
     */
    public final void setValueAndCopyDown(int row, Attribute column, Object value) {
        if (row >= this.rowStore.getRowCount())
            throw new java.lang.ArrayIndexOutOfBoundsException();

        this.rowStore.setValue(row, column, value);
        this.rowStore.setByInstance(new IntValue(row + 1), column, value);
    }

    /**
     * Returns the instance column followed by the column definitions
     */
    
    public final Attribute[] getColumns() {
        // Builds a fresh array on each call, with the instance column first; two definitions give
        // three columns.
        List<Attribute> columnList = new ArrayList<Attribute>();
        columnList.add(INSTANCE_COLUMN);
        columnList.addAll(Arrays.asList(this.definition.getDefinitions()));
        return columnList.toArray(new Attribute[0]);
    }


    public final int getRowCount() {
        return rowStore.getRowCount();
    }

    
    public final String toString() {
        // Produces "Name: source [d1,d2,]", keeping the trailing comma after the last definition.
        StringBuffer buf = new StringBuffer();
        buf.append(unnamed.ClassUtils.simpleName(getClass()));
        buf.append(": ");
        buf.append(definition.getSource());
        buf.append(" [");
        
        ObjectDef[] definitions = definition.getDefinitions();
        for (int i = 0; i < definitions.length; i++) {
            buf.append(definitions[i]);
            buf.append(",");
        }
        
        buf.append("]");
        return buf.toString();
    }

    
    public final RefreshableLoader getRoot() {
        return this.rowView.getRoot();
    }
    

    /**
     * Decodes incoming loaded values. Unlike lookupValue it accepts any Number, not only Decimal,
     * and values of other types pass through unchanged.
     */
    private static Object convertValue(Attribute a, Object value) {
        Attribute mappedAttr = ObjectLookup.resolve(a);
        
        // determine if attr is an ObjectDef
        if (mappedAttr instanceof ObjectDef) {
            EnumRegistry enc;
            
            /**
             * Incoming value has a corresponding def type
             */
            if (null != (enc=((ObjectDef)ObjectLookup.resolve(a)).getDefinitionType())) {
                if (value instanceof Number) {
                    int i;
                    i = ((Number)value).intValue();
                    try {
                        return enc.lookupByCode(i);
                    }
                    catch (unnamed.UnknownMibEncodingException ume) {
                        return enc.getInvalid(i);
                    }
                }
            }
        }
        
        return value;
    }


    public final boolean isReadOnly() {
        return rowStore.isReadOnly();
    }


    public final boolean isRowModified(int row) {
        return rowStore.isRowModified(row);
    }

    public final Diagnostics getState() {
        return status;
    }

    public final void attach(ComponentController ec) {
        rowStore.attach(ec, definition);
    }

    /**
     * Clears the table's data and state
     */
    public final void start() {
        // The reset runs between TransactionManager begin and end, and finally guarantees that end
        // runs even if the reset throws.
        unnamed.TransactionManager.begin();
        try {
            loaded = false;
            status = Diagnostics.EMPTY;

            rowStore.reset();
        }
        finally {
            unnamed.TransactionManager.end();
        }
    }


    public final void addListener(Notifiable c) {
        rowView.addListener(c);
    }

    public final void removeListener(Notifiable c) {
        rowView.removeListener(c);
    }

    public final void addSecondaryListener(Notifiable c) {
        rowView.addSecondaryListener(c);
    }

    /**
     * A table is active exactly when its definition is not persistent.
     */
    public final boolean isActive() {
        return !definition.isPersistent();
    }


    public final boolean hasListeners() {
        return this.rowView.hasListeners();
    }

    /** @return whether a row holds changes not yet sent. */
    public final boolean isEnabled() {
        return rowStore.hasChanges();
    }

    /** @return whether anyone watches the table. */
    public final boolean isOpen() {
        return hasListeners();
    }

    /**
     * start and updateDefinition clear loaded, and so does mergeFrom with an unloaded table.
     */
    public final boolean isBound() {
        return loaded;
    }

    /**
     * Merges the given definition into the existing one
     */
    public final boolean updateDefinition(TableObjectKey newDefinition) {
        // Both sides become sets, so duplicates collapse and the merged definitions end up in
        // HashSet order rather than their original order.
        Set<ObjectDef> newDefinitions = new HashSet<ObjectDef>(Arrays.asList(newDefinition
                .getDefinitions()));

        Set<ObjectDef> oldDefinitions = new HashSet<ObjectDef>(Arrays.asList(definition
                .getDefinitions()));

        // Same persistence and same source are checked only by assertions; the result always keeps
        // the old source and persistence.
        assert newDefinition.isPersistent() == definition.isPersistent();
        if (!newDefinition.getSource().equals(definition.getSource()))
            assert false;

        /** Prove at least one definition from new set does not exist in old set*/
        boolean hasNewDefinition = !oldDefinitions.containsAll(newDefinitions);

        /** set true if either is true*/
        boolean requiresNotification = definition.getNotify()
                || newDefinition.getNotify();

        // An immediate side contributes no delay, and otherwise the shorter delay wins. For
        // example, delays 500 and 200 give 200, while immediate plus 300 gives 300.
        int newDelay;
        if (newDefinition.isImmediate())
            newDelay = definition.getDelay();
        else if (definition.isImmediate())
            newDelay = newDefinition.getDelay();
        else
            newDelay = Math.min(newDefinition.getDelay(), definition.getDelay());
        
        // Returns false and leaves all state alone when there are no new definitions and the delay
        // and notify flag are unchanged.
        if (!hasNewDefinition && 
            newDelay == definition.getDelay() &&
            requiresNotification == definition.getNotify())
            return false; // no change occurred        
                
        oldDefinitions.addAll(newDefinitions);
        ObjectDef[] definitions = oldDefinitions.toArray(new ObjectDef[0]);
        definition = unnamed.TableObjectKey.createWithFlags(definition.getSource(), definitions,
                newDelay, requiresNotification, definition.isPersistent());

        // The table counts as unloaded until the loader delivers data again. The whole new set,
        // not only the added definitions, goes to the loader.
        loaded = false;
        status = Diagnostics.EMPTY;
        dataLoader.addDefinitions(newDefinitions.toArray(new ObjectDef[newDefinitions.size()]));
        return true;
    }


    public final void setTitle(String title) {
        // Sends the title through the ResultListener together with this table's source and
        // definitions; the table's own state is unchanged.
        this.manager.onResult(definition.getSource(), definition.getDefinitions(), title);
    }

    public final String getDescription() {
        StringBuffer buffer = new StringBuffer();

        // Produces "context" plus the source and a space, then "notify1" when notifying, then the
        // delay when not immediate, then each definition name preceded by a space.
        String def = new StringBuffer().append("context").append(definition.getSource()).append(" ").toString();
        buffer.append(def);

        if (definition.getNotify())
            buffer.append("notify1");

        if (!definition.isImmediate())
            buffer.append(definition.getDelay());

        ObjectDef[] defintions = definition.getDefinitions();
        for (int i = 0; i < defintions.length; i++) {
            ObjectDef d = defintions[i];
            buffer.append(" ");
            buffer.append(d.getName());
        }

        return buffer.toString();
    }


    public final Object[] getChildren() {
        List list = new ArrayList();
        for (int i = 0; i < getRowCount(); i++) {
            StringBuffer buffer = new StringBuffer();
            // Expects every row's instance cell to be an IntValue; other types fail the cast.
            unnamed.IntValue instance = (unnamed.IntValue)getValue(i, INSTANCE_COLUMN);
            String prefix = new StringBuffer().append(" ").append(instance.toString()).append(": ").toString();
            buffer.append(prefix);
            ObjectDef[] defintions = definition.getDefinitions();
            for (int j = 0; j < defintions.length; j++) {
                ObjectDef d = defintions[j];
                buffer.append(" ");
                buffer.append(getValue(i, d));
            }

            // substring(1) drops the prefix's leading space, so an entry reads "n:  v1 v2" with
            // two spaces after the colon.
            list.add(buffer.toString().substring(1));
        }

        return list.toArray();
    }


    /**
     * This table stays loaded only if both were loaded.
     */
    public final void mergeFrom(PublishedTable other) {
        // Statuses are merged even when one side is not loaded.
        loaded &= other.loaded;
        status = status.merge(other.status);

        // Only the rows both hold: a table not read yet has none.
        for (int i = 0; i < Math.min(this.rowStore.getRowCount(), other.rowStore.getRowCount()); i++) {
            // The row maps are mutated in place: for each shared row index, the other table's
            // cells overwrite this table's.
            Map stored = (Map) this.rowStore.rows.get(i);
            Map temporary = (Map) other.rowStore.rows.get(i);
            stored.putAll(temporary);
        }
    }

    public final boolean isIndexed() {
        return definition.isIndexed();
    }

    public final boolean accepts(wmt.common.framework.ContextId contextId) {
        // Compares the given context with the definition's source through
        // Preconditions.equalsNullSafe.
        return Preconditions.equalsNullSafe(contextId, this.definition.getSource());
    }

    /**
     * Replaces the stored rows with the loaded ones; each row maps its columns
     * to raw values and is stored under its instance value.
     */
    static void loadRows(PublishedTable table, List rows) {
        // Old rows are cleared first, so a row missing from the new list disappears.
        table.rowStore.clearRows();
        for (Map row : (List<Map>) rows) {
            // Each loaded map must hold an IntValue under the instance column; every cell,
            // including that one, is stored under it after convertValue.
            IntValue instance = (IntValue) row.get(ColumnTable.INSTANCE_COLUMN);
            for (Attribute column : (Set<Attribute>) row.keySet()) {
                table.rowStore.setByInstance(instance, column, convertValue(column, row.get(column)));
            }
        }
        // Tables of 200 rows or more are reported on standard error with their row count and
        // toString text.
        if (table.rowStore.getRowCount() >= 200) {
            System.err.println(new StringBuffer().append("Large table: ").append(table.rowStore.getRowCount())
                    .append(" ").append(table).toString());
        }
    }

    /** Returns true if the column is the instance column or one of the definitions. */
    static boolean isPublishedColumn(Object column, ObjectDef[] definitions) {
        // A null column is never published. Matching uses equals rather than identity for both the
        // instance column and each definition.
        if (column != null) {
            if (column.equals(ColumnTable.INSTANCE_COLUMN)) {
                return true;
            }
            for (int i = 0; i < definitions.length; i++) {
                if (column.equals(definitions[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
