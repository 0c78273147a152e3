/*
 * Holds a creation timestamp and four fixed byte arrays. Two 32-byte arrays are read and written
 * one byte at a time. A 4-byte array and a third 32-byte array can only have bits ORed into them,
 * and their getters hand out the arrays themselves. Every array starts at zero.
 */
package unnamed;

public final class ByteFlagBuffer {
   private long timestamp;
   private byte[] primaryBits;
   private byte[] compactBits;
   private byte[] secondaryBits;
   private byte[] tertiaryBits;

   public ByteFlagBuffer(long currentTimeMillis) {
      this.primaryBits = new byte[32];
      this.compactBits = new byte[4];
      this.secondaryBits = new byte[32];
      this.tertiaryBits = new byte[32];
      this.timestamp = currentTimeMillis;
	  for (int i = 0; i < primaryBits.length; ++i) {
         primaryBits[i] = 0x00;
      }

      for (int i = 0; i < compactBits.length; ++i) {
         compactBits[i] = 0x00;
      }

      for (int i = 0; i < secondaryBits.length; ++i) {
         secondaryBits[i] = 0x00;
      }

      for (int i = 0; i < tertiaryBits.length; ++i) {
		 tertiaryBits[i] = 0x00;
      }
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void setPrimaryByte(int offset, byte newValue) {
      this.primaryBits[offset] = offset >= 0 && offset < this.primaryBits.length
          ? newValue : this.primaryBits[offset];
   }

   /**
    * An offset outside 0..31 reads as 0 instead of throwing.
    */
   public final byte getPrimaryByte(int offset) {
      return offset >= 0 && offset < this.primaryBits.length ?
		  this.primaryBits[offset] : 0;
   }

   /**
    * Each call only sets bits and never clears them; bitBuffer needs at least 4 bytes, and bytes
    * past the fourth are ignored.
    */
   public final void orIntoCompact(byte[] bitBuffer) {
      for (int i = 0; i < this.compactBits.length; ++i) {
		 this.compactBits[i] |= bitBuffer[i];
      }
   }

   /**
    * Returns the live array, so writes by the caller change this buffer.
    */
   public final byte[] getCompactBits() {
      return this.compactBits;
   }

   public final void setSecondaryByte(int offset, byte newValue) {
      this.secondaryBits[offset] = offset >= 0 && offset < this.secondaryBits.length
          ? newValue : this.secondaryBits[offset];
   }

   public final byte getSecondaryByte(int offset) {
      return offset >= 0 && offset < this.secondaryBits.length ?
	  			this.secondaryBits[offset] : 0;
   }

   /**
    * Same accumulation as orIntoCompact, but over 32 bytes, so bitBuffer needs at least 32.
    */
   public final void orIntoTertiary(byte[] bitBuffer) {
      for (int i = 0; i < this.tertiaryBits.length; i++) {
		 this.tertiaryBits[i] |= bitBuffer[i];
      }
   }

   public final byte[] getTertiaryBits() {
      return this.tertiaryBits;
   }

   /**
    * Positive when t is earlier than the stored timestamp: a timestamp of 5000 and a t of 3000
    * give 2000.
    */
   public final long elapsedSince(long t) {
      return this.timestamp - t;
   }
}
