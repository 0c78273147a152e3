/*
 * Receives the outcome of a download into an HttpResource: bytes become its data, a string becomes
 * its error, and either way loading ends and its listeners are notified.
 */
package unnamed;

import wmt.common.components.DataSink;

final class DownloadResultSink implements DataSink {

    private HttpResource model;

    DownloadResultSink(HttpResource httpResource) {
        model = httpResource;
    }

    public final void accept(byte[] bytes) {
        model.data = bytes;
        model.loading = false;
        model.notifyModelChangeListeners();
    }

    public final void accept(String error) {
        model.error = error;
        model.loading = false;
        model.notifyModelChangeListeners();
    }
}
