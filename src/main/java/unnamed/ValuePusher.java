package unnamed;

final class ValuePusher implements RefreshableLoader {
	private ClientKeptValue target;
	
	public ValuePusher(ClientKeptValue target) {
		this.target = target;
	}
	
	public final void validate() {}
	
	public final void setEnabledState(boolean enabled) {}
	
	public final void setVisibleState(boolean visible) {}
	
	/**
	 * Sets the target back to the value it keeps. The other RefreshableLoader callbacks do nothing.
	 */
	public final void refresh() {
		target.start();
	}
}
