/*
 * Presents a TributaryControl's flags and FailureDetectionMode setting through the ToggleControl
 * methods, with each getter and setter delegating directly to the settings object. Both the
 * settings and the ModelProvider are service dependencies and monitored models, so a change in
 * either one is relayed to this panel's listeners.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.AttributeKeys;
import unnamed.BigDecimalMath;
import unnamed.FailureDetectionMode;
import unnamed.ModelProvider;
import unnamed.Preconditions;
import unnamed.TributaryControl;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
Exposes the settings of a <code>TributaryControl</code> and forwards its
changes to the model change listeners.
*/
public final class SensorSettingsPanel extends MonitoringService implements ToggleControl
{
	private TributaryControl settings = null;
	private ModelProvider model;

	public SensorSettingsPanel(NamedStateHolder holder, ModelProvider model, TributaryControl settings)
	{
		super(holder);

		Map viewsmap = new HashMap();

		// Both arguments go through Preconditions.requireNonNull before either field is assigned.
		Preconditions.requireNonNull(model, settings);

		this.settings = settings;
		this.model = model;

		addServiceDependencies(this.settings);
		addMonitoredModel(this.settings);

		addServiceDependencies(this.model);
		addMonitoredModel(this.model);
	}

	/**
	 * Adds no work of its own to the preparation done by MonitoringService.
	 */
	protected final void onPrepareService()
	{
		super.onPrepareService();
	}

	public final boolean isEnabledState()
	{
		// Reads the state of tributary index 0 only.
		return settings.isTributaryActive(0);
	}

	public final void setEnabledState(boolean flag)
	{
		settings.setActive(flag);
	}

	public final boolean isActive()
	{
		return settings.isChecked();
	}

	public final void setActive(boolean flag)
	{
		settings.setChecked(flag);
	}

	public final boolean isVisibleState()
	{
		return settings.isEnabled();
	}

	public final boolean isReady()
	{
		return settings.count();
	}

	public final void setVisibleState(boolean flag)
	{
		settings.setLocked(flag);
	}

	protected final void onMonitoredModelChange(ParameterEvent event)
	{
		// Whichever model sent the event, one notification goes to this panel's listeners.
		event.getSource();
		notifyModelChangeListeners();
	}

	public final FailureDetectionMode getConfig()
	{
		return settings.getSetting();
	}

	public final void setConfig(FailureDetectionMode config)
	{
		settings.setSetting(config);
	}

	static {
		BigDecimal _roundingUnit = new BigDecimal(64D);
		BigDecimal _base = BigDecimalMath.fromInt(1);

		AttributeKeys.COLUMN_INDEX.format(false, new String[0]);
		AttributeKeys.SENSOR_ENABLED.format(false, new String[0]);
		AttributeKeys.SENSOR_ACTIVE.format(false, new String[0]);
		AttributeKeys.COLUMN_NAME.format(false, new String[0]);
		AttributeKeys.SENSOR_VISIBLE.format(false, new String[0]);
		AttributeKeys.SENSOR_READY.format(false, new String[0]);

		AttributeKeys.SENSOR_CONFIG.format(false, new String[0]);
	}
}
