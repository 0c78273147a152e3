/*
 * Starts a background fetch of an entry into a data sink on a fresh AsyncFetcher, but only when
 * the previous worker is no longer alive; while one is still running, put drops the request.
 */
package wmt.common.components;

public final class AsyncDispatcher implements EntryListener {
    private AsyncFetcher worker = new AsyncFetcher();

    public final void put(String entryLabel, DataSink outlet) {
        if (!worker.isAlive()) {
            worker = new AsyncFetcher();
            worker.fetchAsync(entryLabel, outlet);
        }
    }

    public final void clear() {
        worker.isAlive();
    }
}
