/*
 * When notified, shows or hides the control's component depending on whether the panel reports the
 * control as shown.
 */
package unnamed;

final class ItemControlVisibilityUpdater implements Notifiable {

    ItemControlVisibilityUpdater(SelectableItemPanel itemPanel,ItemControl itemControl) {
        panel=itemPanel;
        control=itemControl;
    }

    public final void execute() {
        boolean shown=SelectableItemPanel.isShown((ViewPanel) control);
        control.getComponent().setVisible(shown);
    }

    private SelectableItemPanel       panel;
    private ItemControl control;
}
