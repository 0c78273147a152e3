package unnamed;

/**
 * Tells one listener of an auto-complete field that a selection was committed.
 */
final class ValueVisitor implements ValueSink {

    private final AutoCompleteField field;

    ValueVisitor(AutoCompleteField field) {
        this.field = field;
    }

    public final void accept(Object listener) {
        ((Callback2) listener).invoke();
    }

    public String toString() {
        return "ValueVisitor " + field.getName();
    }
}
