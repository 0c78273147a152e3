/*
 * On each mouse click, passes the AppState given at construction to AppPreferences.putFalse.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import wmt.common.app.AppState;
import wmt.common.app.AppPreferences;

final class ClickOpener extends MouseAdapter
{
  private AppState state;

  ClickOpener(LinkLabel label, final AppState state)
  { super(); this.state = state; }
  
  @Override
  public final void mouseClicked(MouseEvent e)
  { AppPreferences.putFalse(state); }
}
