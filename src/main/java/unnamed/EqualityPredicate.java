/*
 * Converter mapping each input to a boolean telling whether it equals the fixed expected value;
 * inverse always returns null.
 */
package unnamed;

public final class EqualityPredicate implements portal.publishers.Converter {

	private final Object expected;


	public EqualityPredicate(Object value) {

		this.expected = value;
	}


	@Override
	public final Object inverse(Object output) {

		return null;
	}


	@Override
	public final Object convert(final Object input) {

		return IncrementOperation.toBoolean(this.expected.equals(input));
	}

}
