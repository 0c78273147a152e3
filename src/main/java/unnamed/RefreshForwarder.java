package unnamed;

final class RefreshForwarder
    implements Callback2
{

    /**
     * Refreshes the owner's buttons when called back.
     */
    public final void call() {
        owner.updateButtons();
    }

   
    private GuiManager owner;

    RefreshForwarder(GuiManager guiManager) {
        owner = guiManager;
    }
}
