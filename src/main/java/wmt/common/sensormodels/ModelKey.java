/*
 * Value key made of a physical location and two ModelRange values. equals and hashCode cover all
 * three, so it can key hash maps, and the fields have no setters after construction.
 */
package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.PhysicalLocation;

public final class ModelKey {

    public final PhysicalLocation getModel() {
        return model;
    }

    public final ModelRange getSensorType() {
        return sensorType;
    }

    public final ModelRange getChannel() {
        return channel;
    }

    public final boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        ModelKey key = (ModelKey)o;
        if(!sensorType.equals(key.sensorType))
            return false;
        if(!channel.equals(key.channel))
            return false;
        return model.equals(key.model);
    }

    public final int hashCode() {
        int result = model.hashCode();
        // Combines the three hashes with multiplier 29: hashes 1, 2 and 3 give (1*29+2)*29+3 =
        // 902.
        result = 29 * result + sensorType.hashCode();
        result = 29 * result + channel.hashCode();
        return result;
    }

    public ModelKey(PhysicalLocation location, ModelRange typeRange, ModelRange channelRange) {
        // Nulls are rejected here, so equals and hashCode need no null checks.
        Preconditions.requireNonNull(location, typeRange, channelRange);
        model = location;
        sensorType = typeRange;
        channel = channelRange;
    }

    private PhysicalLocation model;
    private ModelRange sensorType;
    private ModelRange channel;
}
