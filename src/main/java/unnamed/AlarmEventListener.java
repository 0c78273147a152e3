/*
 * Handles a reply for a RemoteDataLoader. At index 0 the event's transaction is checked against
 * the loader's visible columns. Its entries then go to onDataReceived, and the load is resumed,
 * continued or left as finished. A failed check, or any other index, reports a message and
 * completes the loader.
 */
package unnamed;

final class AlarmEventListener implements ReplyListener {

    private RemoteDataLoader loader;

    AlarmEventListener(final RemoteDataLoader task) {
        loader = task;
    }

    public final void handleValue(final StateChangeEvent evt) {
        if (evt.getIndex() == 0) {
            final Transaction args = evt.getController();
            if (!args.allStatusesIn(loader.visibleColumns)) {
                RemoteDataLoader.handleErrorResponse(loader, args);
                loader.complete();
                return;
            }
            loader.onDataReceived(args.toEntryArray());
            if (RemoteDataLoader.isCancelled(loader) && !loader.finished) {
                RemoteDataLoader.resumeRequest(loader);
                return;
            }
            if (loader.finished) {
                return;
            } else {
                RemoteDataLoader.continueLoad(loader, true);
                return;
            }
        } else {
            RemoteDataLoader.addNoResponseMessage(loader);
            loader.complete();
            return;
        }
    }
}
