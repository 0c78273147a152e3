package unnamed;

/**
 * Made once when {@link XpicPanel} is loaded; the panel keeps no state of it and reads nothing from
 * it, so making it has no further effect.
 */
final class XpicPanelInitializer
{
    XpicPanelInitializer()
    {
    }
}
