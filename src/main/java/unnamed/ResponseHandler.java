/*
 * Fills a caller-supplied DiagnosticTimerList from integer DURATION results. onRefresh and
 * onAppend each add a DURATION attribute to the transaction; onRefresh first sets mode 2 and
 * clears the list. onInitialLoad refills the RequestQueue from the list and, like onReload,
 * dispatches one queued item or calls complete when none are left. Each result is converted into
 * one list entry.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.ProtocolAttributes;

public final class ResponseHandler
extends RemoteDataLoader {
    /**
     * Set once in the constructor and never null there; the caller shares this list.
     */
    private final DiagnosticTimerList itemList;
    /**
     * Cleared and refilled through itemList.process on each initial load; each sendData call
     * dispatches at most one item from it.
     */
    private final RequestQueue queue = new RequestQueue(this);

    protected final void onRefresh(Transaction transaction) {
        this.setMode(2);
        this.itemList.clear();
        this.sendHeader(transaction);
    }

    protected final void onAppend(Transaction transaction) {
        this.sendHeader(transaction);
    }

    private void sendHeader(Transaction transaction) {
        transaction.add(new IntegerAttribute(this.getLocationStrict(), ProtocolAttributes.DURATION, 0));
    }

    protected final void onInitialLoad(Transaction transaction) {
        // The queue is cleared first, so nothing left from an earlier load stays in it before
        // process runs.
        this.queue.clear();
        this.itemList.process(this.queue);
        this.sendData(transaction);
    }

    protected final void onReload(Transaction transaction) {
        this.sendData(transaction);
    }

    private void sendData(Transaction transaction) {
        // An empty queue ends the load with complete; otherwise one item goes into this
        // transaction, and each later onReload call repeats this check.
        if (!this.queue.hasItems()) {
            this.complete();
            return;
        }
        this.queue.dispatchNext(transaction);
    }

    protected final void onResult(Object[] objectArray) {
        // The first element is read twice, as a MessageBase for its instance (0 when none is set)
        // and as an IntegerAttribute for its value, so it must be both or a ClassCastException
        // escapes.
        int instance = ((MessageBase)objectArray[0]).getInstance().getOrDefault(0);
        IntegerAttribute integerAttribute = (IntegerAttribute)objectArray[0];
        DiagnosticTimer setting = null;
        try {
            // When forDuration rejects the value, a default DiagnosticTimer is used and a message
            // is added naming the instance and the raw value. For example, instance 3 with value
            // 99 gives the texts "invalid-context text 3" and "details text99)".
            setting = DiagnosticTimer.forDuration(integerAttribute.getValue());
        }
        catch (IllegalArgumentException illegalArgumentException) {
            setting = new DiagnosticTimer();
            StringBuffer stringBuffer = new StringBuffer();
            LocalizedString localizedString = AttributeKeys.invalidContext;
            String[] stringArray = new String[]{};
            String string = stringBuffer.append(localizedString.resolve(false, stringArray)).append(" ").append(instance).toString();
            StringBuffer stringBuffer2 = new StringBuffer();
            LocalizedString localizedString2 = AttributeKeys.contextDetails;
            String[] stringArray2 = new String[]{};
            String string2 = stringBuffer2.append(localizedString2.resolve(false, stringArray2)).append(integerAttribute.getValue()).append(")").toString();
            this.addFormattedMessage(string, string2, setting.toString());
        }
        // Reached on both paths, so every result adds exactly one entry.
        this.itemList.addItem(setting);
    }

    public ResponseHandler(String string, AddressableSource context, Locatable host, DiagnosticTimerList itemList) {
        super(string, context, host);
        // The null check runs after the queue field is built, but before the list is stored.
        Preconditions.requireNonNull(itemList);
        this.itemList = itemList;
    }
}
