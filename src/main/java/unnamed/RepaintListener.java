package unnamed;

/**
 * Listener that simply causes the bar to be repainted whenever it is notified.
 */
final class RepaintListener implements Handler {

    private SegmentedBar target;

    /**
     * Constructor.
     * 
     * @param sb
     *            The bar to repaint when an event occurs.
     */
    RepaintListener(SegmentedBar sb) {
        target = sb;
    }

    public final void handle(Interval interval) {
        // The interval argument is ignored; every notification triggers a full repaint of the bar.
        target.repaint();
    }
}
