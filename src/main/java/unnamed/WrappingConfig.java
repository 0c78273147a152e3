/*
 * Model service holding two enumerated settings bound to protocol definitions: a wrap mode of type
 * ErrorRateType and an unwrap mode of type BerMode, each starting at its NORMAL value. A
 * HolderChangeTracker, built on a SinkAdapter around this object, tracks both settings, and
 * getSelected exposes that tracker. The date-and-time service is registered as a dependency. The
 * protection type is only asserted and never stored.
 */
package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectionType;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import syviza.definition.ProtocolDefinitions;

public final class WrappingConfig extends ModelService implements ChangeableDataSource {
	@SuppressWarnings("unchecked")
	public WrappingConfig(NamedStateHolder name, DateAndTimeValueInterface dt, ProtectionType type) {
		super(name);
		wrapMode = new ManagedEnumeration(ErrorRateType.TYPE, AttributeKeys.WRAP_MODE_LABEL.format(false, new String[0]),
				ProtocolDefinitions.WRAP_MODE, new IntValue(0), ErrorRateType.NORMAL);
		unwrapMode = new ManagedEnumeration(BerMode.MODE_TYPE, AttributeKeys.UNWRAP_MODE_LABEL.format(false, new String[0]),
				ProtocolDefinitions.UNWRAP_MODE, new IntValue(0), BerMode.NORMAL);

		assert type == ProtectionType.RING_PROTECTION || type == ProtectionType.SUPER_RING_PROTECTION;

		wrapConfigured = new HolderChangeTracker(new SinkAdapter(this));
		wrapConfigured.track(wrapMode);
		wrapConfigured.track(unwrapMode);

		addServiceDependencies(dt);
	}

	public final ErrorRateType getErrorRateType() {
		return (ErrorRateType) wrapMode.getValue();
	}

	public final void setErrorRateType(ErrorRateType ec) {
		wrapMode.setValue(ec);
	}

	public final BerMode getBerMode() {
		return (BerMode) unwrapMode.getValue();
	}

	public final void setBerMode(BerMode ec) {
		unwrapMode.setValue(ec);
	}

	public final HolderChangeTracker getSelected() {
		return wrapConfigured;
	}

	protected final void onModelStopped() {
		// With assertions enabled, stopping requires wrap mode NORMAL or unwrap mode BER_10_6. For
		// example, any other wrap mode paired with unwrap mode NORMAL fails.
		assert wrapMode.getValue() == ErrorRateType.NORMAL || unwrapMode.getValue() == BerMode.BER_10_6
				: "Should not set this wrapping configuration! Wrap mode: "
					+ wrapMode.getValue() + ", Unwrap mode: " + unwrapMode.getValue();
		super.onModelStopped();
	}

	private final HolderChangeTracker wrapConfigured;
	private final ManagedEnumeration wrapMode, unwrapMode;
}
