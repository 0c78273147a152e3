package wmt.common.app;

/**
 * Keys of the client properties kept in {@link AppPreferences}.
 */
public final class PropertyKeys {
    /** The directory last used in a file chooser. */
    public static final AppState FileChooserLocation = new AppState("FileChooserLocation");

    private PropertyKeys() {
    }
}
