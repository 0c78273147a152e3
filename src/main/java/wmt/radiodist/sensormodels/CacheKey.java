/*
 * Key of a TransferStats channel and an active flag: two keys are equal only when both flags and
 * both channels are equal. The parent argument is not kept.
 */
package wmt.radiodist.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.TransferStats;

final class CacheKey
{
  public TransferStats channel;
  public boolean active;

  public CacheKey(SampleSetModel parent, TransferStats channel, boolean enabled)
  {
    Preconditions.requireNonNull(channel);

    this.channel = channel;
    this.active = enabled;
  }

  public final boolean equals(Object rhs)
  {
    if (this == rhs)
      return true;
    if (!(rhs instanceof CacheKey)) {
      return false;
    }
    CacheKey key = (CacheKey)rhs;
    if (this.active != key.active)
      return false;
    if (!this.channel.equals(key.channel)) {
      return false;
    }

    return true;
  }

  /**
   * Example: a channel hash of 10 gives 290 when inactive and 291 when active.
   */
  public final int hashCode() {
    int hash = this.channel.hashCode() * 29;
    hash += (this.active ? 1 : 0);
    return hash;
  }
}
