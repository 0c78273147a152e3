package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * A model of primary and secondary diagnostic control states, one entry per tributary.
 */
public interface ValueList extends ServiceAvailability
{
    /** @return The number of entries. */
    int size();

    DiagnosticControlState get(int index);

    void set(int index, DiagnosticControlState state);

    DiagnosticControlState getSecondary(int index);

    void setSecondary(int index, DiagnosticControlState state);

    void clear();
}
