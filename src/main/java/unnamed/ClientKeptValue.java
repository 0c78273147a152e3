package unnamed;

public final class ClientKeptValue implements DeviceHandle, portal.publishers.Publisher {
    private SortedSetMap changeEvents;
    private Object value;
    private final CacheKey defaultSource;
    /** The value the session keeps: the default until a commit takes the value set. */
    private Object kept;
    private ValuePusher observer;

    /**
     * The value is seeded from the default source before the pusher is registered, so the first
     * push starts from that value.
     */
    public ClientKeptValue(final CacheKey defaultSource, final ControllerSource registry) {
        this.changeEvents = new SortedSetMap();
        this.value = null;
        this.defaultSource = defaultSource;
        this.kept = defaultSource.getValue();
        this.setValue(this.kept);
        this.observer = new ValuePusher(this);
        registry.addListener(this.observer);
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * Listeners fire only on a real change, with null-safe comparison; the value is stored either
     * way.
     */
    public final boolean setValue(final Object o) {
        final boolean b = !Preconditions.equalsNullSafe(o, this.value);
        this.value = o;
        if (b) {
            this.changeEvents.forEachValue(new ActionInvoker());
        }
        return b;
    }

    public final boolean hasValue() {
        return true;
    }

    public final RefreshableLoader getRoot() {
        return this.observer;
    }

    /** A commit has nothing to send for a value kept in the client: it takes the value set as the one kept. */
    public final void attach(final ComponentController componentController) {
        this.kept = this.value;
        this.changeEvents.forEachValue(new ActionInvoker());
    }

    /**
     * Resets the value to the one kept.
     */
    public final void start() {
        this.setValue(this.kept);
    }

    /**
     * True while the value differs from the one kept, meaning a user override is in effect.
     */
    public final boolean isEnabled() {
        return !Preconditions.equalsNullSafe(this.value, this.kept);
    }

    public final portal.publishers.Diagnostics getType() {
        return portal.publishers.Diagnostics.EMPTY;
    }

    public final void addSecondaryListener(final Notifiable callback) {
    }

    public final boolean supportsEditing() {
        return true;
    }

    public final void addListener(final Notifiable callback) {
        // New listeners go in at position 0.
        this.changeEvents.add(0, callback);
    }

    public final void removeListener(final Notifiable callback) {
        this.changeEvents.remove(callback);
    }

    public final boolean hasChangeEvents() {
        return this.changeEvents.size() > 0;
    }

    /** A value kept in the client never waits on the device. */
    public final boolean isActive() {
        return false;
    }

    /** Whether anyone watches the value. */
    public final boolean isOpen() {
        return hasChangeEvents();
    }

    public final void setDescription(final String s) {
    }

    public final boolean isReadOnly() {
        return false;
    }

    public final boolean accepts(final wmt.common.framework.ContextId contextId) {
        return Preconditions.equalsNullSafe(contextId, this.defaultSource.getOwner());
    }
}
