/*
 * Holds two decimal spinner models for the lower and upper thresholds of the circuit found for a
 * context, and keeps them in step with that circuit's range settings. Edits flow out through a
 * shared change listener into applyChange, which writes the edited bound back; loads flow in
 * through loadSettings, run when dependants become ready and on every monitored change.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;

import unnamed.CircuitSource;
import unnamed.Preconditions;
import unnamed.ProtectionInfo;
import unnamed.BigDecimalSpinnerModel;

import wmt.common.framework.ContextId;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedItem;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;

public final class ThresholdModel extends MonitoringService implements SensorViewModel
{
    private final CircuitSource sensorModel;
    final BigDecimalSpinnerModel lowerModel = new BigDecimalSpinnerModel();
    final BigDecimalSpinnerModel upperModel = new BigDecimalSpinnerModel();
    private final StateChangeRelay listener = new StateChangeRelay(this);
    private final NamedItem context;
    private final DecimalFormat format = new DecimalFormat();

    {
        // Both spinners start with 0.1, 0.0 and a maximum of 12.0, each at scale 1 to match the
        // 0.0 display pattern.
        lowerModel.setValueDirect(BigDecimal.valueOf(1, 1));
        lowerModel.setCurrent(BigDecimal.valueOf(0, 1));
        lowerModel.setMaximum(BigDecimal.valueOf(120, 1));
        upperModel.setValueDirect(BigDecimal.valueOf(1, 1));
        upperModel.setCurrent(BigDecimal.valueOf(0, 1));
        upperModel.setMaximum(BigDecimal.valueOf(120, 1));
        format.applyPattern("0.0");
    }

    public ThresholdModel(CircuitSource model, NamedItem context, NamedStateHolder stateHolder)
    {
        super(stateHolder);
        Preconditions.requireNonNull(model, context);
        sensorModel = model;
        this.context = context;
        addServiceDependencies(this.sensorModel);
        addMonitoredModel(this.sensorModel);
    }

    public ProtectionType getSensorInfo()
    {
        // The circuit is looked up again on every call, so the result follows the current sensor
        // model.
        return sensorModel.findCircuit(ContextId.from(context)).getProtectionLevel();
    }

    public BigDecimalSpinnerModel getLowerModel()
    {
        return lowerModel;
    }

    public BigDecimalSpinnerModel getUpperModel()
    {
        return upperModel;
    }

    public DecimalFormat getFormat()
    {
        return format;
    }

    protected void onDependantsReady()
    {
        // Spinners are filled before the base class handles readiness.
        loadSettings();
        super.onDependantsReady();
    }

    private void loadSettings()
    {
        // Unprotected circuits and an invalid model leave the spinners as they are.
        if (getSensorInfo().isProtected() && sensorModel.isModelValid()) {
            // load the current settings without echoing them back
            lowerModel.removeChangeListener(listener);
            upperModel.removeChangeListener(listener);
            lowerModel.setValue(getRangeSettings().getSourceValue().bigDecimalValue());
            upperModel.setValue(getRangeSettings().getDestinationValue().bigDecimalValue());
            // Listeners go back only after both values are set, so neither set triggers a
            // write-back.
            lowerModel.addChangeListener(listener);
            upperModel.addChangeListener(listener);
        }
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        // The settings as read again (Refresh All drops an edit not committed) reach the spinners.
        loadSettings();
        notifyModelChangeListeners();
    }

    public ProtectionInfo getRangeSettings()
    {
        return sensorModel.findCircuit(ContextId.from(context));
    }

    // writes an edited spinner value back to the range settings
    static void applyChange(ThresholdModel model, ChangeEvent event)
    {
        // Routes by event source: the lower spinner writes the source value, the upper the
        // destination value; the value is read from the spinner, not the event.
        final Object source = event.getSource();
        if (source == model.lowerModel) {
            model.getRangeSettings().setSourceValue((BigDecimal) model.lowerModel.getValue());
            return;
        }
        if (source == model.upperModel) {
            model.getRangeSettings().setDestinationValue((BigDecimal) model.upperModel.getValue());
            return;
        }
        assert false;
    }

}
