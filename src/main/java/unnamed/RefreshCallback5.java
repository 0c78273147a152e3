/*
 * A notification callback that selects all alarm rows of its source every time it is invoked, with
 * no check box test.
 */
package unnamed;

import portal.publishers.Publisher;

final class RefreshCallback5 implements Notifiable {

    private Publisher source;
    private AlarmHistoryPanel owner;

    RefreshCallback5(AlarmHistoryPanel owner, Publisher source) {
        this.owner = owner;
        this.source = source;
    }

    public final void invoke() {
		this.owner.selectAllAlarms(this.source);
    }
}
