package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.ParameterSet;
import syviza.definition.ObjectDef;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

/**
 * Model of the rows of a device table, read instance by instance through the protocol factory
 * while clients need the model. Each row is the data supplier that the row factory (see
 * {@link #loadModel}) makes for the row's instance, its fields filled from the row's values; the
 * table is read again every refresh interval. {@link #isEnabled2()} is told after each read.
 */
public abstract class PagedTableModel extends wmt.common.framework.AbstractModel
{
    private final ProtocolFactory factory;
    private final Locatable provider;
    private final PageRefreshTrigger trigger = new PageRefreshTrigger(this);
    private final List rows = new ArrayList();
    private DataSupplierFactory rowFactory;
    private ParameterSet table;
    private int refreshInterval;
    /** True for the local terminal's context, false for the remote one. */
    private boolean local = true;

    protected PagedTableModel(NamedStateHolder state, ProtocolFactory factory, Locatable provider)
    {
        super(state);
        Preconditions.requireNonNull(factory, provider);
        this.factory = factory;
        this.provider = provider;
    }

    /** Sets the factory of the rows; its fields give the table's objects. */
    protected final void loadModel(DataSupplierFactory rowFactory)
    {
        this.rowFactory = rowFactory;
    }

    /** Sets the time between two reads of the table, in milliseconds (0 reads it once). */
    public final void setRefreshInterval(int interval)
    {
        refreshInterval = interval;
    }

    public final void setLocal(boolean local)
    {
        this.local = local;
    }

    /** @return the rows of the last read, each a {@link DataSupplier} */
    public final Collection getRows()
    {
        synchronized (rows)
        {
            return Collections.unmodifiableList(new ArrayList(rows));
        }
    }

    private ContextIdentifier getContext()
    {
        return ContextIdentifier.fromTypeName(ContextId.from(provider.getLocation()), local);
    }

    protected void onPrepareService()
    {
        // A template row (instance 0) names the objects of the table.
        DatabaseHolder[] fields = rowFactory.create(new IntValue(0)).getContent().getTracked();
        ObjectDef[] definitions = new ObjectDef[fields.length];
        for (int i = 0; i < fields.length; i++)
            definitions[i] = fields[i].getDaBase(getContext()).getDefinition();
        table = factory.tableFor(TableObjectKey.createWithDelayPlain(ContextId.from(provider.getLocation()), definitions, refreshInterval));
        table.addListener(trigger);
        if (table.getRowCount() > 0)
            refresh2();
    }

    protected void onCancelService()
    {
        if (table != null)
            table.removeListener(trigger);
        table = null;
    }

    /** Rebuilds the rows from the table's values, then tells {@link #isEnabled2()}. */
    final void refresh2()
    {
        ParameterSet source = table;
        if (source == null)
            return;
        List fresh = new ArrayList();
        for (int row = 0; row < source.getRowCount(); row++)
        {
            DataSupplier supplier = rowFactory.create((IntValue) source.getValue(row, ColumnTable.INSTANCE_COLUMN));
            HolderChangeTracker fields = supplier.getContent();
            DatabaseHolder[] tracked = fields.getTracked();
            fields.beginBatch();
            try
            {
                for (int i = 0; i < tracked.length; i++)
                {
                    MessageBase message = tracked[i].getDaBase(getContext());
                    Object value = source.getValue(row, message.getDefinition());
                    if (value == null)
                        continue;
                    message.setValue(value);
                    tracked[i].setDaBase(message);
                }
            }
            catch (AttributeSetComponent e)
            {
                e.printStackTrace();
            }
            finally
            {
                fields.endBatch();
            }
            fresh.add(supplier);
        }
        synchronized (rows)
        {
            rows.clear();
            rows.addAll(fresh);
        }
        if (!isServiceReady())
            onServiceReady();
        isEnabled2();
    }

    /** Told after each read of the table; tells the model's listeners. */
    public void isEnabled2()
    {
        notifyModelChangeListeners();
    }
}
