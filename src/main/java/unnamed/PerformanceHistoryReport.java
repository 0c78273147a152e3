/*
 * A monitoring service that gathers history entries for each matching context and writes them out
 * as one exportable report. start marks the report active, clears the old entries and attaches the
 * data source. loadEntries creates and starts two ItemEntry objects for each context id that the
 * source returns, and hands each one the shared listener. updateDirtyFlag clears the active flag
 * and notifies model listeners only once no entry is still running. stop detaches the source,
 * stops every entry and clears the flag.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PerformanceHistoryReport extends wmt.common.framework.MonitoringService implements ExportableReport {
    
    SetUtils dataSource;
    /**
     * ItemEntry objects in creation order, two per context. writeTo emits them in this same order.
     */
    List items = new ArrayList();

    ProtocolFactory context;
    /**
     * Set by start and cleared by stop, or by updateDirtyFlag once no entry is running. isActive
     * reports it.
     */
    private boolean dirty;
    Notifiable listener = new ForwardingAction(this);
    
    public PerformanceHistoryReport(final wmt.common.framework.NamedStateHolder nameProvider, final ProtocolFactory protocolContext) {
        super(nameProvider);
        context = protocolContext;
        final AccessorAction subSession = new AccessorAction(this);
        dataSource = new SetUtils(context, subSession);
    }
    
    /**
     * Returns at the first running entry and leaves the flag set. With an empty list it clears the
     * flag and notifies listeners at once.
     */
    final void updateDirtyFlag() {
        
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            final ItemEntry task = (ItemEntry) iterator.next();
            
            if (task.isRunning()) {
                return;
            }
        }
        
        dirty = false;
        notifyModelChangeListeners();
    }
  
    public final void start() {
        dirty = true;
        items.clear();
        dataSource.attach();
    }

    public final void stop() {
        dataSource.detach();
        
        for (final Iterator iter = items.iterator(); iter.hasNext();) {
            ItemEntry task = (ItemEntry) iter.next();
            task.stop();
        }
        dirty = false;
    }
   
    public final boolean isActive() {
        return dirty;
    }
    
    public final boolean isReady() {
        return false;
    }

    public final String getName2() {
        return null;
    }

    /**
     * All entries write into the same stream in list order. An IOException from one entry stops
     * the remaining entries from writing.
     */
    public final void writeTo(final OutputStream outputStream) throws IOException {
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            final ItemEntry entry = (ItemEntry) iter.next();
            entry.writeTo(outputStream);
        }
    }

    public final String getContentType() {
        return AttributeKeys.contentType.format(false, new String[]{});
    }

    // Creates two entries per loaded context, or finishes at once when there is none.
    static void loadEntries(final PerformanceHistoryReport model) {
        final List contextIds = model.dataSource.collectMatching();
        // An empty match list still clears the flag and notifies listeners, so the report does not
        // stay active with nothing to wait for.
        if (contextIds.size() == 0) {
            model.updateDirtyFlag();
            return;
        }
        for (Iterator iter = contextIds.iterator(); iter.hasNext();) {
            final wmt.common.framework.ContextId id = (wmt.common.framework.ContextId) iter.next();
            // The two entries for a context differ only in the boolean passed to ItemEntry. Both
            // are added to items before either is started.
            final ItemEntry first = new ItemEntry(model.context, id, true, model.listener);
            final ItemEntry second = new ItemEntry(model.context, id, false, model.listener);
            model.items.add(first);
            model.items.add(second);
            first.start();
            second.start();
        }
    }
}
