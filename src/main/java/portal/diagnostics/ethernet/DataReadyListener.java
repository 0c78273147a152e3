/*
 * Notification handler that, when its publisher holds a value, passes that value as an int to the
 * owner's queryStateChanged; an update without a value is ignored.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.Decimal;

final class DataReadyListener implements Notifiable {

    private Publisher publisher;
    private DetailsControl owner;

    DataReadyListener( DetailsControl control, Publisher source)
    {
        this.owner = control;
        this.publisher = source;
    }

    public void onUpdate() {

        if (publisher.hasValue()) {
            owner.queryStateChanged (((Decimal)publisher.getValue()).intValue());
        }
    }
}
