/*
 * Message field holding a long. write follows the base header with a short length and then the
 * value in 1, 2, 4 or 8 big-endian bytes chosen by getMaxLength; read decodes the same widths, and
 * validate rejects a received length that differs from the maximum. equals and hashCode add the
 * value to the base class's.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LongIntegerValue extends MessageBase
{

    public LongIntegerValue(ContextIdentifier contextId, syviza.definition.ObjectDef objDef, IntValue baseObjId)
    {
        super(contextId, objDef, baseObjId);
    }

    public final long getValue()
    {
        return value;
    }

    public final boolean equals(Object thatObject)
    {
        if(this == thatObject)
            return true;
        if(!(thatObject instanceof LongIntegerValue))
            return false;
        if(!super.equals(thatObject))
            return false;
        LongIntegerValue that = (LongIntegerValue)thatObject;
        if(value != that.value)
            return false;
        return true;
    }

    public final int hashCode()
    {
        int hashCode = super.hashCode();
        // Folds the long's high and low 32 bits together by xor before mixing.
        hashCode = 29 * hashCode + (int)(value ^ value >>> 32);
        return hashCode;
    }

    public final void setText(String text)
    {
        try
        {
            value = Long.parseLong(text);
        }
        catch(NumberFormatException ex)
        {
            // A null or non-numeric text, e.g. "12a", leaves value unchanged and raises
            // IllegalArgumentException.
            throw new IllegalArgumentException((new StringBuffer()).append(text).append(" not a long").toString());
        }
    }

    public final String toString()
    {
        LongIntegerValue f = this;
        return new StringBuffer(Long.toString(value)).toString();
    }

    public final void setLong(long value)
    {
        this.value = value;
    }

    public final void setValue(Object object)
    {
        // Any Number is accepted and narrowed by longValue, so 2.9 becomes 2.
        value = ((Number)object).longValue();
    }

    public final void write(DataOutputStream out, boolean writeData)
        throws IOException
    {
        super.write(out, writeData);
        if(!writeData)
        {
            // Without data only a zero length is written, with no value bytes.
            out.writeShort(0);
            return;
        }
        out.writeShort(getMaxLength());
        switch(getMaxLength())
        {
        case 1: // '\001'
            // Casts keep only the low bytes: 300 at width 1 is written as 44.
            out.writeByte((byte)(int)value);
            break;

        case 2: // '\002'
            out.writeShort((short)(int)value);
            break;

        case 4: // '\004'
            out.writeInt((int)value);
            break;

        case 8: // '\b'
            out.writeLong(value);
            break;

        default:
            // An unsupported width writes its length but no value bytes, only a console message.
            System.out.println((new StringBuffer()).append("WMT doesn't support data types of size ").append(getMaxLength()).toString());
            break;
        }
    }

    public final void read(DataInputStream in, boolean readData)
        throws IOException
    {
        super.read(in, readData);
        if(!readData)
            return;
        switch(getMaxLength())
        {
        case 1: // '\001'
            // Narrow reads are signed, so a byte 0xFF comes back as -1, not 255.
            value = in.readByte();
            break;

        case 2: // '\002'
            value = in.readShort();
            break;

        case 4: // '\004'
            value = in.readInt();
            break;

        case 8: // '\b'
            value = in.readLong();
            break;

        default:
            throw new DecodeException((new StringBuffer()).append("Decode failure (DA_LongInt): WMT doesn't support ").append(getMaxLength()).append(" byte Long types").toString());
        }
    }

    protected final void validate()
        throws DecodeException
    {
        // getSequence must equal the width, e.g. maximum 4 with 2 received throws DecodeException.
        if(getSequence() != getMaxLength())
            throw new DecodeException((new StringBuffer()).append("Received long integer object (").append(getDefinition().getName()).append(") has invalid length. Expected: ").append(getMaxLength()).append(" Actual: ").append(getSequence()).toString());
        else
            return;
    }

    private long value;
}
