package unnamed;

/**
 * Keeps a circuit table consistent: when run, conflicting rows are removed and the port ranges
 * of the remaining circuits are renumbered.
 */
final class CircuitValidator implements Notifiable {
    private final CircuitConfigEditor editor;

    CircuitValidator(portal.publishers.TablePublisher circuits) {
        this.editor = new CircuitConfigEditor(circuits);
    }

    public final void call() {
        editor.refresh();
    }
}
