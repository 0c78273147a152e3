package unnamed;

/**
 * Supplies a ChangeTracker2 for the current data.
 */
public interface DataSupplier
{
	/**
	 * Produces a ChangeTracker2 for the current data.
	 *
	 * @return a ChangeTracker2.
	 */
	public ChangeTracker2 getContent();
}
