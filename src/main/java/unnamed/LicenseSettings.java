package unnamed;

import wmt.common.framework.NamedModel;

/**
 * The network settings of an interface: DHCP, gateway and broadcast address, the table of
 * addresses, and the result of checking them.
 */
public interface LicenseSettings extends NamedModel
{
    void setDhcpEnabled(boolean enabled);

    boolean isDhcpEnabled();

    void setGateway(IpAddress value);

    IpAddress getGateway();

    void setBroadcast(IpAddress value);

    IpAddress getBroadcast();

    HolderChangeTracker getTableModel();

    /** @return The first problem found by {@link #validateSettings}, or null when valid. */
    String getErrorMessage();

    boolean isValid();

    /** Checks the settings; the result is read with {@link #isValid} and {@link #getErrorMessage}. */
    void validateSettings();
}
