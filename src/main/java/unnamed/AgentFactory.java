package unnamed;

/**
 * Each address gets its own binder, and all binders share one connection source.
 */
public final class AgentFactory implements DataSupplierFactory {
	private final ValueListener connectionSource;

	/**
	 * Creates a new agent factory
	 *
	 * @param _connectionSource a connection source
	 */
	public AgentFactory(final ValueListener _connectionSource) {
		this.connectionSource = _connectionSource;
	}

	public final DataSupplier create(final IntValue address) {
		return new PluginSettingsBinder(connectionSource, address);
	}
}
