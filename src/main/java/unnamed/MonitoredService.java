/*
 * Exposes a service data table as channel counts, a bit-rate unit and protection options. When the
 * service is unavailable it falls back to defaults. Protection options come from a factory
 * publisher, or from two fixed types when that publisher is unavailable. Changes to monitored
 * models are passed straight on to model-change listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import wmt.common.framework.BitRateType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ProtectionTypeFilter;

public final class MonitoredService
  extends ModelService
  implements ChannelSource
{
  private final DataTable service;
  private final ColumnTable publisher;
  
  public MonitoredService(NamedStateHolder paramNamedStateHolder, DataTable paramDataTable, Scope paramScope)
  {
    super(paramNamedStateHolder, null);
    Preconditions.requireNonNull(paramDataTable);
    this.service = paramDataTable;
    this.publisher = ProtectionTypeFilter.createFactoryPublisher(paramScope);
    addServiceDependencies(this.service);
    addModels(this.publisher);
  }
  
  public final String count()
  {
    if (!isServiceAvailable())
    {
      return AttributeKeys.SERVICE_UNAVAILABLE.format(false, new String[0]);
    }
    // With the service available and a table size of 4, this gives "4x", then the unit's string
    // form, then the formatted suffix. Under E1_WAYSIDE transport the count is 0, because indexOf
    // only matches WAYSIDE_MAIN there.
    return new StringBuffer().append(indexOf(ConnectionType.RING_MAIN)).append("x").append(getUnit()).append(AttributeKeys.COUNT_SUFFIX.format(false, new String[0])).toString();
  }
  
  public final BitRateType getUnit()
  {
    if (!isServiceAvailable()) {
      return BitRateType.E1;
    }
    return this.service.getSelected();
  }
  
  public final int indexOf(ConnectionType paramConnectionType)
  {
    Preconditions.requireNonNull(paramConnectionType);
    if (!isServiceAvailable()) {
      return 0;
    }
    // The table size is reported only for the connection type that matches the transport.
    // E1_WAYSIDE pairs with WAYSIDE_MAIN, and every other transport pairs with RING_MAIN. All
    // other combinations return 0.
    if (this.service.getValue() == TransportType.E1_WAYSIDE)
    {
      if (paramConnectionType == ConnectionType.WAYSIDE_MAIN) {
        return this.service.getSize();
      }
    }
    else if (paramConnectionType == ConnectionType.RING_MAIN) {
      return this.service.getSize();
    }
    return 0;
  }
  
  public final ProtectionType[] getOptions()
  {
    List localList = new ArrayList();
    // Reads the factory key column row by row, so the options follow the publisher's row order.
    if (this.publisher.isAvailable()) {
      for (int i = 0; i < this.publisher.getRowCount(); i++) {
        localList.add(this.publisher.getValue(i, ProtectionTypeFilter.factoryKey));
      }
    } else {
      localList.add(ProtectionType.TRIBUTARY_ALWAYS_ON);
      localList.add(ProtectionType.TRIBUTARY_Y_CABLE);
    }
    return (ProtectionType[])localList.toArray(new ProtectionType[0]);
  }
  
  protected final void onMonitoredModelChange(ParameterEvent paramParameterEvent)
  {
    notifyModelChangeListeners();
  }
}
