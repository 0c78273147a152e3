/*
 * When notified, enables or disables the control's component according to whether it is
 * selectable, then has the panel update its selection. This lets the selection react to the new
 * enabled state.
 */
package unnamed;

final class EnableControlTask implements Notifiable {

    EnableControlTask(SelectableItemPanel itemPanel,ItemControl itemControl) {
        panel=itemPanel;
        control=itemControl;
    }

    public final void execute() {
        boolean flag=SelectableItemPanel.isSelectable((ViewPanel) control);
        control.getComponent().setEnabled(flag);
        panel.updateSelection();
    }

    private SelectableItemPanel       panel;
    private ItemControl control;
}
