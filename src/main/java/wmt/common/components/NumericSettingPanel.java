/*
 * Keeps a BigDecimal spinner in step with an integer value source and tracks a sensor's current
 * state. The constructor registers the models as service dependencies and as monitored models.
 * onPrepareService loads the spinner from the value source. onMonitoredModelChange then reloads
 * the spinner, records a new sensor state or switches off indexes whose alarm entry is not
 * enabled, and stateChanged writes spinner edits back. The controller's clear2() flag gates both
 * the spinner reload and the switching off.
 */
package wmt.common.components;

import java.math.BigDecimal;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.Preconditions;
import unnamed.MacAddress;
import unnamed.MeterSource;
import unnamed.ModelProvider;
import unnamed.HandleAccessor;
import unnamed.ByteFlagSource;
import unnamed.BigDecimalMath;
import unnamed.MemoryBank;
import unnamed.BigDecimalSpinnerModel;
import unnamed.FlagSource;
import unnamed.EthernetMonitor;

public final class NumericSettingPanel extends wmt.common.framework.MonitoringService implements ChangeListener, ConfigSource
{
    private EthernetMonitor enableControl
        = null;

    private ByteFlagSource valueSource
        = null;

    private HandleAccessor channelModel
        = null;

    private MeterSource refreshFlags
        = null;

    private wmt.common.sensormodels.StatusProvider sensorSource
        = null;

    private ModelProvider alarmModel;

    private BigDecimalSpinnerModel spinnerModel
        = new BigDecimalSpinnerModel(0);

    private FlagSource controller;

    /**
     * Last state read from sensorSource; null until that model first reports a change.
     */
    private MacAddress currentValue;

    public NumericSettingPanel(wmt.common.framework.NamedStateHolder owner,
                               EthernetMonitor enableControl,
                               ByteFlagSource valueSource,
                               FlagSource controller,
                               HandleAccessor channelModel,
                               MeterSource refreshFlags,
                               wmt.common.sensormodels.StatusProvider sensorSource,
                               ModelProvider alarmModel)
    {
        super(owner);

        // Fails through Preconditions if any model in this list is null, before anything is
        // stored.
        Preconditions.requireNonNull(new Object[] { enableControl, valueSource, channelModel, refreshFlags, sensorSource, alarmModel });

        this.alarmModel = alarmModel;
        this.enableControl = enableControl;
        this.valueSource = valueSource;
        this.controller = controller;
        this.channelModel = channelModel;
        this.refreshFlags = refreshFlags;
        this.sensorSource = sensorSource;

        addServiceDependencies(this.enableControl);
        addServiceDependencies(this.valueSource);
        addServiceDependencies(this.controller);
        addServiceDependencies(this.channelModel);
        addServiceDependencies(this.refreshFlags);
        addServiceDependencies(this.sensorSource);
        addServiceDependencies(this.alarmModel);

        // The controller is a dependency but is not monitored, so only the other six models reach
        // onMonitoredModelChange.
        addMonitoredModel(this.enableControl);
        addMonitoredModel(this.valueSource);
        addMonitoredModel(this.channelModel);
        addMonitoredModel(this.refreshFlags);
        addMonitoredModel(this.sensorSource);
        addMonitoredModel(this.alarmModel);

        // The spinner is set to MemoryBank's zero, bounded above by MemoryBank's maximum, then set
        // to MemoryBank's one; refreshSpinner replaces this with the source value during
        // preparation when clear2() holds.
        this.spinnerModel.setCurrent((Comparable)MemoryBank.getZero());
        this.spinnerModel.setMaximum(MemoryBank.getMaxValue());

        this.spinnerModel.setCurrent(MemoryBank.getOne());
    }

    /**
     * Reports the same controller flag that gates refreshSpinner and syncEnableState.
     */
    public final boolean isFlagged()
    {
        return this.controller.clear2();
    }

    protected final void onPrepareService()
    {
        // Runs before the superclass, so the spinner already holds the source value when
        // preparation completes.
        refreshSpinner();

        super.onPrepareService();
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent model)
    {
        if(model.getSource() == this.valueSource)
        {
            refreshSpinner();
        }
        else if(model.getSource() == this.sensorSource)
        {
            // The null check keeps equals from being called before a first state exists; listeners
            // are notified here only for a new or different state, and the call at the end
            // notifies them again for every event.
            if(this.currentValue == null)
            {
                this.currentValue = this.sensorSource.getState();

                notifyModelChangeListeners();
            }
            else if(!this.currentValue.equals(this.sensorSource.getState()))
            {
                this.currentValue = this.sensorSource.getState();

                notifyModelChangeListeners();
            }
        }
        else if(model.getSource() == this.refreshFlags)
        {
            syncEnableState();
        }
        else if(model.getSource() == this.alarmModel)
        {
            syncEnableState();
        }

        notifyModelChangeListeners();
    }

    /**
     * Acts only when clear2() holds. The loop covers indexes 0 and 1, the length of rateNeeded; an
     * alarm entry whose enabled value is missing or not true switches that index off if
     * enableControl has it on. Example: entry 1 has no value and index 1 is enabled, so
     * setEnabled(1, false) runs. Nothing here switches an index back on.
     */
    private void syncEnableState()
    {
        if(this.controller.clear2())
        {
            boolean[] rateNeeded = new boolean[] {
                this.refreshFlags.getIndexAt(0) > 0,
                this.refreshFlags.getIndexAt(1) > 0 };

            for(int n = 0; n < rateNeeded.length; n ++)
            {
                boolean accepts;

                portal.publishers.Publisher service
                    = this.alarmModel.count().getEntry(n).getEnabledValue();

                if(!(accepts = service.hasValue() && ((Boolean)service.getValue()).booleanValue()) &&
                   this.enableControl.isEnabled(n))
                {
                    this.enableControl.setEnabled(n, false);
                }
            }
        }
    }

    /**
     * Returns early when clear2() is false, leaving the spinner at its last value.
     */
    private void refreshSpinner()
    {
        if(!this.controller.clear2())
        {
            return;
        }

        if(this.spinnerModel == null)
        {
            this.spinnerModel = new BigDecimalSpinnerModel(0);
        }

        // Detaching first stops the programmatic setValue from firing stateChanged and writing the
        // same value back to valueSource; the listener is added back afterwards.
        this.spinnerModel.removeChangeListener(this);

        this.spinnerModel.setValue(BigDecimalMath.fromInt(this.valueSource.getValue2()));

        this.spinnerModel.addChangeListener(this);
    }

    public final MacAddress getCurrentValue()
    {
        return this.currentValue;
    }

    public final BigDecimalSpinnerModel getSpinnerModel()
    {
        return this.spinnerModel;
    }

    /**
     * Writes back only when the integer differs, and intValue drops any fraction: a spinner value
     * of 3.7 stores 3.
     */
    public final void stateChanged(ChangeEvent event)
    {
        if(event.getSource() == this.spinnerModel)
        {
            BigDecimal spinValue2
                = (BigDecimal)this.spinnerModel.getValue();

            if(this.valueSource.getValue2() != spinValue2.intValue())
            {
                this.valueSource.setValue(spinValue2.intValue());
            }
        }
    }
}
