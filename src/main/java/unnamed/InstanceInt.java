/*
 * Holds one int and serializes it as a type byte of 1 followed by a base-128 encoding, most
 * significant group first, which readFrom decodes back. Equality, hashing and ordering between
 * instances use only the int; compareTo orders values of other types by class name.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InstanceInt extends SerializableItem {
  protected int value = 0;
  
  public InstanceInt() {
  }
  
  public InstanceInt(int initialValue) {
    this.value = initialValue;
  }
  
  /**
   *   Writes a type byte followed by the value as base-128 digits, the high bit set on all but the last.
   */
  final void writeTo(DataOutputStream output) throws IOException {
    output.writeByte( 1 );
    
    // Counts the 7-bit groups. For 300, 300>>>7 is 2, giving two groups, while 0 to 127 need one.
    // Negative values have the sign bit set and always need five.
    int bytes = 1;
    int temp = value;
    int mask = value >>> 7;
    while(mask != 0){
      bytes++;
      mask >>>= 7;
    }
    // Groups are written from the top with bit 7 set to mark that more follow; for 300 this writes
    // 0x82, then the last byte 0x2C with bit 7 clear.
    for (int i=bytes-1; i > 0; i--){
      output.writeByte( (byte) ((temp >>> 7*i) | (byte) 0x80) );
    }
    output.writeByte( (byte) (temp & (byte) 0x7F) );
  }
  
  /**
   *   Reads a type byte followed by a base-128 encoded value.
   */
  void readFrom(DataInputStream input) throws IOException {
    int type;
    
    // Any type byte other than 1 fails before the value is read.
    if ( (type = input.readByte()) != 1 )
      throw new IOException( " Wrong Instance TYPE "+type+" received by InstanceInt " );
    
    byte nextByte = (byte) 0xFF;
    int currentInt = 0;
    // Starting from 0xFF forces at least one read. Each byte shifts the total left by 7 and adds
    // its low seven bits, stopping after the first byte with bit 7 clear. For 0x82 0x2C that gives
    // 2, then 2<<7 | 44 = 300.
    while ( (nextByte & (byte) 0x80) != 0 ) {
      currentInt <<= 7;
      nextByte = input.readByte();
      currentInt |= (nextByte & (byte) 0x7F);
    }
    this.value = currentInt;
  }
  
  /**
   *   Returns true if the value is zero.
   */
  public final boolean isValid() {
    return (value == 0);
  }
  
  public String toString() {
    return new Integer(this.value).toString();
  }
  
  public final int getValue() {
    return value;
  }
  
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InstanceInt)) return false;
    InstanceInt otherInt = (InstanceInt)other;
    if (this.value != otherInt.value) return false;
    return true;
  }
  
  public int hashCode() {
    return this.value;
  }
  
  public int compareTo(Object other) {
    if (other instanceof InstanceInt) {
      InstanceInt thatInt = this;
      InstanceInt otherInt = (InstanceInt)other;
      return (thatInt.value < otherInt.value) ? -1 : ((thatInt.value == otherInt.value) ? 0 : 1);
    }
    else return this.getClass().getName().compareTo(other.getClass().getName());
  }
}
