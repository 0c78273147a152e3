package unnamed;

import javax.swing.JPanel;

/**
 * Lays the circuits out again when the ports change: the container is validated anew, which runs
 * the layout, and repainted.
 */
final class LayoutUpdateListener implements Notifiable
{
    private final CircuitLayoutManager owner;

    LayoutUpdateListener(CircuitLayoutManager owner)
    {
        this.owner = owner;
    }

    public final void onChange()
    {
        JPanel panel = owner.context.getPanel();
        panel.revalidate();
        panel.repaint();
    }
}
