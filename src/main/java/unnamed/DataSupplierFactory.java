/*
 * Builds a DataSupplier for the IntValue passed in as optionsHost.
 */
package unnamed;

public interface DataSupplierFactory {
	DataSupplier create(IntValue optionsHost);
}
