package unnamed;

/**
 * The texts of the two answer buttons of a confirmation dialog.
 */
final class DialogOptions {
    static final String ACCEPT = AttributeKeys.YES_TEXT.get(false);
    static final String DECLINE = AttributeKeys.NO_TEXT.get(false);

    private DialogOptions() {
    }
}
