package unnamed;

/**
 * Told when a circuits panel's selection or content changes.
 */
public interface CircuitPanelListener {
    void panelChanged();
}
