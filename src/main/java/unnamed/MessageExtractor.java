package unnamed;

/**
 * Turns the capability result held by the first publisher into its message text.
 */
final class MessageExtractor implements portal.publishers.ExpressionFunction
{
    MessageExtractor(PanelBindings owner)
    {
    }

    public final Object evaluate(final portal.publishers.Publisher[] array)
    {
        return ((CapabilityResult) array[0].getValue()).getMessage();
    }
}
