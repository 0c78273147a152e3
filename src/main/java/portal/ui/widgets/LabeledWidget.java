package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Publisher;

/**
 * Input widget with its own label, bound to one publisher or to a pair.
 */
public interface LabeledWidget extends Widget {
    /** Binds the widget to the publisher of its value. */
    void bindTo(Publisher source);

    /** Binds the widget to its value publisher and to a second publisher it also follows. */
    void bindPair(Publisher source, Publisher secondary);

    /** Turns the input off. */
    void disable(boolean disabled);

    void setTooltip(String tooltip);

    /** @return The maximum input length, 0 for none. */
    int getCode();

    /** @return The label component. */
    JComponent getComponent3();
}
