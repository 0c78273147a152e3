/*
 * Configuration source contract: title, display name and address, on top of ServiceAvailability.
 */
package wmt.common.framework;

import unnamed.IpAddress;

public abstract interface ConfigSource
  extends ServiceAvailability
{
  public abstract String getTitle();
  
  public abstract String getDisplayName();
  
  public abstract IpAddress getAddress();
}
