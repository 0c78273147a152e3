/*
 * Opens one model set holding two descriptors from a managed session and keeps the two models it
 * contains, cast to their expected types. Calling register dispatches this object with a
 * TrackerEventListener over that set. Calling activate marks the validated model ready, and detach
 * releases this object from the session. The session must be non-null, because the constructor
 * opens the set at once.
 */
package wmt.radiodist.app;

import unnamed.ModelDescriptor;
import unnamed.ManagedSession;
import unnamed.ModelSet;
import unnamed.Preconditions;
import unnamed.ProtocolChannel;
import unnamed.ValidatedModel;

import wmt.common.framework.TrackerListener;

final class ListenerRegistrar {
    private final ManagedSession context;
    final ModelSet ruleKey;
    private final ProtocolChannel source;
    private final ValidatedModel validator;
    private static boolean checkAssertions;
    final RadioWmtBuilderInternal owner;
    private static final Class classCache;

    static {
        Class clazz;
        // Gets the owner class from an array's component type; checkAssertions is true when
        // assertions are disabled for that class.
        classCache = clazz = new RadioWmtBuilderInternal[0].getClass().getComponentType();
        checkAssertions = !clazz.desiredAssertionStatus();
    }

    public ListenerRegistrar(RadioWmtBuilderInternal radioWmtBuilderInternal, ManagedSession managedSession) {
        this.owner = radioWmtBuilderInternal;
        Preconditions.requireNonNull(managedSession);
        this.context = managedSession;
        // The set is opened with a null second argument, and each model is then fetched by its own
        // descriptor; a model of another type fails the cast with ClassCastException.
        this.ruleKey = this.context.open(new ModelDescriptor[]{RadioWmtBuilderInternal.primaryKey, RadioWmtBuilderInternal.secondaryKey}, null);
        this.source = (ProtocolChannel)this.ruleKey.getModel(RadioWmtBuilderInternal.primaryKey);
        this.validator = (ValidatedModel)this.ruleKey.getModel(RadioWmtBuilderInternal.secondaryKey);
    }

    public final void register() {
        this.context.dispatch(this, this.ruleKey, new TrackerListener[]{new TrackerEventListener(this)});
    }

    public final boolean isValid() {
        if (!this.validator.isModelValid()) {
            // With assertions enabled for the owner class, an invalid model throws AssertionError
            // instead of returning.
            if (!checkAssertions) {
                throw new AssertionError();
            }
            return false;
        }
        return false;
    }

    /** Declares the security control model ready once the tracker found the models valid. */
    public final void activate() {
        this.validator.setReady(true);
    }

    /**
     * Releases this object from the session that register dispatched it to.
     */
    public final void detach() {
        this.context.release(this);
    }
}
