/*
 * Progress report carrying a type code, a completed count out of a total, and optional message
 * keys. The type code alone decides isStarted, isFailed and isFinished. clone and equals cover
 * every field, while hashCode leaves out the source and keys.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.EventObject;

public final class ProgressEvent extends EventObject implements Cloneable {
    private int type;
    private int totalToComplete = 0;
    private int completed = 0;
    private String[] keys = null;

    public ProgressEvent(Object source) {
        super(source);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getTotalToComplete() {
        return this.totalToComplete;
    }

    public final void setTotalToComplete(int totalToComplete) {
        this.totalToComplete = totalToComplete;
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final void setCompleted(int completed) {
        this.completed = completed;
    }

    /**
     * True for types 2 to 5. For any other type the assertion requires 0 or 1, so other codes fail
     * here when assertions are on.
     */
    public final boolean isFinished() {
        boolean result = this.isStarted() || this.isFailed();

        assert (result || this.type == 0 || this.type == 1);

        return result;
    }

    public final boolean isStarted() {
        return this.type == 2 || this.type == 3;
    }

    public final boolean isFailed() {
        return this.type == 5 || this.type == 4;
    }

    public final boolean hasKeys() {
        return this.keys != null && this.keys.length > 0;
    }

    /**
     * The array is stored as given, not copied.
     */
    public final void setKeys(String[] keys) {
        this.keys = keys;
    }

    public final String[] getKeys() {
        return this.keys;
    }

    /** The keys as one message, one key a line; null when there are none. */
    public final String getMessage() {
        if (!hasKeys()) {
            return null;
        }
        // For example, keys a and b give a, then a newline, then b. An empty array counts as no
        // keys and yields null.
        StringBuffer message = new StringBuffer(this.keys[0]);
        for (int i = 1; i < this.keys.length; i++) {
            message.append('\n').append(this.keys[i]);
        }
        return message.toString();
    }

    public final Object clone() {
        ProgressEvent other = new ProgressEvent(this.getSource());

        other.completed = this.completed;
        other.type = this.type;
        other.totalToComplete = this.totalToComplete;

        // The clone gets its own copy of the keys array, so changing entries in one array leaves
        // the other alone; null keys stay null.
        if (this.keys != null) {
            other.keys = new String[this.keys.length];
            System.arraycopy(this.keys, 0, other.keys, 0, this.keys.length);
        }

        return other;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressEvent)) {
            return false;
        }

        ProgressEvent other = (ProgressEvent) obj;
        // The sources must be the same object, not merely equal. Keys are compared element by
        // element.
        if (this.getSource() != other.getSource()) {
            return false;
        }
        if (this.completed != other.completed) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.totalToComplete != other.totalToComplete) {
            return false;
        }
        if (!Arrays.equals(this.keys, other.keys)) {
            return false;
        }

        return true;
    }

    /**
     * Uses only type, total and completed, which equal events always share. For example, type 1,
     * total 10, completed 3 gives (1*29+10)*29+3 = 1134.
     */
    public final int hashCode() {
        int result = this.type;
        result = 29 * result + this.totalToComplete;
        result = 29 * result + this.completed;
        return result;
    }

    public final String toString() {
        return super.toString() + " [completed=" + this.completed
                + " totalToComplete=" + this.totalToComplete + " type="
                + this.type + "]";
    }
}
