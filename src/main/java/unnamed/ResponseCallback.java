package unnamed;

/**
 * Hands the reply to a scope request on to its handler.
 */
final class ResponseCallback implements ReplyListener
{
    private final AsyncCallHandler handler;

    ResponseCallback(AsyncCallHandler handler)
    {
        this.handler = handler;
    }

    public final void handleValue(StateChangeEvent event)
    {
        Transaction transaction = event.getController();
        if (transaction == null && event.getSource() instanceof Stateful) {
            transaction = ((Stateful) event.getSource()).getState();
        }
        AsyncCallHandler.handleResponse(handler, transaction);
    }
}
