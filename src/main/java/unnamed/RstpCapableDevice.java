/*
 * A model service that exposes one read-only boolean setting for RSTP capability, tracked by a
 * change tracker that forwards events through this service. clear2 returns the setting's value and
 * size3 returns the tracker.
 */
package unnamed;

import wmt.common.framework.ModelEventForwarder;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import syviza.definition.AttributeIds;

public final class RstpCapableDevice
  extends ModelService
  implements FlagSource
{
  private HolderChangeTracker propertyGroup = new HolderChangeTracker(new ModelEventForwarder(this));
  private BooleanSetting rstpCapable = new BooleanSetting("RstpCapable", AttributeIds.RSTP_CAPABLE, new IntValue(0), false, false, true);
  
  public RstpCapableDevice(NamedStateHolder holder)
  {
    super(holder);
    this.rstpCapable.setReadOnly(true);
    this.propertyGroup.track(this.rstpCapable);
  }
  
  public final boolean clear2()
  {
    return this.rstpCapable.getValue();
  }
  
  public final HolderChangeTracker size3()
  {
    return this.propertyGroup;
  }
}
