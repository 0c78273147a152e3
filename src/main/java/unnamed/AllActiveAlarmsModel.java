/*
 * Merges the active alarms of every context into one read-only table whose rows pair a context
 * with an alarm. alarmCache supplies the set of contexts, and contextMap keeps one
 * ActiveAlarmsTableModel per context. changeNotifier holds the merged row list that getValue,
 * getRowCount and the listener methods read. refreshContexts rebuilds contextMap and the
 * subscriptions when the context set changes. refreshRows rebuilds the rows once all subscribed
 * dependencies are loaded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import wmt.common.framework.ContextId;

public final class AllActiveAlarmsModel implements DescribedTreeNode, portal.publishers.ColumnTable {

    public static final portal.publishers.Attribute contextColumn = new portal.publishers.NamedAttribute("Context", false);
    public static final portal.publishers.Attribute stateColumn = ActiveAlarmsTableModel.column;
    public static final portal.publishers.Attribute textColumn;
    /** The name of the action that mends a row's alarm (see ConfigErrorCode's categories); "" for none. */
    public static final portal.publishers.Attribute actionKey = new portal.publishers.NamedAttribute("Action", false);


    final portal.publishers.SimplePublisher changeNotifier = new portal.publishers.SimplePublisher();
    /**
     * Sorted by ContextId, so contexts appear in key order both in buildChildren and in the merged
     * rows.
     */
    final Map contextMap = new TreeMap();
    private final Scope contextFactory;
    final ContextSource alarmCache;
    private Notifiable childProvider;
    private final Notifiable childListener;

    static {
        final LocalizedString textHeader = AttributeKeys.TEXT_COLUMN_TITLE;
        // The header text is formatted once, at class load, with no arguments.
        textColumn = new portal.publishers.NamedAttribute(textHeader.format(false, new String[0]), false);
    }

    public AllActiveAlarmsModel(final Scope contextSource) {
        contextFactory = contextSource;
        alarmCache = new ContextSource(contextFactory);

        childProvider = new AlarmContextsRefresher(this);
        childListener = new AlarmRowsRefresher(this);
        // alarmCache and childProvider must both exist before this bind.
        changeNotifier.bind(alarmCache, childProvider);
    }

    /**
     * Applies only the difference, so unchanged contexts keep their table: with keys {A, B} and
     * contexts {B, C}, A is removed, C gets a new table and B is left as it is.
     */
    private void updateContexts(final Set contexts) {
        final Set newContexts = new TreeSet(contexts);
        newContexts.removeAll(contextMap.keySet());
        final Set removedContexts = new TreeSet(contextMap.keySet());
        removedContexts.removeAll(contexts);

        ContextId context;
        for (Iterator it = removedContexts.iterator(); it.hasNext(); ) {
            context = (ContextId) it.next();
            contextMap.remove(context);
        }
        for (Iterator it = newContexts.iterator(); it.hasNext(); ) {
            context = ((ContextId) it.next());
            contextMap.put(
                    context,
                    new ActiveAlarmsTableModel(contextFactory.withFramework(context), (byte) 0)
            );
        }
    }

    final portal.publishers.Subscription[] buildChildren() {
        // One slot more than the context count, since slot 0 holds the alarmCache subscription;
        // two contexts give three subscriptions.
        final portal.publishers.Subscription[] subscriptions = new portal.publishers.Subscription[contextMap.size() + 1];
        subscriptions[0] = new portal.publishers.Subscription(alarmCache, childProvider);
        int i = 1;
        ContextId occurrenceId;
        for (Iterator it = contextMap.keySet().iterator(); it.hasNext(); i++) {
            occurrenceId = (ContextId) it.next();
            subscriptions[i] = new portal.publishers.Subscription(
                    ((portal.publishers.Dependency) contextMap.get(occurrenceId)),
                    childListener
            );
        }
        return subscriptions;
    }

    public final Object getValue(final int row, final portal.publishers.Attribute column) {
        // row must be below getRowCount; the published value is taken to be a list of
        // DefinitionPropertyMap rows.
        return ((DefinitionPropertyMap) ((List) changeNotifier.getValue()).get(row)).get(column);
    }

    public final boolean setValue(final int row, final portal.publishers.Attribute column, final Object value) {
        // Edits are refused; the table is read-only.
        return false;
    }

    public final portal.publishers.Attribute[] getColumns() {
        // actionKey is not among the returned columns.
        return new portal.publishers.Attribute[]{contextColumn, stateColumn, textColumn};
    }

    public final int getRowCount() {
        return ((List) changeNotifier.getValue()).size();
    }

    public final boolean isAvailable() {
        return changeNotifier.isAvailable();
    }

    public final boolean isEditable() {
        return false;
    }

    public final portal.publishers.Diagnostics getDiagnostics() {
        return changeNotifier.getDiagnostics();
    }

    public final void addListener(final Notifiable observer) {
        changeNotifier.addListener(observer);
    }

    public final void removeListener(final Notifiable observer) {
        changeNotifier.removeListener(observer);
    }

    public final boolean isPending() {
        return changeNotifier.isPending();
    }

    public final String getDescription() {
        return "AllActiveAlarms";
    }

    public final Object[] getChildren() {
        final List children = new ArrayList();
        children.add(alarmCache);
        // Lists alarmCache first, then the per-context tables in key order, matching the order of
        // buildChildren.
        children.addAll(contextMap.values());
        return children.toArray();
    }

    // Re-subscribes to the per-context alarm tables when the set of contexts with alarms changes.
    void refreshContexts() {
        if (alarmCache.isAvailable()) {
            final TreeSet contexts = new TreeSet(alarmCache.getContextsFiltered(new CompleteFilter(alarmCache)));
            // Subscriptions are replaced only when the context set differs, so an unchanged set
            // leaves the existing ones in place.
            if (!contextMap.keySet().equals(contexts)) {
                updateContexts(contexts);
                changeNotifier.setSubscriptions(buildChildren());
            }
            return;
        }
        // While the cache is unavailable, the merged value is reset.
        changeNotifier.reset();
    }

    // Collects the alarms of all contexts into one row list.
    void refreshRows() {
        // Rows go context by context in key order, then by alarm index: context A with two alarms
        // and B with one give rows A0, A1, B0.
        if (changeNotifier.dependenciesLoaded()) {
            final List rows = new ArrayList();
            ContextId context;
            for (Iterator it = contextMap.keySet().iterator(); it.hasNext(); ) {
                context = (ContextId) it.next();
                final ActiveAlarmsTableModel alarms = (ActiveAlarmsTableModel) contextMap.get(context);
                for (int i = 0; i < alarms.getRowCount(); i++) {
                    rows.add(new DefinitionPropertyMap(context, (AlarmEntry) alarms.getValue(i, ActiveAlarmsTableModel.column)));
                }
            }
            changeNotifier.setValue(rows);
            return;
        }
        changeNotifier.reset();
    }
}
