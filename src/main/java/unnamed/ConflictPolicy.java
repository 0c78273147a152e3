package unnamed;

/**
 * Enumeration for possible conflict resolution policies.
 *
 */
public final class ConflictPolicy extends EnumBase {
	/**
	 * Overwrite the existing data.
	 */
	public static final ConflictPolicy Overwrite = new ConflictPolicy("Overwrite", 0);

	/**
	 * Append the new data to the old data.
	 */
	public static final ConflictPolicy Append = new ConflictPolicy("Append", 1);

	/**
	 * Cancel the operation.
	 */
	public static final ConflictPolicy Cancel = new ConflictPolicy("Cancel", 2);

	/**
	 * The constructor is private, so the three constants registered below are the only values.
	 */
	private ConflictPolicy(final String name, final int ordinal) {
		super(name, ordinal);
	}

	static {
		// The ordinals given match the order listed here, 0 to 2.
		EnumBase.registerValues(new ConflictPolicy[] {
			Overwrite,
			Append,
			Cancel
		}, ConflictPolicy.class);
	}
}
