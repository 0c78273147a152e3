package unnamed;

/**
 * Runs the batch's completion callback once the reply to its transaction arrives, whatever its
 * status, and tells the batch when the device refused a value it set (a non-zero object flag).
 */
final class BatchReplyListener implements ReplyListener {
    private final RequestBatch batch;
    private final Notifiable callback;
    private boolean done;

    BatchReplyListener(RequestBatch batch, Notifiable callback) {
        this.batch = batch;
        this.callback = callback;
    }

    public final void handleValue(StateChangeEvent event) {
        // Only the first reply runs the callback (isFinished means an error status: a reply that
        // went through did not complete the batch).
        if (!done) {
            done = true;
            Transaction reply = event.getController();
            if (reply != null && reply.hasFailures()) {
                batch.refused = true;
                System.out.println("Refused: " + reply);
            }
            callback.invoke();
        }
    }
}
