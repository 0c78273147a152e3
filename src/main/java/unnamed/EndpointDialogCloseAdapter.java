/*
 * Window listener whose close callback is empty; the constructor keeps no reference to its
 * argument.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class EndpointDialogCloseAdapter extends WindowAdapter {
  EndpointDialogCloseAdapter(ModelEditorPanel owner) {
  }

  public final void windowClosed(WindowEvent event) {
  }
}
