/*
 * Orders a slot number against the first int of a sensor key: slot 3 against key 5 gives -1, slot
 * 5 gives 0, and slot 7 gives 1.
 */
package wmt.radiodist.sensormodels;

import unnamed.IntValue;

public final class SampleOrdering implements SampleComparator {
    public final int compareWithSample(IntValue sensorKey, int slotId) {
        int id;
        try {
            id = sensorKey.getInt(0);
        } catch (IllegalArgumentException e) {
            id = 0;
        }

        if (slotId < id) {
            return -1;
        } else if (slotId > id) {
            return 1;
        } else {
            return 0;
        }
    }

    public final IntValue newKey() {
        return new IntValue(0);
    }
}
