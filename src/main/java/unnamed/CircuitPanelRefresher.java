/*
 * A Notifiable that, on each call, passes its CircuitPanel to CircuitPanel.access$700.
 */
package unnamed;

final class CircuitPanelRefresher implements Notifiable
{
    private CircuitPanel panel;
    
    CircuitPanelRefresher(CircuitPanel panel) {
        this.panel = panel;
    }

    public final void call() {
        CircuitPanel.access$700(panel);
    }
}
