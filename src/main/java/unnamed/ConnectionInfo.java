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
    /** The release, old and new versions and release file sent with a load-and-activate. */
    String getRelease();
    String getOldVersion();
    String getNewVersion();
    String getReleaseFileName();
    /** The file server the terminal loads the release from. */
    InetSocketAddress getFileServerAddress();
}
