package wmt.common.components;

/**
 * Starts the worker for a new configuration only when none is running; puts arriving while it runs
 * are dropped.
 */
public final class ModelRunner implements EntryListener {

    private ConfigFileWorker worker = new ConfigFileWorker();

    @Override
    public final void put(String id, Payload newConfigurationSet) {
        if (!this.worker.isAlive()) {
            this.worker.begin(id, newConfigurationSet);
        }
    }

    @Override
    public final void clear() {
        // Only queries the worker; a running worker is not stopped.
        this.worker.isAlive();
    }
}
