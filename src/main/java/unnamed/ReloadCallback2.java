package unnamed;

import portal.publishers.Publisher;

final class ReloadCallback2 implements Notifiable {

    private Publisher source;
    private AlarmHistoryPanel owner;

    ReloadCallback2(AlarmHistoryPanel owner, Publisher source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * Selects all the source's alarm rows if automatic selection is on.
     */
    public final void invoke() {
        this.owner.selectAllAlarms(this.source);
    }
}
