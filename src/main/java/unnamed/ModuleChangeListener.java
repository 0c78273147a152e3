package unnamed;

final class ModuleChangeListener implements SimpleAction, CircuitPanelListener
{
    private PluginConfigView owner;
    
    ModuleChangeListener(final PluginConfigView owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Hands the refresh on to the owner.
     */
    public final void perform() {
        this.owner.onModelChange(null, null);
    }

    /**
     * A change of the module selection refreshes the owner too.
     */
    public final void panelChanged() {
        perform();
    }
}
