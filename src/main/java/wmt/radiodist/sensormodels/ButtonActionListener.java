/*
 * Sends every action event to RadioSensorModel.handleAction for its model, ignoring the event's
 * source and command entirely.
 */
package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener
{
  private RadioSensorModel model;
  
  ButtonActionListener(RadioSensorModel model) {
    this.model = model;
  }

  public final void actionPerformed(ActionEvent e) {
    RadioSensorModel.handleAction(this.model);
  }
}
