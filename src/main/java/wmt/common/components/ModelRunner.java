/*
 * Starts a background AsyncFetcher for the given id and sink only once the previous fetcher has
 * finished; requests that arrive while one is running are dropped.
 */
package wmt.common.components;

public final class ModelRunner implements EntryListener {

    private AsyncFetcher worker = new AsyncFetcher();

    @Override
    public final void put(String id, DataSink newConfigurationSet) {
        if (!this.worker.isAlive()) {
            this.worker = new AsyncFetcher();
            this.worker.fetchAsync(id, newConfigurationSet);
        }
    }

    @Override
    public final void clear() {
        this.worker.isAlive();
    }
}
