package unnamed;

import portal.publishers.ColumnTable;
import wmt.common.framework.NamedStateHolder;

public final class ConfigurationSetting extends ModelService implements
		BinaryStore, ValidatedModel {
	private ColumnTable storage;
	private boolean ready;

	public ConfigurationSetting(final NamedStateHolder holder,
			final Scope scope) {
		super(holder, null);
		this.storage = BinaryPayloadTable.selectPortFields(scope);
		this.registerPublishers(this.storage, SessionDetailsPanel.flagPublisher);
	}

	@Override
	public void store(Key key, byte[] value) {
		Preconditions.requireNonNull(key, value);
		// If storage is unavailable the write is dropped without any signal to the caller.
		if (this.storage.isAvailable()) {
			BinaryPayloadTable.writePayload(key, value,
					this.storage);
		}
	}

	@Override
	public byte[] load(Key key) {
		Preconditions.requireNonNull(key);
		if (this.storage.isAvailable()) {
			return BinaryPayloadTable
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

	/** Set once startup found the security models valid. */
	public void setReady(boolean ready) {
		this.ready = ready;
		notifyModelChangeListeners();
	}

	public boolean isReady() {
		return ready;
	}

	/** The code a key reset saves: the payload the device holds, as hex digits. */
	public String getLabel() {
		return StringUtils.toHex(load(Key.PAYLOAD));
	}

	/** The stored flag (guess: the same as count). */
	public boolean isActive() {
		return count();
	}
}
