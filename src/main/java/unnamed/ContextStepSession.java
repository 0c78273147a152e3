/*
 * Remote loader that first reads an entry count and then steps through the entries one per reload.
 * For each entry it sends the sort order and control state kept in the DiagnosticStateStore, and
 * it writes the results it receives back into that store. It completes at once on a zero count,
 * when the steps pass the limit, or when the last entry's result arrives.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.ProtocolAttributes;

public final class ContextStepSession extends RemoteDataLoader {
  
  private final DiagnosticStateStore store;
  /**
   * index is the last entry handled by onResult and is echoed by sendCurrentState; step is the
   * 1-based entry being sent; limit is the count fixed at initial load.
   */
  private int index, step, limit;
  private int expected = 0;
  
  
  public ContextStepSession(String name, AddressableSource source, Locatable l, DiagnosticStateStore store) {
    super(name, source, l);
    Preconditions.requireNonNull(store);
    this.store = store;
  }

  /**
   * Requests only the entry count, at instance 0; onDataReceived reads it from result[0].
   */
  protected final void addParams(Transaction t) {
    t.add(new IntegerAttribute(this.getLocationStrict(), ProtocolAttributes.ENTRY_COUNT, 0));
  }

  protected final void onDataReceived(Object[] result) {
    final IntegerAttribute countRes = (IntegerAttribute) result[0];
    this.expected = countRes.getValue();
    if (this.expected == 0) {
      this.complete();
    }
  }

  protected final void onRefresh(Transaction t) {
    this.setMode(2);
    this.index = 0;
    this.store.onChanged();
    this.sendCurrentState(t);
  }

  protected final void onAppend(Transaction t) {
    this.sendCurrentState(t);
  }

  private void sendCurrentState(Transaction t) {
    t.add(new IntegerAttribute(this.getLocationStrict(), ProtocolAttributes.SORT_ORDER, this.index));
    t.add(new IntegerAttribute(this.getLocationStrict(), ProtocolAttributes.CONTROL_STATE, this.index));
  }     
  
  protected final void onInitialLoad(Transaction t) {
    // Snapshots the count so later updates don't change this pass; with 0 entries, step 1 already
    // exceeds the limit and the session completes.
    this.limit = this.expected;
    this.step = 1;
    this.sendStep(t);
  }

  protected final void onReload(Transaction t) {
    this.step++;
    this.sendStep(t);
  }
  
  private void sendStep(Transaction t) {
    // Stepping past the last entry ends the session; for example, with a limit of 3 it completes
    // on the fourth call, after steps 1, 2 and 3.
    if(this.step > this.limit) {
      this.complete();
      return;
    }
    
    //Sends the stored sort order and state of the current step
    SortMode sortOrder = SortMode.ASCENDING;
    DiagnosticControlState state = DiagnosticControlState.DISABLED;
    // Steps start at 1 while store indices start at 0, so step 1 reads store entry 0.
    final int previousIndex = (this.step - 1);
    
    // A primary AUTOMATIC state maps to ascending, otherwise a secondary AUTOMATIC maps to
    // descending; with neither, ascending and DISABLED are sent.
    if(this.store.get(previousIndex) == DiagnosticControlState.AUTOMATIC) {
      sortOrder = SortMode.ASCENDING;
      state = DiagnosticControlState.AUTOMATIC;
    }else if(this.store.getSecondary(previousIndex) == DiagnosticControlState.AUTOMATIC) {
      sortOrder = SortMode.DESCENDING;
      state = DiagnosticControlState.AUTOMATIC;
    }
    
    //Update sortOrder
    final IntegerAttribute sortOrderAtr = new IntegerAttribute(this.getLocationStrict(), ProtocolAttributes.SORT_ORDER, this.step);
    sortOrderAtr.setInt(sortOrder.getEncoding());
    
    //New state
    final IntegerAttribute stateAtr = new IntegerAttribute(this.getLocationStrict(), ProtocolAttributes.CONTROL_STATE, this.step);
    stateAtr.setInt(state.getDuration());
    
    //A disabled state is sent before the sort order, any other state after it
    if(state == DiagnosticControlState.DISABLED) {
      t.add(stateAtr);
      t.add(sortOrderAtr);
    }else {
      t.add(sortOrderAtr);
      t.add(stateAtr);
    }
  } 

  protected final void onResult(Object[] result) {
    final MessageBase mb = (MessageBase) result[0];
    final IntValue instance = mb.getInstance();
    final int index = instance.get(0);
    // Instance numbers are 1-based, so instance 5 updates store index 4.
    final int step = index - 1;
      
    //Convert result into preferred state
    final IntegerAttribute sortOrderAtr = (IntegerAttribute) result[0];
    SortMode sortOrder = SortMode.ASCENDING;
    // An unknown sort order falls back to ascending and is reported with its raw value rather than
    // failing the whole result.
    try {
      sortOrder = SortMode.fromIndex(sortOrderAtr.getValue());
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      sortOrder = SortMode.ASCENDING;
      this.addFormattedMessage(
          AttributeKeys.SORT_ORDER_ENTRY.format(false) + " " + index, 
          AttributeKeys.INVALID_VALUE.format(false) + sortOrderAtr.getValue() + ")",
          sortOrder.toString()
          );
    }        
    
    final IntegerAttribute stateAtr = (IntegerAttribute) result[1];
    DiagnosticControlState state = DiagnosticControlState.DISABLED;
    try {
      state = DiagnosticControlState.forDuration(stateAtr.getValue());
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      state = DiagnosticControlState.DISABLED;
      this.addFormattedMessage(
          AttributeKeys.CONTROL_STATE_ENTRY.format(false) + " " + index, 
          AttributeKeys.INVALID_VALUE.format(false) + stateAtr.getValue() + ")",
          state.toString()
          );
    }
    
    // The received state goes to the primary slot when ascending and to the secondary slot when
    // descending; the other slot is set to DISABLED.
    DiagnosticControlState ascState = DiagnosticControlState.DISABLED;
    DiagnosticControlState descState = DiagnosticControlState.DISABLED;
    
    if(sortOrder == SortMode.ASCENDING)
      ascState = state;
    
    if(sortOrder == SortMode.DESCENDING)
      descState = state;
    
    //Update preferred state in the GUI - Delegate!
    this.store.onValueChanged(step);
    this.store.set(step, ascState);
    this.store.setSecondary(step, descState);
    
    //Assert set state
    final DiagnosticControlState actualAsc = this.store.get(step);
    final DiagnosticControlState actualDesc = this.store.getSecondary(step);

    if(!actualAsc.equals(ascState)) {
      this.addFormattedMessage(AttributeKeys.ASCENDING_STATE_ENTRY.format(false) + " " + index, ascState.getLabel(), actualAsc.getLabel());
    }
    if(!actualDesc.equals(descState)) {
      this.addFormattedMessage(AttributeKeys.DESCENDING_STATE_ENTRY.format(false) + " " + index, descState.getLabel(), actualDesc.getLabel());
    }
    
    //Continue
    this.index = step;
    
    // The session ends when the 1-based instance reaches the count, so the last entry's result
    // completes it.
    if(index == this.expected) {
      this.complete();
    }
    
  }
  
}
