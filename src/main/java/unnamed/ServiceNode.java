/*
 * Monitoring service over a BundleModel that reports auxiliary channel figures only while the
 * service is available. Otherwise it falls back to a fixed unavailable text, BitRateType.UNKNOWN
 * and 0. Model changes delivered to onMonitoredModelChange are passed on to this node's listeners.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;

public final class ServiceNode extends MonitoringService implements ChannelSource {
  private final BundleModel model;

  public ServiceNode(BundleModel model, NamedStateHolder stateHolder) {
    super(stateHolder);
    Preconditions.requireNonNull(model);
    this.model = model;
    addServiceDependencies(this.model);
  }

  public final String count() {
    if (!isServiceAvailable()) {
      return AttributeKeys.serviceUnavailable.format(false, new String[0]);
    } else return new StringBuffer().append(indexOf(ConnectionType.AUXILIARY_MAIN)).append("x").append(getUnit()).toString();
  }

  public final BitRateType getUnit() {
    if (!isServiceAvailable()){
      return BitRateType.UNKNOWN;
    } else {
      return BitRateType.AUXILIARY;
    }
  }

  public final int indexOf(ConnectionType connectionType) {
    Preconditions.requireNonNull(connectionType);
    // Any other connection type gives 0, even while the service is available.
    if (isServiceAvailable() && connectionType == ConnectionType.AUXILIARY_MAIN){
      return model.clear2();
    }
    else{
      return 0;
    }
  }

  public final ProtectionType[] getOptions() {
    // No protection options are offered; each call returns a new empty array.
    return new ProtectionType[0];
  }

  protected final void onMonitoredModelChange(ParameterEvent event) {
    notifyModelChangeListeners();
  }
}
