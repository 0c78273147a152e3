package portal.publishers;

import unnamed.Notifiable;

/**
 * ChangeDetector tracks the diagnostics of a FlagPublisher and updates it
 * when new messages appear.
 */
final class ChangeDetector implements unnamed.Notifiable {
    private FlagPublisher owner;

    ChangeDetector(FlagPublisher owner) {
        this.owner = owner;
    }

    public final void onChange() {
        FlagPublisher me = this.owner;
        Diagnostics diagnostics = me.collectState();
        // Only new nonempty diagnostics trigger an update, and never while one is already running.
        if (diagnostics.hasMessages() && (me.lastState == null || !me.lastState.equals(diagnostics))) {
            me.lastState = diagnostics;
            if (!me.updating)
                me.update();
        }
        else
            me.lastState = diagnostics;
    }

}
