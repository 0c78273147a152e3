package unnamed;

import java.util.ArrayList;
import java.util.List;

import syviza.definition.ObjectDefs;
import syviza.definition.ObjectIds;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.LineCode;
import wmt.common.framework.Locatable;

/**
 * Reads the tributary records of a location, page by page, into the host: one record per row with
 * its name, enabled flag and line code; the other settings of a record keep the host's defaults.
 */
public final class RecordSender extends RemoteDataLoader {
    private final ContentHost host;
    private final List rows = new ArrayList();

    public RecordSender(String name, AddressableSource source, Locatable location, ContentHost host) {
        super(name, source, location);
        Preconditions.requireNonNull(host);
        this.host = host;
    }

    /**
     * The host keeps its records while the pages are read: a row asked of an empty host is made
     * with the defaults (an empty name) and the records read would be added after it.
     */
    protected final void onRefresh(Transaction transaction) {
        setMode(2);
        rows.clear();
        addRow(transaction);
    }

    protected final void onAppend(Transaction transaction) {
        addRow(transaction);
    }

    private void addRow(Transaction transaction) {
        final ContextIdentifier target = getLocationStrict();
        transaction.add(new StringAttribute(target, ObjectDefs.tributaryName, 0));
        transaction.add(new IntegerAttribute(target, ObjectDefs.tributaryEnabled, 0));
        transaction.add(new IntegerAttribute(target, ObjectIds.TRIB_ENCODING, 0));
    }

    /**
     * Commit: each of the host's records written back in one set, under its id as read: its name
     * and its enabled flag, the settings the table edits (the line code is offered only where the
     * host's rules give codes, which the capabilities read give none).
     */
    protected final void onInitialLoad(Transaction transaction) {
        final ContextIdentifier target = getLocationLenient();
        for (int i = 0; i < host.getCount(); i++) {
            final ConfigurationRecord record = host.getItem(i);
            final StringAttribute name = new StringAttribute(target, ObjectDefs.tributaryName, record.getId());
            name.setString(record.getName());
            transaction.add(name);
            final IntegerAttribute enabled = new IntegerAttribute(target, ObjectDefs.tributaryEnabled, record.getId());
            enabled.setInt(record.isEnabled() ? 1 : 0);
            transaction.add(enabled);
        }
    }

    /** One row: the record's id is the first part of the row's instance. */
    protected final void onResult(Object[] values) {
        final StringAttribute name = (StringAttribute) values[0];
        final ConfigurationRecord record = new ConfigurationRecord();
        record.setId(name.getInstance().getOrDefault(0));
        record.setName(name.getValue());
        record.setEnabled(((IntegerAttribute) values[1]).getValue() != 0);
        final int code = ((IntegerAttribute) values[2]).getValue();
        try {
            record.setPriority(LineCode.fromCode(code));
        }
        catch (RuntimeException e) {
            addFormattedMessage(AttributeKeys.invalidContext.format(false, new String[0]), String.valueOf(code), record.getPriority().toString());
        }
        rows.add(record);
    }

    /** The last page read: the host's records are replaced by those read. */
    protected final void onPrepare() {
        host.clearSelection();
        for (int i = 0; i < rows.size(); i++)
            host.setItem((ConfigurationRecord) rows.get(i));
    }
}
