package unnamed;

/**
 * Updates the arrow panel's colour and repaints it when its value changes.
 */
final class RefreshRunnable implements Notifiable
{
    private final ArrowPanel panel;

    RefreshRunnable(ArrowPanel panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        ArrowPanel.access$700(panel);
        panel.repaint();
    }
}
