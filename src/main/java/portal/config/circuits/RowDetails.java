package portal.config.circuits;

import java.util.List;

import portal.publishers.Row;

/**
 * The details of a circuit editor row: the messages that {@link CircuitAllocator} puts in its
 * messages column.
 */
final class RowDetails
{
    private RowDetails()
    {
    }

    /** True when the row holds more than the given number of messages. */
    static boolean hasDetails(Row row, int count)
    {
        return ((List) row.get(CircuitAllocator.messagesKey)).size() > count;
    }
}
