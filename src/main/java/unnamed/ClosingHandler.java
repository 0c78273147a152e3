/*
 * A dialog tied to a SoftwareStatusPanel. onDismiss passes that owner to
 * SoftwareStatusPanel.handleDismiss.
 */
package unnamed;

import java.awt.Frame;

final class ClosingHandler extends DialogBase {
 private SoftwareStatusPanel owner;
 
  ClosingHandler(SoftwareStatusPanel owner, Frame frame) {
    super(frame);
    this.owner = owner;
  }
  
  public final void onDismiss() {
    SoftwareStatusPanel.handleDismiss(owner);
  }
}
