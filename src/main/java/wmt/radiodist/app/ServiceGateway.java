/*
 * Gives access to two models opened from a managed session, each in its own model set, and binds a
 * set only the first time a query needs it. The status model answers isEnabled. The settings model
 * answers isAvailable, isBusy and getDatabase, and isAvailable checks isEnabled first. Binding is
 * a blocking request that is recorded once it succeeds, so each set is requested successfully at
 * most once per gateway.
 */
package wmt.radiodist.app;

import java.util.HashSet;
import java.util.Set;

import unnamed.ModelDescriptor;
import unnamed.TerminalCapabilitiesModel;
import unnamed.ManagedSession;
import unnamed.MenuBarManager;
import unnamed.ModelSet;
import unnamed.Preconditions;
import unnamed.ReportViewHandler;
import unnamed.RequestQueue;

import wmt.common.framework.MessageHandler;

final class ServiceGateway {
    private ManagedSession host;
    /**
     * Holds the sets already bound; a set is added only after its request succeeds.
     */
    private Set boundKeys;
    private final ModelSet settingsKey;
    private final ModelSet statusKey;
    private TerminalCapabilitiesModel statusSource;
    private ReportViewHandler settingsSource;

    public ServiceGateway(ManagedSession managedSession) {
        this.boundKeys = new HashSet();
        Preconditions.requireNonNull(managedSession);
        this.host = managedSession;
        this.statusKey = this.host.open(new ModelDescriptor[]{RadioWmtBuilderInternal.tertiaryKey}, null);
        this.settingsKey = this.host.open(new ModelDescriptor[]{RadioWmtBuilderInternal.quaternaryKey}, null);
        this.statusSource = (TerminalCapabilitiesModel)this.statusKey.getModel(RadioWmtBuilderInternal.tertiaryKey);
        this.settingsSource = (ReportViewHandler)this.settingsKey.getModel(RadioWmtBuilderInternal.quaternaryKey);
    }

    /**
     * Sends the request and waits for the result. On success, this object is released from the
     * session and the set is recorded. On failure, IllegalStateException is thrown and the set
     * stays unrecorded, so the next query tries again.
     */
    private void ensureBound(ModelSet modelSet) {
        if (!this.boundKeys.contains(modelSet)) {
            if (RequestQueue.sendAndWait(this.host, modelSet, this)) {
                this.host.release(this);
                this.boundKeys.add(modelSet);
            } else {
                throw new IllegalStateException();
            }
        }
    }

    public final MessageHandler getDatabase() {
        this.ensureBound(this.settingsKey);
        return (MessageHandler)this.settingsSource;
    }

    public final boolean isAvailable() {
        // A disabled status short-circuits the check, so the settings set is not bound in that
        // case.
        if (!this.isEnabled()) {
            return false;
        }
        this.ensureBound(this.settingsKey);
        return this.settingsSource.isServiceAvailable();
    }

    public final boolean isEnabled() {
        this.ensureBound(this.statusKey);
        return this.statusSource.isValid();
    }

    public final boolean isBusy() {
        this.ensureBound(this.settingsKey);
        return this.settingsSource.isRunning();
    }

    /**
     * Writes properties to the menu bar without binding the settings set first, and passes a
     * ResultHandler that relaunches on a terminal switch.
     */
    public final void bindSettings(MenuBarManager menuBarManager) {
        this.settingsSource.writeProperties(menuBarManager, new ResultHandler(this));
    }
}
