/*
 * Returns AggregateBuilder.createFor for each scope; the settings panel argument is not kept.
 */
package unnamed;

final class SimplePublisherFactory implements ScopedPublisherProvider {
	SimplePublisherFactory(TributarySettingsPanel s) {}

	@Override
	public final portal.publishers.Publisher publisherFor(Scope scope) {
		return AggregateBuilder.createFor(scope);
	}
}
