package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.IndicatorType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.AlarmStatusModel;

/**
 * Binds two indicators to each of a number of inputs (one unless setCount changes it): the event
 * raised when the input turns on lights PRIMARY, the one raised when it turns off lights SECONDARY.
 */
public abstract class SensorTableBase extends AlarmMonitorPanel
{
    private int count = 1;

    public SensorTableBase(String name, EventBindingSource eventBindingSource, AlarmStatusModel sensorModel,
        NamedStateHolder holder)
    {
        super(name, eventBindingSource, sensorModel, holder);
    }

    /** Sets the number of inputs; call before the indicators are built. */
    protected final void setCount(int value)
    {
        count = value;
    }

    protected final void initIndicators()
    {
        super.initIndicators();
        for (int i = 0; i < count; i++)
        {
            EventOID on = getOnOid(i);
            EventOID off = getOffOid(i);
            // Inputs without an event of a kind get no indicator of that kind.
            if (on != null)
            {
                addIndicator(i, IndicatorType.PRIMARY, createAlarmEvent(on, false));
            }
            if (off != null)
            {
                addIndicator(i, IndicatorType.SECONDARY, createAlarmEvent(off, false));
            }
        }
    }

    /** Returns the event raised when the input of the zero-based index turns on. */
    protected abstract EventOID getOnOid(int index);

    /** Returns the event raised when the input of the zero-based index turns off. */
    protected abstract EventOID getOffOid(int index);
}
