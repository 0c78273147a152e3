package unnamed;

/**
 * Contract for a view that lists InterfaceConfig items with one OspfArea selection.
 */
public interface SelectableView {
  String labelFor(InterfaceConfig item);
  void refresh();
  InterfaceConfig[] getItems();
  OspfArea getSelection();
  void setSelection(OspfArea selection);
  void setEnabled(boolean enabled);
}
