/*
 * Exposes a TerminalApp through the Locatable and AddressableSource interfaces by forwarding to
 * its screen address and to its static logger item.
 */
package wmt.common.app;

import unnamed.IpAddress;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedItem;
import wmt.common.framework.Updatable;

final class AppContextAdapter implements Locatable, AddressableSource
{
    private TerminalApp owner;

    AppContextAdapter(TerminalApp terminal)
    {
        owner = terminal;
    }

    /**
     * The owner's getScreen result is read again on each call.
     */
    public final IpAddress getAddress()
    {
        return owner.getScreen();
    }

    public final void addListener(Updatable updatable)
    {
    }

    public final NamedItem getLocation()
    {
        return TerminalApp.logger;
    }
}
