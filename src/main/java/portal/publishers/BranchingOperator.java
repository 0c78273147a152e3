package portal.publishers;

import unnamed.Callback2;

/**
 * Publisher that picks one of two callbacks from the last value.
 */
public interface BranchingOperator extends Publisher {
  boolean choose(Object _last, Callback2 _on_true, Callback2 _on_false);
}
