package wmt.radiodist.sensormodels;

import unnamed.IntValue;

/**
 * Decides from the key last read whether a poll should go on: compares the key against a limit.
 */
public interface ValueComparison {
    /** @return above 0 to read more, 0 when done, below 0 to start again from a new key. */
    int compare(IntValue value, int comparand);

    /** @return the key a poll starts from. */
    IntValue createComparisonKey();
}
