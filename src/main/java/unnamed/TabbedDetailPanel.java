package unnamed;

/**
 * The model keys shared by the tabbed detail pages: the session of the terminal (first page) and
 * the logical component shown (second page).
 */
public final class TabbedDetailPanel
{
    /** The managed session. */
    public static final ModelDescriptor FIRST_PAGE = new ModelDescriptor(ComponentId.MANAGED_SESSION, ProtectionType.LEVEL_A);

    /** The logical component, as HistoryPeriodSelectorFactory and ConnectionFactory read it. */
    public static final ModelDescriptor SECOND_PAGE = new ModelDescriptor(ComponentId.logicalComponentInfoModel, ProtectionType.LEVEL_B);

    private TabbedDetailPanel()
    {
    }
}
