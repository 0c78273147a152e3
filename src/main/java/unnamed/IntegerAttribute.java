/*
 * Integer value carried by a message, serialized after the base fields. write emits the base
 * fields, then a short length, 0 when no value is sent, then 1, 2 or 4 big-endian value bytes as
 * getMaxLength says; read mirrors this for those three sizes. Equality and hashing include both
 * the base fields and the value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerAttribute extends MessageBase {

    private int value;

    public IntegerAttribute(ContextIdentifier contextIdentifier,
                            syviza.definition.ObjectDef definition) {
        super(contextIdentifier, definition);
    }

    public IntegerAttribute(ContextIdentifier contextIdentifier,
                            syviza.definition.ObjectDef definition,
                            int sequence) {
        super(contextIdentifier, definition, sequence);
    }

    public IntegerAttribute(ContextIdentifier contextIdentifier,
                            syviza.definition.ObjectDef definition,
                            IntValue intValue) {
        super(contextIdentifier, definition, intValue);
    }

    /**
     * Falls back to 4 bytes when the base length is -1; the assertion runs only with assertions
     * enabled.
     */
    protected final int getMaxLength() {
        int length;
        if ((length = super.getMaxLength()) == -1) {
            assert getId() == 10000 : getId();
            length = 4;
        }
        
        return length;
    }

    public final int getValue() {
        return this.value;
    }

    public String toString() {
        return Integer.toString(this.value);
    }

    public final void setInt(int value) {
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = ((Number) value).intValue();
    }

    public final void write(DataOutputStream out, boolean withValue)
            throws IOException {
        super.write(out, withValue);

        // Writing no value still emits a zero length so a reader can skip the field.
        if (!withValue) {
            out.writeShort(0);
        } else {
            out.writeShort(getMaxLength());

            // The casts keep only the low bytes, so 300 written with length 1 goes out as 44.
            switch (getMaxLength()) {
                case 1: // '\001'
                    out.writeByte((byte) value);
                    break;

                case 2: // '\002'
                    out.writeShort((short) value);
                    break;

                case 4: // '\004'
                    out.writeInt(value);
                    break;

                // For length 8 a zero high word precedes the 32-bit value, and a message is
                // printed.
                case 8: // '\b'
                    out.writeInt(0);
                    out.writeInt(value);
                    System.out.println("Encode failure - WMT doesn't currently support 64 bit data types");
                    break;

                case 3: // '\003'
                case 5:
                case 6: // '\006'
                case 7: // '\007'
                // Other lengths print a message and write no value bytes after the length already
                // written.
                default:
                    System.out.println((new StringBuffer())
                            .append("Encode failure - WMT doesn't support data types of size ")
                            .append(getMaxLength())
                            .toString());
                    break;
            }
        }
    }

    /**
     * The length is not read from the stream here; getMaxLength decides how many bytes follow the
     * base fields.
     */
    public final void read(DataInputStream in, boolean withValue)
            throws IOException {
        super.read(in, withValue);

        if (!withValue) {
            return;
        }

        // readByte and readShort sign-extend, so a byte 0xFF reads back as -1.
        switch (getMaxLength()) {
            case 1: // '\001'
                value = in.readByte();
                break;

            case 2: // '\002'
                value = in.readShort();
                break;

            case 4: // '\004'
                value = in.readInt();
                break;

            default:
                throw new DecodeException((new StringBuffer())
                        .append("Decode failure (DA_Integer): WMT doesn't support ")
                        .append(getMaxLength())
                        .append(" byte integer types")
                        .toString());
        }
    }

    /**
     * Throws when the value of getSequence differs from getMaxLength, naming the definition and
     * both numbers.
     */
    protected final void validate()
            throws DecodeException {
        if (getSequence() != getMaxLength()) {
            throw new DecodeException((new StringBuffer())
                    .append("Received integer object (")
                    .append(getDefinition().getName())
                    .append(") has invalid length. Expected: ")
                    .append(getMaxLength())
                    .append(" Actual: ")
                    .append(getSequence())
                    .toString());
        } else {
            return;
        }
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IntegerAttribute))
            return false;

        if (!super.equals(o))
            return false;

        IntegerAttribute other;

        return value == (other = (IntegerAttribute) o).value;
    }

    /**
     * Combines the same two parts that equals compares, so equal objects hash alike.
     */
    public int hashCode() {
        int i;
        return i = super.hashCode() * 29 + value;
    }

    /**
     * Text that parseInt rejects, such as 12x, leaves the value unchanged and raises an
     * IllegalArgumentException naming the text.
     */
    public final void setText(String text) {
        try {
            value = Integer.parseInt(text);
            return;
        } catch (NumberFormatException numberformatexception) {
        }

        throw new IllegalArgumentException((new StringBuffer()).append(text).append(" not a int").toString());
    }
}
