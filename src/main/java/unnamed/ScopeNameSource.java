package unnamed;

import portal.publishers.Constant;
import portal.publishers.Publisher;

/**
 * The two names of a scope's component: its id (such as the module type and index) and the
 * display name of its context.
 */
final class ScopeNameSource
{
    private final Scope scope;

    ScopeNameSource(Scope scope)
    {
        this.scope = scope;
    }

    public final Publisher primaryName()
    {
        return new ContextComponentPublishers(scope).build();
    }

    public final Publisher secondaryName()
    {
        return new Constant(scope.getFramework().getDisplayName());
    }
}
