/*
 * On each update, clears the owner's host shapes and, if the source has a value, adds that list of
 * shapes back. The host thus holds only the latest list, or no shapes when there is no value.
 */
package portal.diagnostics.ethernet;

import java.util.List;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class RefreshListener implements Notifiable {

    private SelectionHandler owner;
    private Publisher source;

    RefreshListener(SelectionHandler control, Publisher secondary)
    {
        this.owner = control;
        this.source = secondary;
    }


    public void onUpdate() {
        owner.host.clearShapes();

        if (source.hasValue()) {
            owner.host.addShapes((List)source.getValue());
        }
    }
}
