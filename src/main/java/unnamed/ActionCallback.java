/*
 * Turns each action event into a call to perform on the ActionTarget passed to the constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionCallback implements ActionListener {
  private ActionTarget target;
  
  ActionCallback(final ActionRowPanel actionRowPanel, final ActionTarget call) {
    this.target = call;
  }
  
  public void actionPerformed(final ActionEvent actionEvent) {
    this.target.perform();
  }
}
