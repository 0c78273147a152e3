/*
 * Shows the alarms that are currently raised and enabled as a read-only, one-column table. Its
 * rows are held in a SimplePublisher that is bound to four sources: the alarm state bytes, the
 * column provider, the formatter and the status map. The binding uses an AlarmRefreshCallback that
 * gets the framework context. The static access$700 rebuilds the row list from those sources.
 * Loading state, diagnostics, children and listeners are all passed on to the same rows publisher,
 * so table clients see exactly what access$700 last stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import portal.publishers.ColumnTable;
import portal.publishers.Diagnostics;
import portal.publishers.Publisher;
import portal.publishers.SimplePublisher;
import wmt.common.framework.AlarmDescriptor;
import syviza.definition.TableIds;

public final class ActiveAlarmsTableModel implements DescribedTreeNode, ColumnTable {
    /**
     * Holds the List of row objects that access$700 builds; getValue and getRowCount cast its
     * value to List, so it must hold a List whenever it is read.
     */
    SimplePublisher rows = new SimplePublisher();
    final Publisher alarmSource;
    final ContextSource formatter;
    final RateSelectionModel columnProvider;
    /**
     * The only column that getColumns reports; for any attribute other than INSTANCE_COLUMN,
     * getValue returns the whole row object.
     */
    public static final Attribute column = new BasicAttribute(false);
    final Publisher statusSource;
    
    /**
     * The byte argument is not used; the model is built from the outer scope of the given context.
     */
    public ActiveAlarmsTableModel(Scope context, byte unknown) {
        this(context.getOuterScope());
    }
    
    private ActiveAlarmsTableModel(Scope context) {
        this(context.getTable(TableIds.ACTIVE_ALARMS),
                new ContextSource(context),
                new RateSelectionModel(context),
                unnamed.AlarmDescriptor.create(context),
                context.getContext());
    }
    
    private ActiveAlarmsTableModel(Publisher alarmSource, ContextSource formatter, RateSelectionModel columnProvider, Publisher statusSource, FrameworkNode context) {
        this.columnProvider = columnProvider;
        this.formatter = formatter;
        this.alarmSource = alarmSource;
        this.statusSource = statusSource;
        // All four sources are dependencies of the rows publisher, so a change in any of them goes
        // to the same refresh callback.
        rows.bind(new portal.publishers.Dependency[] {this.alarmSource, 
                this.columnProvider, this.formatter, this.statusSource}, new AlarmRefreshCallback(this, context));
    }
    
    public static Publisher createSource(Scope context) {
        return context.getTable(TableIds.ACTIVE_ALARMS);
    }
    
    public Object getValue(int i, Attribute attribute) {
        // The instance column is 1-based, so row 0 reads as 1.
        if (INSTANCE_COLUMN.equals(attribute)) {
            return new IntValue(i + 1);
        }
        return ((List) rows.getValue()).get(i);
    }
    
    /**
     * Always refuses edits, which matches isEditable returning false.
     */
    public boolean setValue(int i, Attribute attribute, Object obj) {
        return false;
    }
    
    public Attribute[] getColumns() {
        return new Attribute[] { column };
    }
    
    public int getRowCount() {
        return ((List) rows.getValue()).size();
    }
    
    public boolean isLoaded() {
        return rows.isLoaded();
    }
    
    public boolean isEditable() {
        return false;
    }
    
    public Diagnostics getPublisher() {
        return rows.getDiagnostics();
    }
    
    public void addListener(Notifiable listener) {
        rows.addListener(listener);
    }
    
    public void removeListener(Notifiable listener) {
        rows.removeListener(listener);
    }
    
    public boolean hasListeners() {
        return rows.hasListeners();
    }
    
    public Object[] getChildren() {
        return rows.getChildren();
    }

    public String getDescription() {
        return "Active Alarms Table";
    }

    // rebuilds the rows from the alarm state bytes, keeping raised alarms only
    static void access$700(ActiveAlarmsTableModel model, FrameworkNode context) {
        // If any dependency is not loaded yet, the old rows are cleared rather than left stale
        // against half-loaded sources.
        if (!model.rows.dependenciesLoaded()) {
            model.rows.clearValue();
            return;
        }
        // The candidate descriptors are the templates that match the column selection and the
        // formatter output for this context's identifier, copied into a fresh list.
        List alarms = new ArrayList(ObjectDefinitions.getInstance().getTemplates(model.columnProvider.buildSelection(),
                model.formatter.create(context.getIdentifier())));
        Object bitmap = model.alarmSource.getValue();
        // The state value must be either a ByteKey or an OctetStringAttribute, or the cast fails;
        // byte N holds the state of the alarm whose index is N.
        byte[] states = bitmap instanceof ByteKey ? ((ByteKey) bitmap).getBytes() : ((OctetStringAttribute) bitmap).getBytes();
        List visibleRows = new ArrayList();
        for (AlarmDescriptor alarm : (List<AlarmDescriptor>) alarms) {
            // The status map is keyed by descriptor; an alarm with no entry gets a null status in
            // its AlarmEntry.
            Map statusMap = (Map) model.statusSource.getValue();
            AlarmEntry entry = new AlarmEntry(alarm, (unnamed.AlarmDescriptor) statusMap.get(alarm));
            int index = alarm.getIndex();
            if (index < states.length) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 gives state
                // 255.
                entry.setState(states[index] & 0xff);
                // An alarm becomes a row only if it is both raised and enabled; all others are
                // dropped without a message.
                if (entry.isRaised() && alarm.isEnabled()) {
                    visibleRows.add(entry.toRow());
                }
                continue;
            }
            // An index past the end of the state bytes is logged to stderr and the alarm is
            // skipped; index 12 with 10 bytes prints the message, then 12, then "max9".
            LocalizedString message = AttributeKeys.alarmIndexOutOfRange;
            String[] names = new String[0];
            System.err.println(new StringBuffer().append(message.format(false, names)).append(" ").append(index)
                    .append(" max").append(states.length - 1).toString());
        }
        // The new list replaces the previous rows entirely, even when it is empty.
        model.rows.setValue(visibleRows);
    }
}
