package unnamed;

final class ModelRefreshListener2 implements Callback2
{
    private CircuitPanel panel;
    
    ModelRefreshListener2(CircuitPanel panel) {
        this.panel = panel;
    }

    /**
     * Refreshes the circuit panel through its synthetic accessor.
     */
    public final void call() {
        CircuitPanel.access$700(panel);
    }
}
