package unnamed;

/**
 * When the panel's link end changes, binds the value field again to the scope's publisher pair.
 */
final class ValueFieldUpdater implements Notifiable
{
    private final XpicPanel panel;

    ValueFieldUpdater(XpicPanel panel)
    {
        this.panel = panel;
    }

    public final void execute()
    {
        XpicPanel.bindPrimaryPair(panel, panel.context);
    }
}
