/*
 * For each scope, builds a new AggregateBuilder and asks it to sum the two publishers fixed at
 * construction; the settings panel argument is not kept.
 */
package unnamed;

final class SumPublisherProvider implements ScopedPublisherProvider {
	private portal.publishers.Publisher first;
	private portal.publishers.Publisher second;

	SumPublisherProvider(TributarySettingsPanel s, portal.publishers.Publisher first, portal.publishers.Publisher second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final portal.publishers.Publisher publisherFor(Scope scope) {
		return new AggregateBuilder(scope).sum(this.first, this.second);
	}
}
