package wmt.common.components;

/**
 * Declares a notification agent that is able to provide notification when the
 * state of an element changes.
 */
public interface EntryListener {
  /**
   * May perform custom task related to added entry.
   *
   * @param key   entry identification
   * @param value entry value
   */
  void put(String key, DataSink value);

  /**
   * May perform custom task when entries are cleared.
   */
  void clear();
}
