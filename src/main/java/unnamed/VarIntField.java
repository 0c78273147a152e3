package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class VarIntField
   extends InstanceInt
{
   /**
    * Reads a value stored in groups of seven bits, most significant group
    * first; a byte with its high bit set is followed by another one.
    */
   final void readFrom( DataInputStream stream) throws IOException
   {
      int result = 0;

      byte current;
      // Starting at -1 sets the high bit so the loop runs at least once; each byte's low seven
      // bits are OR'd in after the shift. Example: bytes 0x81 0x05 give (1 << 7) | 5 = 133.
      for (current = -1; ( current & 128) != 0; result |= (int) current & 127)
      {
            result <<= 7;
            current = stream.readByte();
      }

      // Groups beyond 32 bits are shifted out without error.
      value = result;
   }
}
