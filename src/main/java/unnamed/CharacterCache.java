package unnamed;

public final class CharacterCache {
	/**
	 * Index = value + 128, so index 128 holds '\0' and 255 holds 127.
	 */
	private static Character cache[] = new Character[256];

	static {
		for (int i=0; i<256; ++i) {
			cache[i] = new Character((char)(byte)(i-128));
		}
	}

	private CharacterCache() {
	}

	/**
	 * Returns a shared <code>Character</code> for values below 128, a new one otherwise.
	 *
	 * @param value the character to wrap
	 * @return a non-null <code>Character</code>
	 */
	public static Character valueOf(char value) {
		// A char is never negative, so values 0..127 use the cache and the lower half of the table
		// is never read.
		if (value > -129 && value < 128) {
			return cache[value+128];
		}

		return new Character(value);
	}
}
