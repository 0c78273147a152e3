package wmt.radiodist.sensormodels;

import unnamed.ContextIdentifier;
import unnamed.Transaction;

import wmt.common.framework.ControlTimerState;

/**
 * Ties one control of a sensor to the objects it is read from: adds their requests to a
 * transaction and turns the reply into the control's state.
 */
public interface Binding {
    /** Adds the requests of the objects to the transaction. */
    void addRequests(Transaction transaction, ContextIdentifier identifier);

    /** @return the control's state found in the reply entries. */
    ControlTimerState toState(Object[] values);
}
