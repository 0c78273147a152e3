/*
 * Value selector that returns the circuit source publisher CircuitListOperation builds for
 * whatever Scope it is given.
 */
package unnamed;

final class DirectFactory implements ValueSelector {

	DirectFactory(TributarySettingsPanel o) {
	}
	
	public final portal.publishers.Publisher publisherFor(Scope environment) {
		return CircuitListOperation.buildCircuitSource(environment);
	}
}
