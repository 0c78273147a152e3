/*
 * Routes replies for the owner's current request. A reply from any other source, a reply when
 * there is no current request, or a non-zero index calls onRequestFailed. Status 33 resets the
 * response model and may restart the retry timer; a finished transaction goes to
 * onTransactionFinished; otherwise the partial entries update the response model.
 */
package wmt.radiodist.sensormodels;

import unnamed.Transaction;
import unnamed.ReplyListener;
import unnamed.StateChangeEvent;
import unnamed.Stateful;
import unnamed.MessageBase;
import unnamed.StringUtils;

final class ResponseHandler implements ReplyListener {
  /**
   * Counts headers with non-zero flags; it only grows.
   */
  private int errorCount;
  private RadioSensorModel owner;

  ResponseHandler(RadioSensorModel owner) {
    this.owner = owner;
    this.errorCount = 0;
  }

  public final void handleValue(StateChangeEvent value) {
    Stateful controller;
    synchronized (this) {
      controller = this.owner.currentRequest;
    }

    if (controller != null) {
      if (controller.equals(value.getSource())) {
        if (value.getIndex() == 0) {
          Transaction transaction;
          if ((transaction = controller.getState()).isStatusSet(33)) {
            owner.responseModel.reset();
            // The retry timer starts only while the owner is neither stopped nor pending.
            if ((!owner.isStopped()) && (!RadioSensorModel.isPending(owner))) {
              synchronized (this) {
                owner.retryTimer.start();
              }
            }
          }
          else if (transaction.isFinished()) {
            MessageBase header;
            // The first entry is read as the message header.
            if ((header = (MessageBase)transaction.toEntryArray()[0]).getFlags() != 0) {
              // the error text is built but not reported
              new StringBuffer()
                .append(StringUtils.padLeft(new StringBuffer().append("").append(this.errorCount++).toString(), 9, '.'))
                .append(" Transaction error: [").append(header.getContext()).append("] ").append(header.getFlags()).toString();
            }

            owner.onTransactionFinished(transaction);
          }
          else {
            Object[] entries = transaction.toEntryArray();
            owner.responseModel.update(entries);
          }
        }
        else {
          owner.onRequestFailed();
        }
      }
      else owner.onRequestFailed();
    }
    else
      owner.onRequestFailed();
  }
}
