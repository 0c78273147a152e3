/*
 * Base for sensor models whose controls are read through a ModelController and a BindingRegistry.
 * Subclass constructors register Bindings; sendRequest asks each binding to add its requests to a
 * transaction under the controller's context identifier. Replies come back through
 * onValuesReceived, which stores each control's latest state and fires a model change only when
 * some state differs. Start, stop, rate and enabled changes are all forwarded to the controller.
 */
package wmt.radiodist.sensormodels;

import unnamed.ContextIdentifier;
import unnamed.Transaction;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.ControlId;
import wmt.common.framework.Locatable;
import wmt.common.framework.RefreshableService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ControlStateListener;

public abstract class AbstractSensorModel
extends AbstractSensorService
implements RefreshableService,
ModelListener {
    private final ModelController controller;
    private final BindingRegistry bindings = new BindingRegistry();

    public AbstractSensorModel(AddressableSource connectionRef,
                               Locatable context,
                               NamedStateHolder stateHolder) {
        super(stateHolder);
        // The controller is given this model as its listener while the object is still being
        // constructed, so subclass fields are not yet set when the controller is created.
        this.controller = new ModelController(this,
                                              this.getMonitor(),
                                              connectionRef,
                                              context);
    }

    protected final void addBinding(Binding binding) {
        this.bindings.addBinding(binding);
    }

    public final void controlChanged(ControlStateListener listener,
                                     ControlId controlId) {
        this.bindings.addListener(listener , controlId);
    }

    /**
     * Passes the current rate from getRate to the controller, not the delta it is called with.
     */
    protected final void onRateChanged(int deltaRate) {
        this.controller.setRate(this.getRate());
    }

    protected final void onEnabledChanged(boolean disabled) {
        this.controller.setEnabled(disabled);
    }

    protected final void doStart() {
        this.controller.start();
    }

    protected final void doStop() {
        this.controller.stop();
    }

    public void sendRequest(Transaction transaction) {
        this.bindings.sendAll(transaction , this.controller.getIdentifier());
    }

    /** The latest state received for the control. */
    protected final wmt.common.framework.ControlTimerState getLatestState(ControlId controlId) {
        return this.bindings.getLatest(controlId);
    }

    /** Forgets the states received so far. */
    protected final void clearLatestStates() {
        this.bindings.clearLatest();
    }

    protected final ContextIdentifier getContext() {
        return this.controller.getIdentifier();
    }

    /**
     * markUpdated runs for every reply, even when no state changed; fireModelChanged runs only
     * when dispatchValues reports a difference.
     */
    public void onValuesReceived(Object[] modelValues) {
        boolean changed = this.bindings.dispatchValues(modelValues);
        this.markUpdated();
        if (changed) {
            this.fireModelChanged();
        }
    }
}
