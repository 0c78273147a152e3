/*
 * Notifiable callback: each call() asks the stored TributaryStatusPanel to update its status from
 * the ProtocolFactory and Publisher fixed at construction.
 */
package unnamed;

import portal.publishers.Publisher;

/**
 * Adapter for actions.
 */
final class ActionAdapter implements Notifiable {
    private ProtocolFactory target;
    private Publisher rowSource;
    private TributaryStatusPanel owner;

    /**
     * Constructor.
     */
    ActionAdapter(TributaryStatusPanel panel, ProtocolFactory protocol, Publisher source) {
        owner = panel;
        target = protocol;
        rowSource = source;
    }

    /**
     * Make the call.
     */
    public final void call() {
        owner.updateStatus(target, rowSource);
    }
}
