/*
 * Combines range, angle and power sensor models into one service. The current value is rebuilt
 * from the range model's name and the angle model's channels when the service becomes ready and
 * whenever either of those two models reports a change. setStart stores a separate pending value,
 * which getEnd returns, while getStart returns the derived current value. The pending value is
 * dropped on ready and on stop.
 */
package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.sensormodels.ComponentListSource;
import wmt.common.sensormodels.SensorChannels;
import wmt.common.sensormodels.SensorDescriptor2;

public final class CompositeSensorModel extends ModelService implements
		ValueHolder3 {
	private final SensorDescriptor2 rangeModel;
	private final SensorChannels angleModel;
	private final ComponentListSource powerModel;

	private FirmwareImage currentValue = null;
	private FirmwareImage pendingValue = null;

	public CompositeSensorModel(final NamedStateHolder holder,
			final SensorDescriptor2 rangeModel,
			final SensorChannels angleModel,
			final ComponentListSource powerModel) {
		super(holder);
		Preconditions.requireNonNull(rangeModel, angleModel, powerModel);
		this.rangeModel = rangeModel;
		this.angleModel = angleModel;
		this.powerModel = powerModel;

		// All three models are service dependencies, but only range and angle are monitored below,
		// so power-model changes never rebuild the current value.
		addServiceDependencies(this.rangeModel, true);
		addServiceDependencies(this.angleModel, true);
		addServiceDependencies(this.powerModel, true);

		addMonitoredModel(this.rangeModel);
		addMonitoredModel(this.angleModel);

	}

	@Override
	public LicenseStatus getOwner() {
		return rangeModel.getDescriptor();
	}

	@Override
	public FirmwareImage getStart() {
		return currentValue;
	}

	@Override
	public FirmwareImage getEnd() {
		return pendingValue;
	}

	@Override
	public void setStart(FirmwareImage value) {
		Preconditions.requireNonNull(value);
		// Writes to pendingValue, not currentValue, then fires a change.
		this.pendingValue = value;
		fireModelChange(true);
	}

	@Override
	protected void onModelReady() {
		// Derives currentValue first, then drops any pending value before the superclass finishes
		// ready handling.
		clear2();
		pendingValue = null;
		super.onModelReady();
	}

	private void clear2() {
		FirmwareImage value = new FirmwareImage(
				rangeModel.getName8(), null,
				angleModel.getChannels());
		// Listeners hear about a rebuild only when the new value differs from the current one.
		if (!value.equals(currentValue)) {
			currentValue = value;
			notifyModelChangeListeners();
		}
	}

	@Override
	protected void onModelStopped() {
		// Stops all three models and discards the pending value; currentValue is kept.
		rangeModel.stop();
		angleModel.stop();
		powerModel.stop();
		pendingValue = null;
		super.onModelStopped();
	}

	@Override
	protected void onMonitoredModelChange(final ParameterEvent event) {
		// Identity comparison: only events whose source is the range or angle model cause a
		// rebuild.
		if (event.getSource() == rangeModel
				|| event.getSource() == angleModel) {
			clear2();
		}
	}
}
