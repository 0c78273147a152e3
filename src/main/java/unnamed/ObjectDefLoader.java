package unnamed;

import portal.publishers.IndexPublisher;
import syviza.definition.EthernetInternalPriority;

/**
 * Sets every entry of a priority table to its default: the entries are spread evenly over the
 * four internal priorities, lowest first (8 entries give 0, 0, 1, 1, 2, 2, 3, 3).
 */
final class ObjectDefLoader implements Notifiable {
    private final IndexPublisher rows;

    ObjectDefLoader(DeviceConfigPanel owner, IndexPublisher rows) {
        this.rows = rows;
    }

    public final void execute() {
        int count = rows.getRowCount();
        for (int i = 0; i < count; i++) {
            rows.setValue(i, IndexPublisher.DEFAULT, EthernetInternalPriority.internalPriorityMode.lookupOrInvalid(i * 4 / count));
        }
    }
}
