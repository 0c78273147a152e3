package wmt.radiodist.sensormodels;

import unnamed.IntValue;
import unnamed.Transaction;

/**
 * The model a PollController polls: it adds the objects of each request to the transaction and
 * takes the values of the replies.
 */
public interface PollOwner {

    /** Adds the objects of a paged request that starts after the given key. */
    void addRequestObjects(Transaction transaction, IntValue key);

    /** Adds the objects of a single update request. */
    void addUpdateObjects(Transaction transaction);

    /** Told once when a poll has read everything. */
    void onPollComplete();

    /** Takes the values of a reply, in the order they were requested. */
    void onValuesReceived(Object[] values);
}
