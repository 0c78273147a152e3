/*
 * Reacts to state-change events from the host state machine's pending poll and sets the machine's
 * next state from the result. Every unmatched or finished case leads to state 0. An unfinished
 * transaction is routed by the integer in its first entry.
 */
package unnamed;

final class ConfigPollHandler
  implements StateChangeListener
{
  private FinalCommitStateMachine host;

  ConfigPollHandler(FinalCommitStateMachine stateMachine)
  {
    this.host = stateMachine;
  }
  
  public final void handleValue(StateChangeEvent event)
  {
    AttributeKeys.CONFIG_POLL_EVENT.format(false, new String[0]);
    // Events from any source other than the current pending poll, or arriving when there is no
    // pending poll, reset the machine to state 0.
    if ((this.host.getPending() == null) || (!this.host.getPending().equals(event.getSource())))
    {
      this.host.applyState(0);
      return;
    }
    if (event.getIndex() != 0) {
      this.host.applyState(0);
      return;
    }
    final Transaction transaction;
    // A finished transaction always ends in state 0. Only the path without status 66 also calls
    // describeStatuses.
    if ((transaction = this.host.getPending().getState()).isFinished())
    {
      if (transaction.isStatusSet(66))
      {
        AttributeKeys.CONFIG_POLL_STATUS_SET.format(false, new String[0]);
        this.host.applyState(0);
        return;
      }
      AttributeKeys.CONFIG_POLL_FAILED.format(false, new String[0]);
      transaction.describeStatuses();
      this.host.applyState(0);
      return;
    }
    Object[] entries;
    IntegerAttribute switchAttribute;
    int switchValue = (switchAttribute = (IntegerAttribute)(entries = transaction.toEntryArray())[0]).getValue();
    // debug text is built but not logged
    new StringBuffer().append("Config poll switch value -").append(switchValue).toString();
    // The first entry is cast to IntegerAttribute. Values 1 and 2 lead to state 7, 3 leads to 8, 4
    // leads to 9, and any other value leads to 0.
    switch (switchValue)
    {
    case 1: 
    case 2: 
      this.host.applyState(7);
      return;
    case 3: 
      this.host.applyState(8);
      return;
    case 4: 
      this.host.applyState(9);
      return;
    }
    this.host.applyState(0);
    return;
  }
}
