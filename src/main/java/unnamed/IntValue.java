package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The instance of an object: a list of instance items (integers, OIDs, IPv4 addresses). On the
 * wire it is a count byte followed by the tagged items. Its parts are the item values in order,
 * an OID item giving one part for each sub-identifier.
 */
public final class IntValue implements Comparable {

    private final SerializableItem[] items;

    /** The empty instance. */
    public IntValue() {
        this(new SerializableItem[0]);
    }

    public IntValue(int value) {
        this(new SerializableItem[] { new InstanceInt(value) });
    }

    /** One integer item for each value. */
    public IntValue(int[] values) {
        this(toItems(values));
    }

    /**
     * One OID item.
     * @param oid the sub-identifiers, ending with 0
     */
    public IntValue(byte[] oid) {
        this(new SerializableItem[] { new InstanceOid(oid) });
    }

    public IntValue(SerializableItem... items) {
        this.items = items;
    }

    private static SerializableItem[] toItems(int[] values) {
        SerializableItem[] result = new SerializableItem[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = new InstanceInt(values[i]);
        return result;
    }

    private int[] parts() {
        List list = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof InstanceOid) {
                if (!((InstanceOid) items[i]).isValid()) {
                    int[] indices = ((InstanceOid) items[i]).getIndices();
                    for (int j = 0; j < indices.length; j++)
                        list.add(new Integer(indices[j]));
                }
            } else if (items[i] instanceof IpV4Instance) {
                list.add(new Integer(((IpV4Instance) items[i]).getValue()));
            } else {
                list.add(new Integer(((InstanceInt) items[i]).getValue()));
            }
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ((Integer) list.get(i)).intValue();
        return result;
    }

    /** The part at the given position; throws when there is none. */
    public final int get(int index) {
        return parts()[index];
    }

    public final int getInt(int index) {
        return get(index);
    }

    public final int getPart(int index) {
        return get(index);
    }

    public final int getValue(int index) {
        return get(index);
    }

    public final int intAt(int index) {
        return get(index);
    }

    public final int valueAt(int index) {
        return get(index);
    }

    public final int subIdentifier(int index) {
        return get(index);
    }

    /** The part at the given position, or 0 when there is none. */
    public final int getOrDefault(int index) {
        int[] parts = parts();
        return index < parts.length ? parts[index] : 0;
    }

    /** The number of parts. */
    public final int size() {
        return parts().length;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final boolean hasSinglePart() {
        return size() == 1;
    }

    /** Writes the item count and the tagged items. */
    final void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(items.length);
        for (int i = 0; i < items.length; i++)
            items[i].writeTo(out);
    }

    /** Reads an instance written by writeTo. */
    static IntValue readFrom(DataInputStream in) throws IOException {
        SerializableItem[] read = new SerializableItem[in.readUnsignedByte()];
        for (int i = 0; i < read.length; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1)
                read[i] = new VarIntField();
            else if (tag == 2)
                read[i] = new ShortNameRecord();
            else if (tag == 3)
                read[i] = new IpV4Instance();
            else
                throw new DecodeException("Unknown instance item type " + tag);
            read[i].readFrom(in);
        }
        return new IntValue(read);
    }

    public final boolean equals(Object o) {
        return o instanceof IntValue && Arrays.equals(items, ((IntValue) o).items);
    }

    public final int hashCode() {
        return Arrays.hashCode(items);
    }

    /** Orders by the items, one at a time; a shorter instance comes first. */
    public final int compareTo(Object o) {
        SerializableItem[] other = ((IntValue) o).items;
        for (int i = 0; i < items.length && i < other.length; i++) {
            int c = items[i].compareTo(other[i]);
            if (c != 0)
                return c;
        }
        return items.length - other.length;
    }

    /** The items separated by dots, e.g. "1.4"; the empty instance gives "". */
    public final String toString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i > 0)
                text.append('.');
            text.append(items[i].toString());
        }
        return text.toString();
    }

    /** The item at the given position, such as the OID of an instance built from one. */
    public final SerializableItem getItem(int index) {
        return items[index];
    }
}
