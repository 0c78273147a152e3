/*
 * On change, sets the module controls visible per the flag and shows the empty label instead when
 * the flag is false. This happens only when the flag holds a value. The content panel shows only
 * if the module selector is fully valid, the flag is true and the owner reports the current
 * context available.
 */
package unnamed;

final class PluginModuleVisibilityUpdater implements Notifiable
{
    private portal.publishers.Publisher flag;
    private portal.publishers.Publisher contextValue;
    private PluginConfigView owner;
    
    PluginModuleVisibilityUpdater(final PluginConfigView owner, final portal.publishers.Publisher flag, final portal.publishers.Publisher contextValue) {
        super();
        this.owner = owner;
        this.flag = flag;
        this.contextValue = contextValue;
    }
    
    public final void onChange() {
        if (this.flag.hasValue()) {
            final boolean booleanValue = (boolean)this.flag.getValue();
            this.owner.moduleCombo.setVisible(booleanValue);
            this.owner.moduleLabel.setVisible(booleanValue);
            this.owner.emptyLabel.setVisible(!booleanValue);
            this.owner.availabilityComponent.setVisible(booleanValue);
        }
        if (this.owner.moduleSelector.allValid()) {
            // With a selection present, a flag with no value counts as false here.
            final boolean booleanValue = this.flag.hasValue() && (boolean)this.flag.getValue();
            this.owner.contentPanel.setVisible(this.owner.isAvailable(((ContextState)this.contextValue.getValue()).getContextId()) && booleanValue);
            return;
        }
        // An invalid selection always hides the content panel.
        this.owner.contentPanel.setVisible(false);
    }
}
