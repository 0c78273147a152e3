/*
 * Publisher that chooses, for the last value, between a true callback and a false callback.
 */
package portal.publishers;

import unnamed.Notifiable;

public interface BranchingOperator extends Publisher {
  boolean choose(Object _last, Notifiable _on_true, Notifiable _on_false);
}
