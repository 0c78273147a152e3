package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of one request to the device and, once replies arrive, their values and the reply
 * status.
 */
public final class Transaction {

    private final List entries = new ArrayList();
    private TransactionStatus status = new TransactionStatus(0, false);
    /** A locked transaction keeps its values out of descriptions (the logon carries the cookie). */
    private boolean locked;

    public Transaction() {
    }

    public Transaction(MessageBase first) {
        add(first);
    }

    public final void add(MessageBase entry) {
        entries.add(entry);
    }

    public final void lock(boolean locked) {
        this.locked = locked;
    }

    public final Object[] toEntryArray() {
        return entries.toArray();
    }

    public final Object[] getResponses() {
        return toEntryArray();
    }

    public final Object[] getMessages() {
        return toEntryArray();
    }

    public final int getEntryCount() {
        return entries.size();
    }

    /** True while the transaction has objects, whose replies are awaited. */
    public final boolean hasPending() {
        return !entries.isEmpty();
    }

    public final TransactionStatus getStatus() {
        return status;
    }

    final void setStatus(TransactionStatus status) {
        this.status = status;
    }

    /** True when the reply ended the transaction with an error status. */
    public final boolean isFinished() {
        return status.hasError();
    }

    public final boolean isStatusSet(int code) {
        return status.getCode() == code;
    }

    public final boolean hasStatus(int code) {
        return isStatusSet(code);
    }

    /** True when the status is success or one of the given codes. */
    public final boolean isStatusSet(int[] codes) {
        if (!status.hasError())
            return true;
        for (int i = 0; i < codes.length; i++)
            if (status.getCode() == codes[i])
                return true;
        return false;
    }

    public final boolean allStatusesIn(int[] codes) {
        return isStatusSet(codes);
    }

    /** True when an object came back with a non-zero error flag. */
    public final boolean hasFailures() {
        return getTarget() != null;
    }

    /** The first object with a non-zero error flag, or null. */
    public final MessageBase getTarget() {
        for (int i = 0; i < entries.size(); i++)
            if (((MessageBase) entries.get(i)).getFlags() != 0)
                return (MessageBase) entries.get(i);
        return null;
    }

    public final String describeObjects() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < entries.size(); i++) {
            MessageBase entry = (MessageBase) entries.get(i);
            text.append(i == 0 ? "" : "; ").append(locked ? entry.getName() : entry.toDetailString());
        }
        return text.toString();
    }

    public final String describeStatuses() {
        StringBuffer text = new StringBuffer("status ").append(status.getDescription());
        for (int i = 0; i < entries.size(); i++) {
            MessageBase entry = (MessageBase) entries.get(i);
            if (entry.getFlags() != 0)
                text.append(", ").append(entry.getName()).append(" flag ").append(entry.getFlags());
        }
        return text.toString();
    }

    public final String toString() {
        return "Transaction [" + describeStatuses() + "] " + describeObjects();
    }
}
