/*
 * Reads a zero-terminated name of at most 30 bytes into the inherited bytes array.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class ShortNameRecord extends InstanceOid {

	final void readFrom(DataInputStream stream) throws IOException {
		// Always allocates 30 bytes; reading stops after the first zero byte, which is stored, and
		// the remaining slots stay zero.
		bytes = new byte[30];
		for(int i = 0; i < 30; i++) {
			bytes[i] = stream.readByte();
			if(bytes[i] == 0) break;
		}
	}
}
