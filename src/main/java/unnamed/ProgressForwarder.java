package unnamed;

import wmt.common.app.ProgressListener;

/**
 * Passes the progress of a download on to the connection's listeners.
 */
final class ProgressForwarder implements ProgressListener {

    private final ApplianceConnection connection;

    ProgressForwarder(ApplianceConnection connection) {
        this.connection = connection;
    }

    public final void onProgress(int percent) {
        connection.notifyProgress(percent);
    }

    public final void onComplete() {
        connection.notifyListeners();
    }
}
