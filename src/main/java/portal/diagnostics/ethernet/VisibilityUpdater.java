/*
 * Shows the target table panel only when its status table is bound and has rows, and the enabled
 * publisher is valid and holds the aggregation-master Status.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;

import unnamed.Status;
import unnamed.Notifiable;

final class VisibilityUpdater implements Notifiable {

  private ColumnTable statusSource;
  private Publisher enabledSource;
  private EthernetTablePanel target;

  VisibilityUpdater(EthernetChannelsPanel owner, ColumnTable status, Publisher enabled, EthernetTablePanel target) {
    statusSource = status;
    enabledSource = enabled;
    this.target = target;
  }

  public final void run() {
    // isBound is checked before getRowCount, and the Status comparison is by identity, so the
    // value must be that constant itself.
    boolean visible = statusSource.isBound() && enabledSource.isValid() &&
      enabledSource.getValue() == Status.aggregationMaster
      && statusSource.getRowCount() > 0;
    target.getComponent().setVisible(visible);
  }

}
