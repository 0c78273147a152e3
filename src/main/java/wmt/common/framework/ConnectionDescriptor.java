package wmt.common.framework;

/**
 * Provides information for a connection's capabilities and capacity.
 *
 */
public interface ConnectionDescriptor
{
    /**
     * Describes one connection's availability, type, protection options and DAC port count.
     */
    boolean isAvailable();

    BitRateType getConnectionType();

    ContextId getPrimaryContextId();

    ProtectionType[] getPossibleProtectionTypes();

    ProtectionType getProtectionType();

    ModuleType getType();

    int getDacConnectionPortCount();
}
