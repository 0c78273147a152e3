/*
 * Contract for a model whose LoadMode can be set and read back, that can be reset and given
 * connection info, and that reports active state, enabled state and names.
 */
package wmt.common.framework;

import unnamed.ConnectionInfo;
import unnamed.LoadMode;

public abstract interface ConfigurableModel
  extends ServiceAvailability
{
  public abstract void setModel(LoadMode loadMode);
  
  public abstract void reset();
  
  public abstract void setListener(ConnectionInfo connectionInfo);
  
  public abstract boolean isActive();
  
  public abstract LoadMode getModel();
  
  public abstract boolean isEnabled();
  
  public abstract String[] getNames();
}
