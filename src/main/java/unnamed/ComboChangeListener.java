/*
 * When the default gateway combo fires, reads whether the selected item's descriptor is the
 * default, hands that flag to two owner updates, then runs the owner hook that RefreshHandler also
 * runs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboChangeListener
        implements ActionListener {
  private StaticRoutePanel owner;

  ComboChangeListener(StaticRoutePanel route) {
    owner = route;
  }

  public final void actionPerformed(ActionEvent event) {
    boolean flag = ((SortableItem) owner.defaultGatewayInterface.getSelectedItem()).getDescriptor().isDefault();
    StaticRoutePanel.access$1400(owner, owner.presenter.getSettings(), flag);
    owner.updateNextHopDefault(flag);
    StaticRoutePanel.access$1600(owner);
  }
}
