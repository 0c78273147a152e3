package wmt.radiodist.sensormodels;

import unnamed.IntValue;

/**
 * Places sample slots against the key of the sample last read.
 */
public interface SampleComparator {
    /** @return below 0, 0 or above 0 as the slot comes before, at or after the key. */
    int compareWithSample(IntValue sensorKey, int slotId);

    /** @return the key to start reading from. */
    IntValue newKey();
}
