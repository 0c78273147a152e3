/*
 * Publishes the value of a FlagPublisher fed by two subscriptions. When a new value is accepted,
 * it mirrors that value into the owner's enabled publisher and refreshes the owner. Reading the
 * value, diagnostics, callbacks, pending state, disposal and clearing are handed to the merged
 * publisher unchanged.
 */
package unnamed;

import portal.publishers.Completion;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;
import portal.publishers.Subscription;

/**
 * A publisher that combines a primary and a secondary publisher.
 */
final class DualPublisher implements Publisher {
  private FlagPublisher merged;
  final LinkCapacityDistributor owner;

  public DualPublisher(LinkCapacityDistributor owner, Publisher primary, Publisher secondary) {
    this.owner = owner;
    this.merged = new FlagPublisher();
    // Only the secondary subscription notifies the owner, through CapacityDistributorRefreshCallback. The primary one uses
    // a plain Completion.
    this.merged.setSources(new Subscription(primary, new Completion()), new Subscription(secondary, new CapacityDistributorRefreshCallback(this, owner)));
  }

  public final Object getValue() {
    return this.merged.getValue();
  }

  /**
   * The owner is touched only when the merged publisher reports that it took the value; a rejected
   * value returns false and leaves the owner's enabled state and view as they were.
   */
  public final boolean setValue(Object value) {
    if (this.merged.setValue(value)) {
      this.owner.enabled.setValue(value);
      LinkCapacityDistributor.refresh(this.owner);
      return true;
    }
    return false;
  }

  public final boolean hasValue() {
    return this.merged.hasValue();
  }

  /**
   * Always false, since the value changes with both sources and through setValue.
   */
  public final boolean isConstant() {
    return false;
  }

  public final Diagnostics getDiagnostics() {
    return this.merged.getDiagnostics();
  }

  public final void addCallback(Notifiable callback) {
    this.merged.addCallback(callback);
  }

  public final void removeCallback(Notifiable callback) {
    this.merged.removeCallback(callback);
  }

  public final boolean isPending() {
    return this.merged.isPending();
  }

  public final void dispose() {
    this.merged.dispose();
  }

  public final void clear() {
    this.merged.clear();
  }
}
