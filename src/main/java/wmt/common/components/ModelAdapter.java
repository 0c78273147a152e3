/*
 * Presents the owning StatusTable's active model as a ValueHolder, asking the table for it on
 * every call instead of keeping a copy.
 */
package wmt.common.components;

import unnamed.ChannelDataAccessor;

/**
 * Adapts a StatusTable to the ValueHolder interface.
 */
final class ModelAdapter implements ValueHolder {
  /**
   * Read on each call, so a change of the table's active model shows up at once.
   */
  private StatusTable owner;

  ModelAdapter(StatusTable parent) {
    owner = parent;
  }

  public final ChannelDataAccessor getValue() {
    return owner.getActiveModel();
  }

  public final boolean isEditable() {
    return owner.getActiveModel().isEditable();
  }
}
