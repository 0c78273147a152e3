package unnamed;

/**
 * Turns the capability result held by the first publisher into its tool tip text.
 */
final class ToolTipExtractor implements portal.publishers.ExpressionFunction
{
    ToolTipExtractor(PanelBindings owner)
    {
    }

    public final Object evaluate(final portal.publishers.Publisher[] array)
    {
        return ((CapabilityResult) array[0].getValue()).getToolTip();
    }
}
