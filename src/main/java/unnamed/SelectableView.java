package unnamed;

import wmt.common.framework.SelectableItem;

/**
 * View of selectable items and the current OSPF area selection.
 */
public interface SelectableView {
  String labelFor(SelectableItem item);
  void refresh();
  SelectableItem[] getItems();
  OspfArea getSelection();
  void setSelection(OspfArea selection);
  void setEnabled(boolean enabled);
}
