package wmt.radiodist.sensormodels;

/**
 * Something that can be put back to its starting state.
 */
interface ResetTarget {
    void reset();
}
