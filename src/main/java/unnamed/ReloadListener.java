package unnamed;

/**
 * Tells the composite source's dependency listeners when a dependency of either child changes.
 */
final class ReloadListener implements Notifiable
{
    private final CompositeSource owner;

    ReloadListener(CompositeSource owner)
    {
        this.owner = owner;
    }

    public final void call()
    {
        owner.firstPublisher.update();
    }
}
