package unnamed;

/**
 * Tells the binding's listeners that its model has changed once the binder's fetch has ended.
 */
final class NodeRefresher implements TaskCallback
{
    private final FrameworkModelPublisher owner;

    NodeRefresher(FrameworkModelPublisher binding)
    {
        owner = binding;
    }

    public final void handleEvent(NamedEvent event)
    {
        owner.listeners.fireChanged();
    }
}
