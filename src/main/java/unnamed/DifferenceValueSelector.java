/*
 * Selects a publisher for a given Scope by building a new AggregateBuilder on that scope and
 * taking the difference of the two publishers fixed at construction, first before second.
 */
package unnamed;

final class DifferenceValueSelector implements ValueSelector {
	
	private portal.publishers.Publisher first;
	private portal.publishers.Publisher second;
	
	DifferenceValueSelector(TributarySettingsPanel o, portal.publishers.Publisher publisher, portal.publishers.Publisher publisher1) {
		this.first = publisher;
		this.second = publisher1;
	}
	
	public final portal.publishers.Publisher publisherFor(Scope environment) {
		return (new AggregateBuilder(environment)).difference(first, second);
	}
}
