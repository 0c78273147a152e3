package portal.publishers;

/**
 * A number publisher seen as a flag through a {@link ThresholdTest}.
 */
public final class ThresholdPublisher extends TransformedPublisher
{
    public ThresholdPublisher(Publisher source, ThresholdTest test)
    {
        super(source, test);
    }
}
