package unnamed;

/**
 * When the alarm pair publisher changes, selects all alarm rows if automatic selection is on.
 */
final class RowSelectionSource implements Notifiable
{
    private final AlarmHistoryPanel panel;
    private final portal.publishers.Publisher publisher;

    RowSelectionSource(AlarmHistoryPanel panel, portal.publishers.Publisher publisher)
    {
        this.panel = panel;
        this.publisher = publisher;
    }

    public final void update()
    {
        panel.selectAllAlarms(publisher);
    }
}
