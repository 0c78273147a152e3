package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * A model of the performance rows of the tributaries, looked up by tributary row.
 */
public interface TributaryPerformanceModel extends ServiceAvailability {

    /** Returns the performance rows of a tributary row. */
    Object getRows(int row);
}
