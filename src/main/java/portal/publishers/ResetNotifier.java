/*
 * Notifiable that answers each change notification by firing the change event of its table's
 * RowView.
 */
package portal.publishers;

import unnamed.Notifiable;

final class ResetNotifier implements unnamed.Notifiable {
    private PublishedTable table;

    ResetNotifier(PublishedTable c) {
        table = c;
    }

    public final void onChange() {
        ResetNotifier i = this;
        i.pending = true;
        if (i.pending) {
            i.pending = false;
            i.table.rowView.fireChanged();
        }
    }

    private boolean pending;

}
