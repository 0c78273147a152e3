/*
 * Pair source that reads its first and second values from two publishers on each call and casts
 * them to Decimal; the panel argument is not kept.
 */
package unnamed;

final class ValueRange implements ValuePairSource {
	
	private portal.publishers.Publisher first;
	private portal.publishers.Publisher second;

	ValueRange(TributarySettingsPanel o, portal.publishers.Publisher publisher, portal.publishers.Publisher publisher1) {		
		this.first = publisher;
		this.second = publisher1;
	}
	
	public final Decimal getFirstValue() {
		return (Decimal)first.getValue();
	}

	public final Decimal getSecondValue()  {
		return (Decimal)second.getValue();
	}
}
