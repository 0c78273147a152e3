/*
 * Runs once: if the finder has an install address and its version file can be reached, that
 * address is reported to the finder's listeners as a host.
 */
package wmt.common.app;

final class MaintenanceTask implements Runnable
{
    private ServerFinder finder;

    MaintenanceTask(ServerFinder serverFinder)
    {
        finder = serverFinder;
    }

    public final void run()
    {
        if( finder.installDir != null && finder.checkVersionFile(finder.installDir))
        {
            finder.notifyServerFound(new HostEntry(finder.installDir.toString(), null, null));
        }
    }
}
