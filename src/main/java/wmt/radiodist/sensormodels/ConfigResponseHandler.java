/*
 * Handles the reply to a configuration request. Index 0 applies a finished transaction to the
 * owner's configuration, or clears the configuration when the transaction is unfinished, and then
 * calls onConfigReceived; any other index logs and calls onConfigFailed.
 */
package wmt.radiodist.sensormodels;

import unnamed.Transaction;
import unnamed.ReplyListener;
import unnamed.StateChangeEvent;
import unnamed.AttributeKeys;

final class ConfigResponseHandler implements ReplyListener {
  private ConfigOwner owner;

  ConfigResponseHandler(ConfigOwner owner) { this.owner = owner; }

  public final void handleValue(StateChangeEvent event) {
    if (event.getIndex() == 0) {
      Transaction transaction;
      synchronized (this) {
        transaction = event.getController();
      }
      if (transaction.isFinished()) {
        this.owner.configuration.apply(transaction);
        this.owner.onConfigReceived();
      } else {
        transaction.toEntryArray();
        this.owner.configuration.clear();
        this.owner.onConfigReceived();
      }
    } else {
      System.out.println(
        new StringBuffer().append(this).append(AttributeKeys.CONFIG_REQUEST_FAILED.format(false, new String[0])).toString());
      this.owner.onConfigFailed();
    }
  }
}
