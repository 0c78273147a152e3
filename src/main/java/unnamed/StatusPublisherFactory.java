package unnamed;

import portal.publishers.Publisher;

import wmt.common.framework.ContextId;

/**
 * Publishers of the status shown for a component: the highest severity of its active alarms
 * (CLEARED when none).
 */
public final class StatusPublisherFactory
{
    private final Scope scope;

    /** @param scope The component's scope. */
    public StatusPublisherFactory(Scope scope)
    {
        this.scope = scope;
    }

    /** @return A publisher of the component's status, an {@link wmt.common.framework.AlarmSeverity}. */
    public Publisher create()
    {
        return EventRouter.createMerged(scope);
    }

    /** @return A publisher of the status of the indoor unit of a scope. */
    public static Publisher createIdu(Scope scope)
    {
        return new StatusPublisherFactory(scope.withFramework(ContextId.IDU)).create();
    }
}
