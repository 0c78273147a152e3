package wmt.common.app;

/**
 * Told how far a transfer has got, and when it is done.
 */
public interface ProgressListener {
    /** The transfer has done the given percentage, 0 to 100. */
    void onProgress(int percent);

    /** The transfer is done. */
    void onComplete();
}
