/*
 * Task that, when run, has the circuit panel publish its circuits.
 */
package unnamed;

final class PanelRefreshTask implements Task {
    private CircuitListPanel circuitPanel;

    PanelRefreshTask(CircuitListPanel panel) {
        circuitPanel = panel;
    }

    public final void run() {
        circuitPanel.publishCircuits();
    }

}
