package unnamed;

/**
 * Supplies a HolderChangeTracker for the current data.
 */
public interface DataSupplier
{
	/**
	 * Produces a HolderChangeTracker for the current data.
	 *
	 * @return a HolderChangeTracker.
	 */
	public HolderChangeTracker getContent();
}
