package wmt.common.app;

/**
 * Told of the terminals that server discovery finds.
 */
public interface FinderListener {

    /** A terminal answered. */
    void onServerFound(HostEntry entry);

    /** Discovery could not run. */
    void onFailed();
}
