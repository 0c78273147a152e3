package unnamed;

/**
 * Options handed to the {@link DataLoader} of a published table; the table passes them on
 * unread.
 */
public final class LoaderOptions {
}
