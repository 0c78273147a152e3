package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A class file constant pool: hands out the index of each constant, adding the constant once to
 * the pool bytes on first use. Indexes start at 1; long and double entries take two slots.
 */
final class ConstantPool {
    /** The encoded entries, in index order. */
    final ByteArrayWriter bytes = new ByteArrayWriter();
    private final Map entries = new HashMap();
    private int next = 1;

    /** The number of slots in use plus one, as the class file's constant_pool_count. */
    int count() {
        return next;
    }

    /** The index of a UTF-8 entry. */
    int utf8(String value) {
        Object key = "s" + value;
        ConstantEntry entry = (ConstantEntry) entries.get(key);
        if (entry == null) {
            bytes.writeByte(1).writeUtf(value);
            entry = add(key, 1, 1);
        }
        return entry.index;
    }

    ConstantEntry constant(int value) {
        Object key = new Integer(value);
        ConstantEntry entry = (ConstantEntry) entries.get(key);
        if (entry == null) {
            bytes.writeByte(3).writeInt(value);
            entry = add(key, 3, 1);
        }
        return entry;
    }

    ConstantEntry constant(float value) {
        Object key = new Float(value);
        ConstantEntry entry = (ConstantEntry) entries.get(key);
        if (entry == null) {
            bytes.writeByte(4).writeInt(Float.floatToIntBits(value));
            entry = add(key, 4, 1);
        }
        return entry;
    }

    ConstantEntry constant(long value) {
        Object key = new Long(value);
        ConstantEntry entry = (ConstantEntry) entries.get(key);
        if (entry == null) {
            bytes.writeByte(5).writeLong(value);
            entry = add(key, 5, 2);
        }
        return entry;
    }

    ConstantEntry constant(double value) {
        Object key = new Double(value);
        ConstantEntry entry = (ConstantEntry) entries.get(key);
        if (entry == null) {
            bytes.writeByte(6).writeLong(Double.doubleToLongBits(value));
            entry = add(key, 6, 2);
        }
        return entry;
    }

    /**
     * The entry of a boxed number, character, boolean or string; any other value is rejected.
     */
    ConstantEntry constant(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return constant(((Number) value).intValue());
        }
        if (value instanceof Character) {
            return constant((int) ((Character) value).charValue());
        }
        if (value instanceof Boolean) {
            return constant(((Boolean) value).booleanValue() ? 1 : 0);
        }
        if (value instanceof Long) {
            return constant(((Long) value).longValue());
        }
        if (value instanceof Float) {
            return constant(((Float) value).floatValue());
        }
        if (value instanceof Double) {
            return constant(((Double) value).doubleValue());
        }
        if (value instanceof String) {
            Object key = "S" + value;
            ConstantEntry entry = (ConstantEntry) entries.get(key);
            if (entry == null) {
                int text = utf8((String) value);
                bytes.writeByte(8).writeShort(text);
                entry = add(key, 8, 1);
            }
            return entry;
        }
        throw new IllegalArgumentException("Not a constant: " + value);
    }

    private ConstantEntry add(Object key, int tag, int slots) {
        ConstantEntry entry = new ConstantEntry(tag, next);
        next += slots;
        entries.put(key, entry);
        return entry;
    }
}
