package unnamed;

/**
 * Tells each handler of a scroll button panel the panel's current selection.
 */
final class SelectionChangeNotifier implements ValueSink {

    private final ScrollButtonPanel panel;

    SelectionChangeNotifier(ScrollButtonPanel panel) {
        this.panel = panel;
    }

    public final void accept(Object handler) {
        ((Handler) handler).handle(panel.selection);
    }
}
