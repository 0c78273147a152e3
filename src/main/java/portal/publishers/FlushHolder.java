package portal.publishers;

/**
 * A target publisher that is flushed through a {@link ConditionalFlush} whenever the source
 * changes, as long as the source is bound.
 */
final class FlushHolder
{
    private final Publisher source;
    final FlagPublisher target;

    FlushHolder(Publisher source, FlagPublisher target)
    {
        this.source = source;
        this.target = target;
        source.addListener(new ConditionalFlush(this));
    }

    final boolean isBound()
    {
        return source.isBound();
    }
}
