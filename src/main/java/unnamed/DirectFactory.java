package unnamed;

/**
 * Ignores the panel and builds a circuit source for the given environment.
 */
final class DirectFactory implements ValueSelector {

	DirectFactory(SettingsPanel4 o) {
	}
	
	public final portal.publishers.Publisher publisherFor(Scope environment) {
		return CircuitListOperation.buildCircuitSource(environment);
	}
}
