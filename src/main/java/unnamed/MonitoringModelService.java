package unnamed;

import portal.publishers.Operand;
import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * A model over publishers of a component: while the service is prepared it listens to the
 * publishers given to {@link #monitor}, and each change reaches {@link #onMonitoredModelChange}
 * with the publisher as the event source. The model is valid while every publisher has its value.
 */
public abstract class MonitoringModelService extends MonitoringService {
    private final AlarmAvailabilityComponent context;
    private Operand[] monitored = new Operand[0];
    private Notifiable[] callbacks = new Notifiable[0];
    private boolean listening;

    protected MonitoringModelService(NamedStateHolder state, AlarmAvailabilityComponent context) {
        super(state);
        this.context = context;
    }

    /** The component the model belongs to. */
    public final AlarmAvailabilityComponent getContext() {
        return context;
    }

    /** Sets the publishers to listen to (replacing any given before). */
    protected final void monitor(Operand... operands) {
        boolean wasListening = listening;
        stopListening();
        monitored = operands;
        callbacks = new Notifiable[operands.length];
        for (int i = 0; i < operands.length; i++) {
            final Operand source = operands[i];
            callbacks[i] = new Notifiable() {
                public void update() {
                    onMonitoredModelChange(new ParameterEvent(source, "value"));
                }
            };
        }
        if (wasListening) {
            startListening();
        }
    }

    public void onPrepareService() {
        startListening();
        super.onPrepareService();
    }

    protected void onCancelService() {
        stopListening();
        super.onCancelService();
    }

    public boolean isModelValid() {
        if (!super.isModelValid()) {
            return false;
        }
        for (int i = 0; i < monitored.length; i++) {
            if (!monitored[i].isBound()) {
                return false;
            }
        }
        return true;
    }

    private void startListening() {
        if (!listening) {
            listening = true;
            for (int i = 0; i < monitored.length; i++) {
                monitored[i].addListener(callbacks[i]);
            }
        }
    }

    private void stopListening() {
        if (listening) {
            listening = false;
            for (int i = 0; i < monitored.length; i++) {
                monitored[i].removeListener(callbacks[i]);
            }
        }
    }
}
