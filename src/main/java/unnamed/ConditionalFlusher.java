package unnamed;

/**
 * Runs when the node's model changes: the node's publisher takes the node's new value (its zero or
 * non-zero value), so its listeners hear of a change; without a model value it is reset.
 */
final class ConditionalFlusher implements Notifiable {
    private final ExpressionNode node;

    ConditionalFlusher(ExpressionNode node) {
        this.node = node;
    }

    public final void call() {
        if (node.model.getValue() == null) {
            node.publisher.reset();
        } else {
            node.publisher.setValue(node.getValue());
        }
    }
}
