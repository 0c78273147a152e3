package unnamed;

final class RefreshAction5 implements SimpleAction
{
    private PluginConfigView owner;
    
    RefreshAction5(final PluginConfigView owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Hands the refresh on to the owner.
     */
    public final void perform() {
        PluginConfigView.access$1900(this.owner);
    }
}
