package portal.ui.widgets;

import unnamed.Notifiable;

/**
 * Updates a list editor's buttons and table when its bound list changes.
 */
final class OwnerCallback implements Notifiable {
    private final ListEditorWidget widget;

    OwnerCallback(ListEditorWidget widget) {
        this.widget = widget;
    }

    public void update() {
        ListEditorWidget.updateControls(widget);
    }
}
