package unnamed;

/**
 * Writer used to encode data into a growable byte buffer.
 * <p>
 * The encodings mirror those of the Java {@link java.io.DataOutput} interface.
 */
public final class ByteArrayWriter {

  /**
   * Starts at 64 bytes and grows on demand; position is the count of bytes written.
   */
  byte[] buffer = new byte[64];
  int position;
  
  /**
   * Writes the specified byte to the underlying buffer.
   * 
   * @param b - The byte to write.
   * @return - The current writer, to be used in chained write calls.
   */
  public ByteArrayWriter writeByte(final int b) {
    int pos = this.position;
    
    //check capacity
    if(pos + 1 > this.buffer.length) {
      this.ensureCapacity(1);
    }
    
    this.buffer[pos++] = (byte)b;
    this.position = pos;
    return this;
  }
  
  /**
   * Writes the specified byte pair to the underlying buffer.
   * 
   * @param prefix - The prefix byte to write.
   * @param value - The suffix byte to write.
   * @return - The current writer, to be used in chained write calls.
   */
  final ByteArrayWriter writeBytePair(final int prefix, final int value) {
    int pos = this.position;
    
    //check capacity
    if(pos + 2 > this.buffer.length) {
      this.ensureCapacity(2);
    }
    
    this.buffer[pos++] = (byte)prefix;
    this.buffer[pos++] = (byte)value;
    this.position = pos;
    return this;
  }
  
  /**
   * Writes the specified short to the underlying buffer.
   * 
   * @param s - The short to write.
   * @return - The current writer, to be used in chained write calls.
   */
  public ByteArrayWriter writeShort(final int s) {
    int pos = this.position;
    
    //check capacity
    if(pos + 2 > this.buffer.length) {
      this.ensureCapacity(2);
    }
    
    // Big-endian: 0x1234 becomes 0x12 then 0x34; higher bits of the int are dropped.
    this.buffer[pos++] = (byte)(s >>> 8);
    this.buffer[pos++] = (byte)s;
    this.position = pos;
    return this;
  }
  
  /**
   * Writes the specified 3 byte integer to the underlying buffer.
   * 
   * @param prefix - The prefix byte to write.
   * @param s - The short to write.
   * @return - The current writer, to be used in chained write calls.
   */
  final ByteArrayWriter writeMedium(final int prefix, final int s) {
    int pos = this.position;
    
    //check capacity
    if(pos + 3 > this.buffer.length) {
      this.ensureCapacity(3);
    }
    
    this.buffer[pos++] = (byte)prefix;
    this.buffer[pos++] = (byte)(s >>> 8);
    this.buffer[pos++] = (byte)s;
    this.position = pos;
    return this;
  }
  
  /**
   * Writes the specified integer to the underlying buffer.
   * 
   * @param i - The integer to write.
   * @return - The current writer, to be used in chained write calls.
   */
  public ByteArrayWriter writeInt(final int i) {
    int pos = this.position;
    
    //check capacity
    if(pos + 4 > this.buffer.length) {
      this.ensureCapacity(4);
    }
    
    // Most significant byte first, as in DataOutput.
    this.buffer[pos++] = (byte)(i >> 24);
    this.buffer[pos++] = (byte)(i >>> 16);
    this.buffer[pos++] = (byte)(i >>> 8);
    this.buffer[pos++] = (byte)i;
    this.position = pos;
    return this;
  }
  
  /**
   * Writes the specified long to the underlying buffer.
   * 
   * @param l - The long to write.
   * @return - The current writer, to be used in chained write calls.
   */
  public ByteArrayWriter writeLong(final long l) { 
    int pos = this.position;
    
    //check capacity
    if(pos + 8 > this.buffer.length) {
      this.ensureCapacity(8);
    }
    
    final int i1 = (int)(l >>> 32);
    this.buffer[pos++] = (byte)(i1 >> 24);
    this.buffer[pos++] = (byte)(i1 >> 16);
    this.buffer[pos++] = (byte)(i1 >> 8);
    this.buffer[pos++] = (byte)i1;
    
    final int i2 = (int)l;
    this.buffer[pos++] = (byte)(i2 >> 24);
    this.buffer[pos++] = (byte)(i2 >> 16);
    this.buffer[pos++] = (byte)(i2 >> 8);
    this.buffer[pos++] = (byte)i2;
    this.position = pos;
    return this;
  }

  /**
   * Writes the specified string to the underlying buffer, as a string with an encoded two-byte length prefix.
   * 
   * @param s - The string to write.
   * @return - The current writer, to be used in chained write calls.
   */
  public ByteArrayWriter writeUtf(final String s) {
    int pos = this.position;    
    final int strLen = s.length();

    //check capacity
    if(pos + 2 + strLen > this.buffer.length) {
      this.ensureCapacity(2 + strLen);
    }
    
    // The length is written first as the char count and overwritten below if any char needs more
    // than one byte.
    this.buffer[pos++] = (byte)(strLen >>> 8);
    this.buffer[pos++] = (byte)strLen;
    
    int i = 0;
    for(; i < strLen; i++) {
      final char ch = s.charAt(i);
      // Char 0 is outside this range and so is written as two bytes, as in modified UTF-8.
      if((ch >= 1) && (ch <= 127)) {
        //Simple ASCII - fast path
        this.buffer[pos++] = (byte)ch;
      }else {
        //Doesn't fit within ASCII bounds, must check more closely.
        int countedLength = i;
        for(int x = i; x < strLen; x++) {
          final char next = s.charAt(x);
          if((next >= 1) && (next <= 127)) {
            countedLength++;
          }else if(next > 2047) {
            countedLength += 3;
          }else {
            countedLength += 2;
          }
        }
        
        //Write the length information anew
        this.buffer[this.position] = (byte)(countedLength >>> 8);
        this.buffer[this.position + 1] = (byte)countedLength;
        
        if(this.position + 2 + countedLength > this.buffer.length) {
          // position is moved to pos only so ensureCapacity copies the bytes already written, then
          // pos is reloaded.
          this.position = pos;
          this.ensureCapacity(2 + countedLength);
          pos = this.position;
        }
        
        //Now write the output
        for(int x = i; x < strLen; x++) {
          final char next = s.charAt(x);
          if((next >= 1) && (next <= 127)) {
            //ASCII
            this.buffer[pos++] = (byte)next;
          }else if(next > 2047) {
            //Special case
              this.buffer[pos++] = (byte)(224 | (next >> 12 & 15));
              this.buffer[pos++] = (byte)(128 | (next >> 6 & 63));
              this.buffer[pos++] = (byte)(128 | (next & 63));
          }else {
              //standard case
              this.buffer[pos++] = (byte)(192 | (next >> 6 & 31));
              this.buffer[pos++] = (byte)(128 | (next & 63));
          }
        }
        // The inner loop wrote the rest of the string, so the outer loop must stop.
        break;
      }
    }
    this.position = pos;
    return this;
  }

  private void ensureCapacity(final int bytes) {
    // Growth doubles the buffer, or takes exactly the needed size if doubling is not enough: 64
    // bytes needing 100 more become 164.
    final int maxCapacity = 2 * this.buffer.length;
    final int desiredCapacity = this.position + bytes;
    final int newCapacity;
    
    if(maxCapacity > desiredCapacity) {
      newCapacity = maxCapacity;
    }else {
      newCapacity = desiredCapacity;
    }
    
    final byte[] newBuffer = new byte[newCapacity];
    // Only bytes up to position are copied, so callers must set position to include pending bytes
    // before calling.
    System.arraycopy(this.buffer, 0, newBuffer, 0, this.position);
    this.buffer = newBuffer;
  }
  
}
