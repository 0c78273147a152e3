/*
 * Decodes a fixed-layout statistics record from a byte array and keeps its fields as longs. The
 * constructor reads sixteen values with readLong at offsets 0 to 120, in steps of 8. It then reads
 * two readInt values at 128 and 132 and multiplies each by 100. toString lays out all eighteen
 * values in 12-character columns.
 */
package wmt.common.components;

import unnamed.StringUtils;

public final class StatsRecord {
    private long stat0;
    private long stat8;
    private long stat16;
    private long stat24;
    private long stat32;
    private long stat40;
    private long stat48;
    private long stat56;
    private long stat64;
    private long stat72;
    private long stat80;
    private long stat88;
    private long stat96;
    private long stat104;
    private long stat112;
    /**
     * Read at offset 120, but it has no getter; it appears only in toString.
     */
    private long stat120;
    /**
     * Holds the value already multiplied by 100, not the raw integer read from the record.
     */
    private long scaledStat128;
    private long scaledStat132;

    /**
     * Constructs a StatsRecord from the given data.
     *
     * @param data    the data used to construct this StatsRecord
     */
    public StatsRecord(byte[] data) {
        ByteReader reader = new ByteReader(data);
        this.stat0 = reader.readLong(0);
        this.stat8 = reader.readLong(8);
        this.stat16 = reader.readLong(16);
        this.stat24 = reader.readLong(24);
        this.stat32 = reader.readLong(32);
        this.stat40 = reader.readLong(40);
        this.stat48 = reader.readLong(48);
        this.stat56 = reader.readLong(56);
        this.stat64 = reader.readLong(64);
        this.stat72 = reader.readLong(72);
        this.stat80 = reader.readLong(80);
        this.stat88 = reader.readLong(88);
        this.stat96 = reader.readLong(96);
        this.stat104 = reader.readLong(104);
        this.stat112 = reader.readLong(112);
        this.stat120 = reader.readLong(120);
        // The multiplier 100L makes the product a long. A raw int of 2,000,000,000 therefore gives
        // 200,000,000,000 instead of overflowing int, and a raw -5 gives -500.
        this.scaledStat128 = reader.readInt(128) * 100L;
        this.scaledStat132 = reader.readInt(132) * 100L;
    }

    /**
     * Leaves every field at zero, so every getter returns 0 and toString prints eighteen padded
     * zeros.
     */
    public StatsRecord() {}

    /**
     * Returns stats field 0 
     */
    public final long getStat0() {
        return this.stat0;
    }

    /**
     * Returns stats field 16 
     */
    public final long getStat16() {
        return this.stat16;
    }
    
    /**
     * Returns stats field 8 
     */
    public final long getStat8() {
        return this.stat8;
    }

    /**
     * Returns stats field 32 
     */
    public final long getStat32() {
        return this.stat32;
    }
    /**
     * Returns stats field 48 
     */
    public final long getStat48() {
        return this.stat48;
    }
    
    /**
     * Returns stats field 40 
     */
    public final long getStat40() {
        return this.stat40;
    }

    /**
     * Returns stats field 24
     */
    public final long getStat24() {
        return this.stat24;
    }

    /**
     * Returns stats field 56.
     */
    public final long getStat56() {
        return this.stat56;
    }

    /**
     * Returns stats field 64.
     */
    public final long getStat64() {
        return this.stat64;
    }

    /**
     * Returns stats field 72
     */
    public final long getStat72() {
        return this.stat72;
    }

    /**
     * Returns stats field 80
     */
    public final long getStat80() {
        return this.stat80;
    }

    /**
     * Returns stats field 88
     */
    public final long getStat88() {
        return this.stat88;
    }

    /**
     * Returns stats field 96
     */
    public final long getStat96() {
        return this.stat96;
    }

    /**
     * Returns stats field 104
     */
    public final long getStat104() {
        return this.stat104;
    }

    /**
     * Returns stats field 112.
     */
    public final long getStat112() {
        return this.stat112;
    }

    /**
     * Returns the scaled value; for example, a raw int of 7 read at offset 128 comes back as 700.
     */
    public final long getScaledStat128() {
        return this.scaledStat128;
    }

    /**
     * Uses the same scaling as getScaledStat128, applied to the int read at offset 132.
     */
    public final long getScaledStat132() {
        return this.scaledStat132;
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();
        // The columns follow this order, not offset order: 16 comes before 8, 48 before 40, 24
        // after them, and 80 before 72. Anything that splits the output into columns has to use
        // this order.
        buf.append(formatField(this.stat0, 12));
        buf.append(formatField(this.stat16, 12));
        buf.append(formatField(this.stat8, 12));
        buf.append(formatField(this.stat32, 12));
        buf.append(formatField(this.stat48, 12));
        buf.append(formatField(this.stat40, 12));
        buf.append(formatField(this.stat24, 12));
        buf.append(formatField(this.stat56, 12));
        buf.append(formatField(this.stat64, 12));
        buf.append(formatField(this.stat80, 12));
        buf.append(formatField(this.stat72, 12));
        buf.append(formatField(this.stat88, 12));
        buf.append(formatField(this.stat96, 12));
        buf.append(formatField(this.stat104, 12));
        buf.append(formatField(this.stat112, 12));
        buf.append(formatField(this.stat120, 12));
        buf.append(formatField(this.scaledStat128, 12));
        // Eighteen 12-character columns make a 216-character line when every value fits its width,
        // and there is no separator between the columns.
        buf.append(formatField(this.scaledStat132, 12));
        return buf.toString();
    }

    // Pads the value to a 12 character column; the size argument is not used.
    private static String formatField(long data, int size) {
        return StringUtils.pad(data + "", 12, ' ', true);
    }

}
