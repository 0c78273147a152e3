package unnamed;

import portal.publishers.PublisherSource;

final class ToolTipUpdater implements ChangeHandler {
    
    private LiveDataPanel owner;
    private PublisherSource  source;
    
    
    ToolTipUpdater(LiveDataPanel panel,PublisherSource publisher) {
        owner=panel;
        source=publisher;
    }
    
    /**
     * Rebuilds both arrow tooltips whenever the protection mode changes.
     */
    public final void execute() {
        ProtectionMode mode;
        // Lockout and forced switch share the switched wording; every other mode, including null,
        // gets the normal texts.
        if ((mode=(ProtectionMode)source.getValue())==ProtectionMode.LOCKOUT || mode==ProtectionMode.FORCED_SWITCH) {
            owner.firstArrow.setToolTipText(Messages.ARROW_TIP_FIRST_SWITCHED.format(false));
            owner.secondArrow.setToolTipText(Messages.ARROW_TIP_SECOND_SWITCHED.format(false));
        } else {
            owner.firstArrow.setToolTipText(Messages.ARROW_TIP_FIRST.format(false));
            owner.secondArrow.setToolTipText(Messages.ARROW_TIP_SECOND.format(false));
        }
    }
}
