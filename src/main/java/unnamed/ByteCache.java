/*
 * Builds all 256 Byte objects once at class load, so valueOf returns shared instances.
 */
package unnamed;

public final class ByteCache {

	private static Byte[] CACHE;

	static {
		CACHE = new Byte[256];
		for (int i = 0; i < 256; i++) {
			CACHE[i] = new Byte((byte) (i - 128));
		}
	}

	private ByteCache() {
	}

	public static Byte valueOf(byte value) {
		return CACHE[value + 128];
	}
}
