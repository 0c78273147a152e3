package wmt.common.framework;

import unnamed.IpAddress;

/**
 * Told when the address of its configuration source changes.
 */
public abstract interface ConfigListener
  extends TrackerListener
{
  public abstract void onSourceChanged(IpAddress address);
}
