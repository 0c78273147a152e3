package wmt.common.framework;

/**
   Stores a received state on the target control and refreshes the control.
*/
final
class ResultForwarder implements ControlStateListener {
  ResultForwarder(ChoiceControl target) {
    this.target = target;
  }

  public final
  void handleEvent(ControlTimerState event) {
    // The event must concern the control this forwarder was made for.
    assert event.getControl().equals(target.target) :
      event.getControl() + " != " + target.target;

    // The value is stored before updateState and refreshView run, because both read the stored
    // state.
    target.committedValue = event;
    target.updateState();
    target.refreshView();
  }

  // members
  private ChoiceControl target;
}
