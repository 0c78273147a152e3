/*
 * Exposes a SensorComponentPanel's sensor pair and six ProtectionMode values, reading through the
 * panel on every call so results follow whatever models it holds at that moment. Three come from
 * its sensorModel (low limit, isEnabled2, alarm limit) and three from its dataModel, where
 * quaternary, alternate and fallback map to that model's secondary, tertiary and primary.
 */
package wmt.common.components;

import unnamed.ProtectionMode;

public class ModelAccessor
{
    final SensorComponentPanel context;

    public wmt.common.framework.ProtectedPair getContext()
    {
        return context.sensor;
    }

    public ProtectionMode getPrimaryModel()
    {
        return context.sensorModel.getLowLimit();
    }

    public ProtectionMode getSecondaryModel()
    {
        return context.sensorModel.isEnabled2();
    }

    public ProtectionMode getTertiaryModel()
    {
        return context.sensorModel.getAlarmLimit();
    }

    public ProtectionMode getQuaternaryModel()
    {
        return context.dataModel.getSecondaryModel();
    }

    public ProtectionMode getAlternateModel()
    {
        return context.dataModel.getTertiaryModel();
    }

    public ProtectionMode getFallbackModel()
    {
        return context.dataModel.getPrimaryModel();
    }

    ModelAccessor(SensorComponentPanel context)
    {
        this.context = context;
    }
}
