/*
 * Holds an object identifier as up to 30 bytes ending in a zero byte. It travels over a data
 * stream as a type byte 2 followed by those bytes. A null array or a leading zero means an empty
 * id, for which isValid is true and the length is 0. The length counts the terminator, so {1, 3,
 * 6, 0} has length 4, indices [1, 3, 6] and the text 1.3.6.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InstanceOid extends SerializableItem {

	public InstanceOid () {

	}

	/**
	 * When assertions are enabled, the caller's array must end in zero. The array is stored as
	 * given.
	 */
	public InstanceOid (byte[] value) {
		assert value[value.length-1] == 0;
		bytes = value;
	}

	/**
	 * Returns a copy of the bytes up to and including the terminator; an empty id gives an empty
	 * array.
	 */
	public final byte[] getBytes() {
		int l = getLength();
		byte[] res = new byte[l];
		for (int i = 0; i < l; i++) {
			res[i] = bytes[i];
		}
		return res;
	}

	/**
	 * Writes at most 30 bytes and stops after the first zero, so {1, 3, 6, 0} goes out as 2, 1, 3,
	 * 6, 0.
	 */
	final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(2);
		for (int i = 0; i < 30; i++) {
			out.writeByte(bytes[i]);
			if (bytes[i] == 0) break;
		}
	}

	/**
	 * Rejects any type byte other than 2. It then reads into a new 30-byte buffer until a zero has
	 * been read or 30 bytes are in; the unread tail stays zero.
	 */
	void readFrom(DataInputStream stream) throws IOException {
		int type = stream.readByte();
		if (type != 2) {
			throw new IOException(" Wrong Instance TYPE " + type + " received by InstanceOid ");
		}
		bytes = new byte[30];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = stream.readByte();
			if (bytes[i] == 0) break;
		}
	}

	public final boolean isValid () {
		return bytes == null || (bytes [0] == 0);
	}

	public String toString () {
		StringBuffer str = new StringBuffer ();
		for (int i = 0; bytes != null && i < 30 && bytes [i] != 0; i++) {
			if (i > 0)
				str.append ('.');
			str.append (bytes [i]);
		}

		return str.toString ();
	}

	public final int[] getIndices () {
		int length = getLength ();
		// One slot less than the length drops the terminator. Length 0 gives an empty array.
		int[] indices = new int [Math.max (length - 1, 0)];
		for (int i = 0; i < indices.length; i++)
			indices [i] = bytes [i];
		return indices;
	}

	/**
	 * Counts the bytes before the first zero, at most 30. It adds one for the terminator and caps
	 * the result at the array length.
	 */
	private int getLength () {
		if (isValid ())
			return 0;
		int length = 0;
		while (length < 30 && bytes [length] != 0)
			length++;
		return isValid () ? 0 : Math.min (length + 1, bytes.length);
	}

	/**
	 * The two lengths must match; the loop then compares the bytes before the terminator.
	 */
	public boolean equals (Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof InstanceOid))
			return false;
		int elength = ((InstanceOid) (obj)).getLength ();
		if (getLength () != elength)
			return false;
		for (int i = 0; i < (elength - 1); i++)
			if (bytes [i] != ((InstanceOid) (obj)).bytes [i])
				return false;

		return true;
	}

	/**
	 * Hashes the dotted text that toString builds.
	 */
	public int hashCode () {
		return toString ().hashCode ();
	}

	/**
	 * A null array sorts after any non-null one. After that, shorter ids come first, and ids of
	 * equal length compare byte by byte as signed values.
	 */
	public int compareTo(Object o) {
		if (o instanceof InstanceOid) {
			InstanceOid other = (InstanceOid) o;
			if (bytes == null && other.bytes == null) return 0;
			if (bytes == null) return 1;
			if (other.bytes == null) return -1;

			// Compares the OID lengths, not the full array lengths, so read buffers of size 30
			// order the same as arrays passed in.
			int length = getLength ();
			int olength = other.getLength ();
			if (length != olength) return length - olength;

			for (int i = 0; i < length; i++) {
				int diff = bytes[i] - other.bytes[i];
				if (diff != 0) return diff;
			}

			return 0;
		}
		// An argument that is not an InstanceOid is ordered by class name.
		return getClass ().getName ().compareTo(o.getClass().getName());
	}

	/**
	 * Stays null until the byte-array constructor or readFrom sets it.
	 */
	protected byte[] bytes = null;
}
