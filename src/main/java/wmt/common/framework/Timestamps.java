/*
 * Holds five independent time values, for last update, read, write, seen and error, each starting
 * at 0; the class enforces no unit or ordering between them.
 */
package wmt.common.framework;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class Timestamps {

    /**
     * A value of 0 means the setter has not been called since construction, unless 0 was set
     * explicitly.
     */
    private long lastUpdate = 0;
    private long lastRead = 0;
    private long lastWrite = 0;
    private long lastSeen = 0;
    private long lastError = 0;

    public final long getLastRead() {
        return this.lastRead;
    }

    public final void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public final long getLastWrite() {
        return this.lastWrite;
    }

    public final void setLastWrite(long lastWrite) {
        this.lastWrite = lastWrite;
    }

    public final long getLastError() {
        return this.lastError;
    }

    public final void setLastError(long lastError) {
        this.lastError = lastError;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public final long getLastSeen() {
        return this.lastSeen;
    }

    public final void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    static {
        new BigDecimal(BigInteger.valueOf(1), 7);
    }
}
