/*
 * Base for alarm indicator panels that tie an alarm service to a sensor status model. The
 * constructor registers both as service dependencies and watches the sensor model, so each change
 * to it runs refreshState. Subclasses use the static helpers, which take the panel as an argument,
 * to check availability, test whether a definition exists and evaluate whether an alarm is raised.
 * getState and getSelectorEntry turn indicator state into LED icons.
 */
package unnamed;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.sensormodels.AlarmStatusModel;

public abstract class AlarmMonitorPanel extends IndicatorSetModel
{
    final AlarmStatusModel sensorModel;
    final EventBindingSource alarmService;

    public AlarmMonitorPanel(final String name,
            final EventBindingSource alarmService, final AlarmStatusModel sensorModel,
            final NamedStateHolder bar)
    {
        super(bar);

        // The static helpers dereference both collaborators without further checks, so they are
        // required here.
        Preconditions.requireNonNull(alarmService, sensorModel);

        setAlwaysAvailable();

        this.sensorModel = sensorModel;
        this.alarmService = alarmService;

        addServiceDependencies(sensorModel, true);
        addServiceDependencies(alarmService, true);
        addMonitoredModel(this.sensorModel);
    }

    protected final ConditionCheck createAlarmEvent(final EventOID id,
            final boolean undefinedState)
    {
        return new ConditionCheck(this, id, undefinedState);
    }

    protected final void onMonitoredModelChange(final ParameterEvent event)
    {
        refreshState();
    }

    /**
     * True when either the alarm service or the sensor model reports itself unavailable; false
     * only when both are available.
     */
    static boolean isServiceUnavailable(final AlarmMonitorPanel panel)
    {
        if (panel.alarmService.isServiceAvailable() && panel.sensorModel.isServiceAvailable())
        {
            return false;
        }
        return true;
    }

    static boolean hasAlarmDefinition(final AlarmMonitorPanel panel, final EventOID id)
    {
        if (panel.alarmService.findAlarmDefinition(id) != null)
        {
            return true;
        }
        return false;
    }

    static boolean isAlarmActive(final AlarmMonitorPanel panel, final EventOID id)
    {
        final AlarmDescriptor definition = panel.alarmService.findAlarmDefinition(id);

        // With assertions enabled a missing definition throws AssertionError; without them the
        // alarm is reported as not raised.
        if (definition == null)
        {
            assert false : new StringBuffer().append("An alarm definition cannot be found for event OID ")
                    .append(id).toString();
            return false;
        }

        // The sensor model fills in this query entry, and its raised flag becomes the result.
        final AlarmEntry query = new AlarmEntry(definition, null);
        panel.sensorModel.evaluate(query);
        return query.isRaised();
    }

    /**
     * The state of the input of the zero-based index as an LED: lit while its on-event (the
     * PRIMARY indicator) is raised.
     */
    public final javax.swing.Icon getState(final int index)
    {
        return led(isLit(index, wmt.common.framework.IndicatorType.PRIMARY));
    }

    /**
     * The LED of the input's off-event (its SECONDARY indicator), for the selector column.
     */
    public final javax.swing.Icon getSelectorEntry(final int index)
    {
        return led(isLit(index, wmt.common.framework.IndicatorType.SECONDARY));
    }

    /**
     * Maps lit to the active LED icon and unlit to the inactive one.
     */
    private static javax.swing.Icon led(final boolean lit)
    {
        return (lit ? wmt.common.gui.utilities.ActionIcons.ledActiveIcon : wmt.common.gui.utilities.ActionIcons.ledInactiveIcon).getIcon();
    }
}
