/*
 * Holds an IPv4 address and port as six byte values: four address octets, then the high and low
 * bytes of the port. The value can come from a raw attribute byte array, a dotted string of six
 * numbers, or an address and port. toBytes writes the six stored values back out in the same
 * order.
 */
package unnamed;

public final class Endpoint {
   private IpAddress address;
   private int port;
   private int firstOctet;
   private int secondOctet;
   private int thirdOctet;
   private int fourthOctet;
   private int portHigh;
   private int portLow;

   public Endpoint(OctetStringAttribute attribute) {
      // The attribute must supply at least six bytes, or indexing past the end throws
      // ArrayIndexOutOfBoundsException.
      int[] values = this.parseBytes(attribute.getBytes());
      int[] octets = new int[]{values[0], values[1], values[2], values[3]};
      this.address = new IpAddress(octets);
      // Example: bytes 31 and 144 give a port of 31 * 256 + 144 = 8080.
      this.port = combineBytes(values[4], values[5]);
   }

   public Endpoint(String dotString) {
      int[] values = this.parseDotString(dotString);
      int[] octets = new int[]{values[0], values[1], values[2], values[3]};
      this.address = new IpAddress(octets);
      this.port = combineBytes(values[4], values[5]);
   }

   public Endpoint(IpAddress ipAddress, int port) {
      // The address is rebuilt from its octets, so this endpoint does not share the caller's
      // IpAddress instance.
      IpAddress copy = new IpAddress(ipAddress.toOctets());
      int[] octets = copy.toOctets();
      this.firstOctet = octets[0];
      this.secondOctet = octets[1];
      this.thirdOctet = octets[2];
      this.fourthOctet = octets[3];
      this.address = copy;
      if (port < 256) {
         this.portHigh = 0;
         this.portLow = port;
      } else {
         // Example: port 8080 gives high byte 31 and low byte 8080 - 7936 = 144. Ports of 65536 or
         // more give a high value above 255, which toBytes truncates.
         this.portHigh = port / 256;
         this.portLow = port - (this.portHigh << 8);
      }

      this.port = port;
   }

   public final IpAddress getAddress() {
      return this.address;
   }

   public final int getPort() {
      return this.port;
   }

   private static int combineBytes(int high, int low) {
      int shifted = high << 8;
      return shifted + low;
   }

   private int[] parseBytes(byte[] bytes) {
      int[] values = new int[bytes.length];

      for(int i = 0; i < values.length; ++i) {
         byte raw = bytes[i];
         // Masking turns a signed byte into 0 to 255; for example, byte -1 becomes 255.
         int unsigned = raw & 255;
         values[i] = unsigned;
      }

      this.firstOctet = values[0];
      this.secondOctet = values[1];
      this.thirdOctet = values[2];
      this.fourthOctet = values[3];
      this.portHigh = values[4];
      this.portLow = values[5];
      return values;
   }

   private int[] parseDotString(String dotString) {
      if (dotString == null) {
         throw new NullPointerException("Dot string cannot be null!");
      } else {
         int[] values = new int[]{0, 0, 0, 0, 0, 0};
         int index = 0;

         try {
            int start = 0;

            do {
               // Each pass reads the text up to the next dot; the last part has no dot and ends
               // the loop with index still pointing at it.
               int dot = dotString.indexOf('.', start);
               if (dot == -1) {
                  String lastPart = dotString.substring(start, dotString.length());
                  values[index] = Integer.parseInt(lastPart);
                  break;
               }

               String part = dotString.substring(start, dot);
               values[index] = Integer.parseInt(part);
               ++index;
               start = dot + 1;
            } while(index < 6);
         } catch (NumberFormatException e) {
            // Non-numeric or empty parts, such as in "1..2", end up here.
            throw new IllegalArgumentException((new StringBuffer()).append("Bad format found in dot string. ").append(dotString).toString());
         }

         // Exactly six parts leave index at 5. Example: "10.0.0.1.31.144" works, five parts leave
         // index at 4, and seven parts push index to 6; both fail here. Values are not
         // range-checked.
         if (index != 5) {
            throw new IllegalArgumentException("There must be six octets!");
         } else {
            this.firstOctet = values[0];
            this.secondOctet = values[1];
            this.thirdOctet = values[2];
            this.fourthOctet = values[3];
            this.portHigh = values[4];
            this.portLow = values[5];
            return values;
         }
      }
   }

   public final String toString() {
      StringBuffer buffer = (new StringBuffer()).append(this.address.toString()).append(" ");
      String portText = String.valueOf(this.port);
      return buffer.append(portText).toString();
   }

   /**
    * Only the address is compared; the port is ignored.
    */
   public final boolean isUnspecified() {
      IpAddress current = this.address;
      IpAddress unspecified = new IpAddress("0.0.0.0");
      return current.equals(unspecified);
   }

   public final byte[] toBytes() {
      int[] values = new int[]{this.firstOctet, this.secondOctet, this.thirdOctet, this.fourthOctet, this.portHigh, this.portLow};
      byte[] bytes = new byte[values.length];

      for(int i = 0; i < values.length; ++i) {
         int value = values[i];
         // The narrowing cast keeps only the low 8 bits, so a value of 300 is written as 44.
         bytes[i] = (byte)value;
      }

      return bytes;
   }
}
