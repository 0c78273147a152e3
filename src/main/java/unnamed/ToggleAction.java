/*
 * On each invoke, reads a Status from the publisher and turns the toggle's check box mode on
 * unless that status is slave. A value that is not a Status throws ClassCastException.
 */
package unnamed;

import portal.publishers.Publisher;
import portal.ui.widgets.BooleanToggle;

final class ToggleAction implements Notifiable {
  private BooleanToggle widget;
  private Publisher source;

  ToggleAction(ItemViewFactoryImpl factory, BooleanToggle toggle, Publisher source) {
    this.widget = toggle;
    this.source = source;
  }

  public final void invoke() {
    Status mode = (Status) source.getValue();
    widget.setCheckBoxMode(!mode.isSlave());
  }
}
