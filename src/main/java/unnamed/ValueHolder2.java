package unnamed;

final class ValueHolder2 {
	/**
	 * Holds an immutable reference to any value, including null.
	 */
	final Object value;
	
	public ValueHolder2(Object value) {
		this.value = value;
	}
}
