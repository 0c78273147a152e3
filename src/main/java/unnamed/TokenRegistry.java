package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The tokens of the long operations (such as a software transfer) that are running now.
 */
public final class TokenRegistry
{
    private static final Set tokens = new LinkedHashSet();

    private TokenRegistry()
    {
    }

    public static synchronized void register(NamedToken token)
    {
        tokens.add(token);
    }

    public static synchronized void unregister(NamedToken token)
    {
        tokens.remove(token);
    }
}
