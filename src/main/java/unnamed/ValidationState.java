package unnamed;

import wmt.common.framework.NamedModel;

/**
 * A model of an on/off setting of the device that views validate against: whether it is set, active
 * and connected.
 */
public interface ValidationState extends NamedModel
{
    /** @return Whether the setting is switched on. */
    boolean isSet();

    /** @return Whether the function the setting controls is active. */
    boolean isActive();

    /** @return Whether the connection the setting needs is up. */
    boolean isConnected();
}
