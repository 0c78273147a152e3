package unnamed;

/**
 * Tells one listener of an auto-complete field that a selection was committed.
 */
final class SelectionCommittedNotifier implements ValueSink {

    private final AutoCompleteField field;

    SelectionCommittedNotifier(AutoCompleteField field) {
        this.field = field;
    }

    public final void accept(Object listener) {
        ((Notifiable) listener).invoke();
    }

    public String toString() {
        return "SelectionCommittedNotifier " + field.getName();
    }
}
