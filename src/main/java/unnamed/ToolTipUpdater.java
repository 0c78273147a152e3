/*
 * When notified, sets the top and bottom arrows' tooltips from the protection mode. ENABLED or
 * ACTIVE gives the switched texts, and every other mode gives the plain texts.
 */
package unnamed;

import portal.publishers.Publisher;

final class ToolTipUpdater implements Notifiable {
    
    private LiveDataPanel owner;
    private Publisher  source;
    
    
    ToolTipUpdater(LiveDataPanel panel,Publisher publisher) {
        owner=panel;
        source=publisher;
    }
    
    public final void execute() {
        ProtectionMode mode;
        // The cast expects the publisher to hold a ProtectionMode.
        if ((mode=(ProtectionMode)source.getValue())==ProtectionMode.ENABLED || mode==ProtectionMode.ACTIVE) {
            owner.topSpread.setToolTipText(Messages.ARROW_TIP_FIRST_SWITCHED.format(false));
            owner.bottomSpread.setToolTipText(Messages.ARROW_TIP_SECOND_SWITCHED.format(false));
        } else {
            owner.topSpread.setToolTipText(Messages.ARROW_TIP_FIRST.format(false));
            owner.bottomSpread.setToolTipText(Messages.ARROW_TIP_SECOND.format(false));
        }
    }
}
