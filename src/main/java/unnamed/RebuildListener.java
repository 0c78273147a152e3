package unnamed;

/**
 * Lays the column grid out again when the mode, the root output, the flags or the types change.
 */
final class RebuildListener implements Notifiable
{
    private final ColumnLayoutPanel panel;

    RebuildListener(ColumnLayoutPanel panel)
    {
        this.panel = panel;
    }

    public final void update()
    {
        panel.rebuild();
    }
}
