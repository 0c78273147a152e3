package wmt.common.components;

import unnamed.ProtectionMode;

/**
 * Exposes the channel and data models of a SensorComponentPanel as protection modes; the first
 * three read the sensor model, the last three the data model.
 */
public class ModelAccessor
{
    final SensorComponentPanel context;

    public wmt.common.framework.ProtectedPair getContext()
    {
        return context.sensor;
    }

    public ProtectionMode getPrimaryModel()
    {
        return context.sensorModel.getPrimaryMode();
    }

    public ProtectionMode getSecondaryModel()
    {
        return context.sensorModel.getSecondaryMode();
    }

    public ProtectionMode getTertiaryModel()
    {
        return context.sensorModel.getTertiaryMode();
    }

    public ProtectionMode getQuaternaryModel()
    {
        return context.dataModel.getQuaternaryMode();
    }

    public ProtectionMode getAlternateModel()
    {
        return context.dataModel.getAlternateMode();
    }

    public ProtectionMode getFallbackModel()
    {
        // Reads the primary mode of the data model, not the sensor model, so it differs from
        // getPrimaryModel.
        return context.dataModel.getPrimaryMode();
    }

    ModelAccessor(SensorComponentPanel context)
    {
        this.context = context;
    }
}
