/*
 * Translates IndexedEvent indexes into calls on a TrackerDispatcher. Index 0 is ignored, 1 removes
 * the event source, 2 removes it and fires the event's names, and 3 fires the names.
 */
package wmt.common.framework;

public final class ServiceEventListener implements ModelEventListener {
    private final TrackerDispatcher target;
    private final Object key;

    /**
     * The binder argument is not kept; key is used only in toString.
     */
    public ServiceEventListener(ServiceBinder binder, TrackerDispatcher z, Object obj) {
        assert z != null;
        this.target = z;
        this.key = obj;
    }

    /**
     * Synchronized, so events reaching this listener from several threads are handled one at a
     * time.
     */
    public final synchronized void onEvent(IndexedEvent indexedevent) {
        switch (indexedevent.getIndex()) {
            case 0:
                break;
            case 1:
                target.removeItem(indexedevent.getSource());
                break;
            case 2:
                target.removeItemAndFire(indexedevent.getSource(), indexedevent.getNames());
                break;
            case 3:
                assert false : "Failures don't happen any more";
                target.fireStrings(indexedevent.getNames());
                break;
            default:
                assert false;
                break;
        }
    }

    public final String toString() {
        return (new StringBuffer()).append("Listener[for:").append(key).append("]").toString();
    }
}
