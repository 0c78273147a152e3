/*
 * A notification callback that re-selects all alarm rows of its source, but only while the owner's
 * select check box is ticked.
 */
package unnamed;

import portal.publishers.Publisher;

final class ConditionalRefresh implements Notifiable {

    private Publisher source;
    private AlarmHistoryPanel owner;

    ConditionalRefresh(AlarmHistoryPanel owner, Publisher source) {
        this.owner = owner;
        this.source = source;
    }

    public final void invoke() {
        if (this.owner.selectCheck.isSelected()) {
            this.owner.selectAllAlarms(this.source);
        }
    }
}
