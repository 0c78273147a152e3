package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Shows a label widget's value through its format, or the greyed placeholder while the value is
 * not available.
 */
final class StatusUpdater implements Notifiable {
    private final LabelWidget widget;
    private final Publisher value;

    StatusUpdater(LabelWidget widget, Publisher value) {
        this.widget = widget;
        this.value = value;
    }

    public void update() {
        if (!value.hasValue()) {
            widget.showPlaceholder();
            return;
        }
        widget.label.setEnabled(true);
        widget.label.setText(widget.format.format(value.getValue()));
    }
}
