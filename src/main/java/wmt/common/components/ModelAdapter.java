package wmt.common.components;

import unnamed.ChannelDataAccessor;

/**
 * Adapts a TableComponent to the ValueHolder interface.
 */
final class ModelAdapter implements ValueHolder {
  private TableComponent owner;

  ModelAdapter(TableComponent parent) {
    owner = parent;
  }

  public final ChannelDataAccessor getValue() {
    // Getting the value goes through the owner's deleteSelected() call.
    return owner.deleteSelected();
  }

  public final boolean isEditable() {
    return owner.isEditable();
  }
}
