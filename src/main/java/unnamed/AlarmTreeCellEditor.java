/*
 * Edits an alarm tree node by flipping its selection as soon as editing starts. It shows the alarm
 * as a named label with an LED icon and tooltip for its selected and raised state.
 * getTreeCellEditorComponent unwraps the node and loads the six icons on first use. It then
 * toggles the alarm through toggleSelection, which swaps the item in the ValueTree held by the
 * publisher and republishes the tree, and sets the icon with refreshIcon. setPublisher must be
 * called before editing starts, because toggleSelection reads and writes that publisher.
 */
package unnamed;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

import portal.alarms.alarmactions.SelectableAlarmItem;
import portal.publishers.Publisher;
import portal.ui.widgets.ValueTree;
import wmt.common.framework.SelectableItem;
import wmt.common.gui.utilities.ActionIcons;

/**
 * Tree cell editor that toggles the selection of an alarm and shows its state as an LED icon.
 */
public final class AlarmTreeCellEditor implements TreeCellEditor {
  /**
   * The six LED icons are loaded together on the first edit of a SelectableItem and then reused; a
   * null in any one of them reloads all six.
   */
  private Icon unavailableSelectedIcon = null;
  private Icon activeSelectedIcon = null;
  private Icon inactiveSelectedIcon = null;
  private Icon inactiveUnselectedIcon;
  private Icon activeUnselectedIcon;
  private Icon unavailableUnselectedIcon;
  /**
   * Chooses in refreshIcon between the raised-state icon pairs and the unavailable pair.
   */
  private final boolean useRaisedState;
  /**
   * Rebuilt on each call to getTreeCellEditorComponent, so refreshIcon and toggleSelection always
   * work on the label and alarm set by the most recent call.
   */
  private JLabel label;
  private SelectableAlarmItem alarm;
  /**
   * Source of the ValueTree that toggleSelection edits; it stays null until setPublisher is
   * called.
   */
  Publisher publisher;

  public AlarmTreeCellEditor(boolean useRaisedState) {
    // the argument is ignored; the raised state is always shown
    this.useRaisedState = true;
  }

  public final void cancelCellEditing() {
    // no cancelable state
  }

  public final boolean stopCellEditing() {
    // no cancelable state
    return true;
  }

  public final Object getCellEditorValue() {
    // NULL as there is no implementation of this item
    return null;
  }

  public final boolean isCellEditable(EventObject event) {
    // always is editable.
    return true;
  }

  public final boolean shouldSelectCell(EventObject event) {
    return true;
  }

  public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row) {
    // A fresh label per call, so the mouse listener added below is attached to this label only.
    label = new JLabel();
    label.setFont(tree.getFont());

    if (value instanceof DefaultMutableTreeNode) {
      // convert the node into it's user object value
      value = ((DefaultMutableTreeNode) value).getUserObject();
    }

    // Any other value returns a blank label that carries only the tree's font.
    if (value instanceof SelectableItem) {
      if (activeUnselectedIcon == null || inactiveUnselectedIcon == null ||
           activeSelectedIcon == null || inactiveSelectedIcon == null ||
           unavailableUnselectedIcon == null || unavailableSelectedIcon == null) {
        // Load Icons
        unavailableUnselectedIcon = ActionIcons.getIcon(this, "led_unavailable_unselected.gif");
        unavailableSelectedIcon = ActionIcons.getIcon(this, "led_unavailable_selected.gif");

        activeUnselectedIcon = ActionIcons.getIcon(this, "led_active_unselected.gif");
        activeSelectedIcon = ActionIcons.getIcon(this, "led_active_selected.gif");

        inactiveUnselectedIcon = ActionIcons.getIcon(this, "led_inactive_unselected.gif");
        inactiveSelectedIcon = ActionIcons.getIcon(this, "led_inactive_selected.gif");
      }

      // The toggle runs before the label is filled, so the name and icon already reflect the new
      // selection state.
      this.alarm = (SelectableAlarmItem) value;
      toggleSelection((ValueTree) this.publisher.getValue());
      label.setText(this.alarm.getName());
      label.addMouseListener(new TreeClickHandler(this, tree));
      
      this.refreshIcon();
    }
    return label;
  }

  /**
   * setSelected returns the item to keep, so the field is reassigned. The tree entry matching the
   * old item is replaced by a toggled item, and the resulting tree is published. Example: an
   * unselected alarm becomes selected, and the publisher receives a tree holding the selected
   * copy.
   */
  void toggleSelection(ValueTree node) {
    ValueTree n;
    boolean selected = !this.alarm.isSelected();
    SelectableAlarmItem old = this.alarm;
    this.alarm = this.alarm.setSelected(selected);
    n = node.setNode(old, this.alarm.setSelected(selected));
    this.publisher.setValue(n);
  }

  /**
   * Listeners are not stored, so this editor fires no editing events to the tree.
   */
  public final void addCellEditorListener(CellEditorListener listener) {
    return;
  }

  public final void removeCellEditorListener(CellEditorListener listener) {
    return;
  }

  /**
   * Picks one of six icon and tooltip pairs. The selection decides the set, then the unavailable
   * pair is used when useRaisedState is false. Otherwise the active pair is used when the alarm is
   * raised and the inactive pair when it is not. Example: a selected, raised alarm gets
   * activeSelectedIcon.
   */
  final void refreshIcon() {
    if (this.alarm.isSelected()) {
      if (!useRaisedState) {
        this.label.setIcon(unavailableSelectedIcon);
        this.label.setToolTipText(Messages.alarmSelectedUnavailableTip.format(false, new String[0]));
        return;
      }

      if (this.alarm.isRaised()) {
        this.label.setIcon(activeSelectedIcon);
        this.label.setToolTipText(Messages.alarmSelectedActiveTip.format(false, new String[0]));
        return;
      }

      this.label.setIcon(inactiveSelectedIcon);
      this.label.setToolTipText(Messages.alarmSelectedInactiveTip.format(false, new String[0]));
      return;
    }

    if (!useRaisedState) {
      this.label.setIcon(unavailableUnselectedIcon);
      this.label.setToolTipText(Messages.alarmUnselectedUnavailableTip.format(false, new String[0]));
      return;
    }

    if (this.alarm.isRaised()) {
      this.label.setIcon(activeUnselectedIcon);
      this.label.setToolTipText(Messages.alarmUnselectedActiveTip.format(false, new String[0]));
      return;
    }

    this.label.setIcon(inactiveUnselectedIcon);
    this.label.setToolTipText(Messages.alarmUnselectedInactiveTip.format(false, new String[0]));
  }

  public final void setPublisher(Publisher publisher) {
    this.publisher = publisher;
  }

  /**
   * Ignores the tree argument and toggles the alarm last given to getTreeCellEditorComponent.
   */
  static void access$800(AlarmTreeCellEditor editor, ValueTree node, JTree tree) {
    editor.toggleSelection(node);
  }
}
