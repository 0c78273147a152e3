package unnamed;

/**
 * Handles the replies to the load requests of a remote data loader: a rejected reply is reported
 * and ends the load; a good one hands its values to the loader, which then sends its next request
 * or completes. A reply that is not a data reply ends the load with a no-response message.
 */
final class ModelEventHandler implements ReplyListener
{
    private final RemoteDataLoader loader;

    ModelEventHandler(RemoteDataLoader loader)
    {
        this.loader = loader;
    }

    public final void handleValue(StateChangeEvent event)
    {
        if (event.getIndex() != 0) {
            RemoteDataLoader.addNoResponseMessage(loader);
            loader.complete();
            return;
        }
        Transaction transaction = event.getController();
        // Status 33 (no further instance) ends a GET_NEXT walk (modes 1 and 2); it is no error.
        // The loader checks the rows it received (onPrepare) before the load completes.
        if (loader.mode != 0 && transaction.isStatusSet(33)) {
            if (!loader.finished) {
                loader.onPrepare();
                loader.complete();
            }
            return;
        }
        if (!transaction.allStatusesIn(loader.visibleColumns)) {
            RemoteDataLoader.handleErrorResponse(loader, transaction);
            loader.complete();
            return;
        }
        // A loader that already finished takes no further data.
        if (loader.finished) {
            return;
        }
        loader.onResult(transaction.toEntryArray());
        if (!loader.finished) {
            RemoteDataLoader.continueLoad(loader, false);
        }
    }
}
