package unnamed;

/**
 * The remove action of the options table: the levels of the rows left are counted again, so the
 * levels of removed rows are free once more.
 */
final class CallbackAdapter implements Notifiable {
    private final AlarmOptionsPanel owner;

    CallbackAdapter(AlarmOptionsPanel owner) {
        this.owner = owner;
    }

    public final void invoke() {
        owner.rebuildLevels();
    }
}
