package unnamed;

import java.util.HashMap;
import java.util.Map;

import syviza.definition.ObjectDef;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/**
 * Writes the locks of a protection or ring panel to the terminal. Subclasses register, for each
 * lock type, the setting that takes the lock's position and the one that takes its state; a write
 * asks the listener (the panel) for the current locks and sends the registered settings of each.
 */
public abstract class HandlerRegistry extends RemoteDataLoader implements ItemHandler {

    private final ItemSelectionListener listener;
    private final Map pairs = new HashMap();
    private Transaction pending;

    protected HandlerRegistry(String name, AddressableSource source, Locatable location, ItemSelectionListener listener) {
        super(name, source, location);
        Preconditions.requireNonNull(listener);
        this.listener = listener;
    }

    /** Registers the settings written for a lock type: its position, then its state. */
    protected final void register(LockType lockType, ObjectDef position, ObjectDef state) {
        pairs.put(lockType, new DefinitionPair(this, lockType, position, state));
    }

    /** Sends the settings of every lock the listener reports. */
    protected final void onInitialLoad(Transaction transaction) {
        pending = transaction;
        try {
            listener.onSelection(this);
        } finally {
            pending = null;
        }
        if (transaction.getEntryCount() == 0) {
            complete();
        }
    }

    /** Adds the settings of one lock to the write under way; unregistered lock types are ignored. */
    public final void handle(LockType lockType, int pos, EncodedEnumeration comp) {
        DefinitionPair pair = (DefinitionPair) pairs.get(lockType);
        if (pair == null || pending == null) {
            return;
        }
        IntegerAttribute position = new IntegerAttribute(getLocationLenient(), pair.getFirst(), 0);
        position.setInt(pos);
        pending.add(position);
        if (comp != null) {
            IntegerAttribute state = new IntegerAttribute(getLocationLenient(), pair.getSecond(), 0);
            state.setInt(comp.getEncoding());
            pending.add(state);
        }
    }

    protected final void onResult(Object[] results) {
        complete();
    }
}
