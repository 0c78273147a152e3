package wmt.common.framework;

import unnamed.IpAddress;

/**
 * A step of the configuration commit (the pre-commit and the final commit) that is told the
 * address of its configuration source.
 */
public abstract interface ConfigListener
  extends CommitTarget
{
  public abstract void onSourceChanged(IpAddress address);
}
