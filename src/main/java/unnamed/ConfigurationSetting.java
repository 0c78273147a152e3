package unnamed;

import portal.publishers.ColumnTable;
import wmt.common.framework.NamedStateHolder;

public final class ConfigurationSetting extends ModelService implements
		BinaryStore {
	private ColumnTable storage;

	public ConfigurationSetting(final NamedStateHolder holder,
			final Scope scope) {
		super(holder, null);
		this.storage = PortPublishers.selectPortFields(scope);
		this.registerPublishers(this.storage, SessionDetailsPanel.flagPublisher);
	}

	@Override
	public void store(Key key, byte[] value) {
		Preconditions.requireNonNull(key, value);
		// If storage is unavailable the write is dropped without any signal to the caller.
		if (this.storage.isAvailable()) {
			PortPublishers.writePayload(key, value,
					this.storage);
		}
	}

	@Override
	public byte[] load(Key key) {
		Preconditions.requireNonNull(key);
		if (this.storage.isAvailable()) {
			return PortPublishers
					.readPayload(key, this.storage);
		} else {
			// An unavailable store returns an empty array, which looks the same as a stored empty
			// payload.
			return new byte[0];
		}
	}

	@Override
	public boolean count() {
		// This gives false when the default publisher has no value yet.
		if (SessionDetailsPanel.flagPublisher.hasValue()) {
			return ((Boolean) SessionDetailsPanel.flagPublisher
					.getValue()).booleanValue();
		} else {
			return false;
		}
	}
}
