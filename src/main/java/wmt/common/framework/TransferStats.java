/*
 * Keeps a mutable record of transfer counters and rates, with value equality over all nine fields
 * and two shared number formats. isEmpty looks only at errors, drops, bytes and timeouts, so an
 * object with only speed, ratio, delay, retries or total set still counts as empty. The formats
 * are built once in the static initializer and handed out as shared instances.
 */
package wmt.common.framework;

import java.text.DecimalFormat;

public final class TransferStats {

    private long bytes = 0;
    private double speed = 0;
    private long errors = 0;
    private double ratio = 0;

    private long drops = 0;
    private double delay = 0;
    private long retries = 0;
    private long timeouts = 0;
    private long total = 0;

    private static DecimalFormat integerFormat = null;
    private static DecimalFormat scientificFormat = null;

    /**
     * For example, bytes 0, errors 0, drops 0, timeouts 0 and retries 3 returns true.
     */
    public final boolean isEmpty() {
        if ((errors != 0) || (drops != 0) || (bytes != 0) || (timeouts != 0))
            return false;
        return true;
    }

    public final long getErrors() {
        return this.errors;
    }

    public final void setErrors(long errors) {
        this.errors = errors;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public final void setDelay(double delay) {
        this.delay = delay;
    }

    public final long getDrops() {
        return this.drops;
    }

    public final void setDrops(long drops) {
        this.drops = drops;
    }

    public final double getDelay() {
        return this.delay;
    }

    public final long getBytes() {
        return this.bytes;
    }

    public final void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final long getTimeouts() {
        return this.timeouts;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setTimeouts(long timeouts) {
        this.timeouts = timeouts;
    }

    public final long getRetries() {
        return this.retries;
    }

    public final void setRetries(long retries) {
        this.retries = retries;
    }

    public final long getTotal() {
        return this.total;
    }

    /**
     * Returns the shared instance, so changing its pattern affects every caller; DecimalFormat is
     * not synchronized.
     */
    public static DecimalFormat getIntegerFormat() {
        return integerFormat;
    }

    public static DecimalFormat getScientificFormat() {
        return scientificFormat;
    }

    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof TransferStats))
            return false;

        TransferStats stats = (TransferStats) other;
        if (retries != stats.retries)
            return false;
        if (bytes != stats.bytes)
            return false;
        // Doubles are compared with !=, so NaN is never equal to itself and 0.0 equals -0.0.
        if (speed != stats.speed)
            return false;
        if (total != stats.total)
            return false;
        if (errors != stats.errors)
            return false;
        if (ratio != stats.ratio)
            return false;
        if (drops != stats.drops)
            return false;
        if (delay != stats.delay)
            return false;
        if (timeouts != stats.timeouts)
            return false;
        return true;
    }

    public final int hashCode() {
        int hashCode = 0;
        // Each long folds its high and low 32 bits together by XOR and is mixed in with multiplier
        // 29, in the order bytes, speed, errors, ratio, drops, delay, retries, timeouts, total.
        hashCode = 29 * hashCode + (int) (bytes ^ (bytes >>> 32));
        long bits = 0;
        // Zero maps to 0 before doubleToLongBits, so 0.0 and -0.0, which equals treats as equal,
        // hash alike.
        bits = speed != 0 ? Double.doubleToLongBits(speed) : 0;
        hashCode = 29 * hashCode + (int) (bits ^ (bits >>> 32));
        hashCode = 29 * hashCode + (int) (errors ^ (errors >>> 32));
        bits = ratio != 0 ? Double.doubleToLongBits(ratio) : 0;
        hashCode = 29 * hashCode + (int) (bits ^ (bits >>> 32));
        hashCode = 29 * hashCode + (int) (drops ^ (drops >>> 32));
        bits = delay != 0 ? Double.doubleToLongBits(delay) : 0;
        hashCode = 29 * hashCode + (int) (bits ^ (bits >>> 32));
        hashCode = 29 * hashCode + (int) (retries ^ (retries >>> 32));
        hashCode = 29 * hashCode + (int) (timeouts ^ (timeouts >>> 32));
        hashCode = 29 * hashCode + (int) (total ^ (total >>> 32));
        return hashCode;

    }

    static {
        integerFormat = new DecimalFormat();
        // The pattern #0 with zero fraction digits prints whole numbers, for example 12.7 as 13
        // under the default HALF_EVEN rounding.
        integerFormat.applyPattern("#0");
        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setMinimumFractionDigits(0);

        scientificFormat = new DecimalFormat();
        // Gives two decimals and an exponent, for example 12345 as 1.23E4.
        scientificFormat.applyPattern("0.00E0");
    }
}
