package unnamed;

/**
 * Builds a data supplier for the given options host.
 */
public interface ComponentFactory11 {
	DataSupplier create(IntValue optionsHost);
}
