package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class OctetStringAttribute extends MessageBase
{
  /**
   * Starts as an empty array, so bytes is never null until a setter stores null.
   */
  private byte[] bytes = new byte[0];

  public OctetStringAttribute(final ContextIdentifier context, final syviza.definition.ObjectDef definition, final int size)
  { super(context,definition,size); }

  public OctetStringAttribute(final ContextIdentifier context, final syviza.definition.ObjectDef definition, final IntValue size)
  { super(context,definition,size); }

  public final byte[] getBytes()
  { return(bytes); }

  /**
   * Tests two <code>OctetStringAttributes</code> for equality.
   *
   * @param o the opposing object
   * @return <code>true</code> if two members have the same fields and values
   */
  public boolean equals(final Object o)
  {
    final OctetStringAttribute other;

    if(this==o) return(true);
    if(!(o instanceof OctetStringAttribute)) return(false);
    // Equality needs equal base fields and equal byte contents, but hashCode uses the bytes alone;
    // equal objects still hash equally.
    if(!super.equals(o)) return(false);
    other = (OctetStringAttribute)o;
    if(!Arrays.equals(bytes, other.bytes)) return false;

    return(true);
  }

  /**
   * returns the hash code of this <code>OctetStringAttribute</code> instance.
   *
   * @return an integer, roughly unique to the state of this instance
   */
  public int hashCode()
  { return ArrayUtils.hashBytes(bytes); }

  /**
   * Sets the content of this object.
   *
   * @param string a text value to set, as a hex string
   */
  public final void setText(final String string)
  { bytes = StringUtils.parseByteList(string); }

  /**
   * toString() prints the contents of this object in a human readable format.
   */
  public String toString()
  {
    if(bytes.length==0) return("(empty)");
    // The text form decodes the bytes with the platform default charset.
    return("("+bytes.length+") : "+StringUtils.toHex(bytes)+" = "+new String(bytes));
  }

  /**
   * returns the bytes as unsigned decimal values separated by colons.
   */
  public final String describe()
  {
    final StringBuffer buffer;
    byte value;

    buffer = new StringBuffer();
    for(int i=0;i<bytes.length;i++)
    {
      value=bytes[i];
      // Masking with 0xFF prints each byte unsigned, so a byte of -1 shows as 255 and { 1, -1 }
      // gives "1:255".
      buffer.append(value&0xFF);
      if(i!=bytes.length-1) buffer.append(":");
    }

    return(buffer.toString());
  }

  /**
   * Sets the value for the object associated with this <code>Attribute</code>.
   *
   * @param o a non-null value object
   */
  public void setValue(final Object o)
  {
    // byte[] and ByteKey values are stored directly; anything else goes through toString(), so
    // null throws.
    if(o instanceof byte[])
    {
      this.bytes = (byte[])o;
      return;
    }

    if(o instanceof ByteKey)
    {
      this.bytes = ((ByteKey)o).getBytes();
      return;
    }

    setString(o.toString());
  }

  /**
   * Sets the raw byte content of this object.
   * @param data a raw octet content array
   */
  public final void setBytes(final byte[] data)
  { this.bytes = data; }

  /**
   * Sets the text content of this object.
   *
   * @param s a text value to set as a string of actual chars
   */
  public final void setString(final String text)
  { bytes = text.getBytes(); }

  /**
   * @param stream - the destination to which this object will be written
   * @param withValue - true to write the value bytes
   */
  public final void write(final DataOutputStream stream, final boolean withValue) throws IOException
  {
    super.write(stream,withValue);

    // The outer length counts the inner short length prefix, so 3 value bytes write 5 then 3; with
    // no value it writes 0 and stops.
    stream.writeShort(withValue?(bytes.length+2):(0));
    if(!withValue) return;
    stream.writeShort(bytes.length);
    stream.write(bytes);
  }

  /**
   * reads the content of this object from a data source.
   *
   * @param stream - the data source for this object
   * @param withValue - true to read the value bytes
   */
  public final void read(final DataInputStream stream, final boolean withValue)
    throws IOException
  {
    super.read(stream,withValue);
    if(!withValue) return;

    final short declared;
    final int length;
    final byte[] data;

    declared = stream.readShort();
    // The stored sequence includes the 2-byte inner length prefix, which is subtracted to get the
    // payload length.
    length = getSequence()-2;
    assert length==declared : "Expected " + length + " but was " + declared;

    // The payload length comes from the sequence, not from the short just read; the two are only
    // compared by an assert.
    stream.readFully(data = new byte[length],0,length);
    this.bytes = data;
  }

  protected final void validate()
    throws DecodeException
  {
    final int length;

    // The 2-byte length prefix is excluded before comparing with the maximum length.
    if((length=getSequence()-2)>getMaxLength())
    { throw(new DecodeException("Received octet string object (" +
                                 getDefinition().getName() + ") has invalid length. " +
                                 "Max Size: " +
                                 getMaxLength() +
                                 " Actual: " +
                                 length)); }
  }
}
