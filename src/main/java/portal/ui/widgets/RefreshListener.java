/*
 * Commits the picker's time through TimeOfDayPicker.commitTime on every state event, ignoring the
 * event's content.
 */
package portal.ui.widgets;

import unnamed.StateEventListener;
import unnamed.StateEvent;

final class RefreshListener
  implements StateEventListener
{
  private TimeOfDayPicker owner;

  RefreshListener(TimeOfDayPicker widget)
  {
    this.owner = widget;
  }

  public final void onChanged(StateEvent event)
  {
    TimeOfDayPicker.commitTime(this.owner);
  }
}
