package unnamed;

final class ValuePusher implements Validatable2 {
	private final CacheKey source;
	private ObservableValue2 target;
	
	public ValuePusher(ObservableValue2 target, CacheKey source) {
		this.target = target;
		this.source = source;
	}
	
	public final void validate() {}
	
	public final void setEnabledState(boolean enabled) {}
	
	public final void setVisibleState(boolean visible) {}
	
	/**
	 * Copies the source value into the target. The other Validatable2 callbacks do nothing.
	 */
	public final void refresh() {
		target.setValue(source.getValue());
	}
}
