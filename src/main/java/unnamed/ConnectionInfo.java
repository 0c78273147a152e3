package unnamed;

import java.net.InetSocketAddress;

/**
 * Describes a reachable terminal for display and for connecting.
 */
public interface ConnectionInfo
{
    wmt.common.framework.PhysicalComponent[] getComponents();
    String getTerminalName();
    String getSiteName();
    String getDescription();
    String getIpAddress();
    InetSocketAddress getSocketAddress();
}
