package unnamed;

/**
 * Rebuilds the status panel's text and action button when one of its publishers changes.
 */
final class StatusRefresh implements Notifiable
{
    private final FieldStatusPanel panel;

    StatusRefresh(FieldStatusPanel panel)
    {
        this.panel = panel;
    }

    public final void execute()
    {
        FieldStatusPanel.access$800(panel);
    }
}
