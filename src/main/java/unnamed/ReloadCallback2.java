package unnamed;

import portal.publishers.Publisher;

final class ReloadCallback2 implements Callback2 {

    private Publisher source;
    private AlarmHistoryPanel owner;

    ReloadCallback2(AlarmHistoryPanel owner, Publisher source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * Delegates to the owner's reload step with this callback's source.
     */
    public final void invoke() {
        AlarmHistoryPanel.access$1200(this.owner, this.source);
    }
}
