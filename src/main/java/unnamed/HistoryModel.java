package unnamed;

import portal.publishers.Snapshot;

/**
 * A bounded history of recorded values that observers watch.
 */
public interface HistoryModel {

    /** Records a value with the snapshot it came from. */
    void record(Object value, Snapshot snapshot);

    /** @return The number of values held. */
    int size();

    /** @return The value at the index. */
    Object get(int index);

    /** Forgets all values. */
    void reset();

    void addObserver(ChangeHandler handler);

    void removeObserver(ChangeHandler handler);
}
