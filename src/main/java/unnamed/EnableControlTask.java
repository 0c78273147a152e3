package unnamed;

final class EnableControlTask implements ChangeHandler {

    EnableControlTask(SelectableItemPanel itemPanel,ItemControl itemControl) {
        panel=itemPanel;
        control=itemControl;
    }

    /**
     * Enablement is recomputed from the panel, then the panel refreshes to match.
     */
    public final void execute() {
        boolean flag=SelectableItemPanel.isSelectable(panel,control);
        control.getComponent().setEnabled(flag);
        panel.refresh();
    }

    private SelectableItemPanel       panel;
    private ItemControl control;
}
