package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

import wmt.common.framework.ContextId;

/**
 * Tabbed pane that can restore the tab index remembered for its context and tab set.
 */
public final class PersistentTabbedPane extends JTabbedPane {
  /**
   * Shared by every pane. Entries are keyed by the pair of context and tab set, so panes with the
   * same pair restore the same index.
   */
  static final Map selectionMemory = new HashMap();
  final Pair tabModel;
  boolean restoring;

  public PersistentTabbedPane(ContextId serviceId, Object tabSet) {
    this.tabModel = Pair.create(serviceId, tabSet);
    this.addChangeListener(new TabSelectionRecorder(this));
  }

  public final void restoreSelection() {
    // Set before the index changes, so the listener can tell a restore from a user selection.
    restoring = true;
    Integer index = (Integer) selectionMemory.get(tabModel);
    if (index != null) {
      this.setSelectedIndex(index.intValue());
    }
  }
}
