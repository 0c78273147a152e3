/*
 * Reads the first 170 bytes of a file once, at construction, and decodes a name and a timestamp
 * from fixed offsets in that copy.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class FileHeader {
   private final byte[] header = new byte[170];

   public FileHeader(String path) throws IOException {
      FileInputStream stream = new FileInputStream(path);

      try {
         stream.read(this.header, 0, 170);
      } finally {
         stream.close();
      }

   }

   public final String getName() {
      byte[] name = new byte[11];

      for(int i = 0; i < 11; ++i) {
         // Bytes 7 to 17 form the name; all 11 are kept, including any zero bytes, and new String
         // decodes them with the platform default charset.
         name[i] = this.header[i + 7];
      }

      return new String(name);
   }

   public final Calendar getDate() {
      // two-byte big-endian year at offset 20, then month, day, hour, minute and second
      int year = ((this.header[20] & 255) << 8) + (this.header[21] & 255);
      int month = this.header[22] & 255;
      int day = this.header[23] & 255;
      int hour = this.header[24] & 255;
      int minute = this.header[25] & 255;
      int second = this.header[26] & 255;
      // The stored month is 1-based while Calendar months start at 0, so a month byte of 1 becomes
      // 0; year bytes 1 and 2 give 258.
      return new GregorianCalendar(year, month - 1, day, hour, minute, second);
   }

   public final byte[] getHeader() {
      // Returns the internal array itself, so changes made by the caller alter what getName and
      // getDate return.
      return this.header;
   }
}
