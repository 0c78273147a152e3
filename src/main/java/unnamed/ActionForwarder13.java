package unnamed;

/**
 * Runs the batch's completion callback once the reply shows its transaction finished.
 */
final class ActionForwarder13 implements VxListener {
    private final Callback2 callback;
    private boolean done;

    ActionForwarder13(RequestBatch batch, Callback2 callback) {
        this.callback = callback;
    }

    public final void handleValue(StateChangeEvent event) {
        Transaction transaction = event.getController();
        // Only the first reply of a finished transaction runs the callback.
        if (!done && (transaction == null || transaction.isFinished())) {
            done = true;
            callback.invoke();
        }
    }
}
