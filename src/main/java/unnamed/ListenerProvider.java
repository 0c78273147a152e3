package unnamed;

import wmt.common.components.EntryListener;

/**
 * ListenerProvider supplies an entry listener.
 */
public interface ListenerProvider {
  /**
   * Supplies the entry listener to attach.
   */
  public EntryListener getListener();
}
