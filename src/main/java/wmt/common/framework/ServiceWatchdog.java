/*
 * Routes finished transactions by status code to registered processors and logs any code that has
 * none. The watchdog registers itself for three codes. On those it restarts a one-shot timer if
 * isEnabled4 is false and the model is valid. Otherwise it prints a not-responding line, adds a
 * no-response warning for the location and calls onServiceNotResponding. Because isReady is always
 * false, handling by the watchdog never triggers prepare; only other registered processors that
 * report ready do. Unfinished transactions are ignored.
 */
package wmt.common.framework;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Timer;

import unnamed.AttributeKeys;
import unnamed.Transaction;
import wmt.radiodist.sensormodels.TransactionListener;

final class ServiceWatchdog implements Processor, TransactionListener {
    public final void process(NamedItem location) {
        // An active service with a valid model gets another period before it counts as not responding.
        if (!this.service.isEnabled4() && this.service.isModelValid()) {
            this.timer.restart();
            return;
        }
        System.out.println(AttributeKeys.NOT_RESPONDING.format(false, new String[0]) + " " + location.getName() + " - " + this.service.getName());
        this.service.addWarningMessages(MessageBuilder.formatAccessMessage(true, location.toString(), Arrays.asList(AttributeKeys.NO_RESPONSE_WARNING.format(false, new String[0]))));
        this.service.onServiceNotResponding();
    }

    /**
     * Keeps dispatchMessage from calling prepare after the watchdog handles a code.
     */
    public final boolean isReady() {
        return false;
    }

    ServiceWatchdog(AbstractSensorService service) {
        this.handlers = new HashMap();
        this.service = service;
        // Five-second period that does not repeat, so each restart begins a single fresh
        // countdown.
        this.timer = new Timer(5000, new RefreshListener(this));
        this.timer.setRepeats(false);
        // A later registerHandler call for the same code replaces this one.
        this.registerHandler(71, this);
        this.registerHandler(13, this);
        this.registerHandler(32, this);
    }

    public final void registerHandler(int messageType, Processor processor) {
        this.handlers.put(new Integer(messageType), processor);
    }

    public final void dispatchMessage(Transaction transaction, NamedItem location) {
        if (!transaction.isFinished()) {
            return;
        }
        // The short code is boxed to an Integer of equal value, so it matches the int keys used at
        // registration.
        short messageType = transaction.getStatus().getCode();
        if (this.handlers.containsKey(new Integer(messageType))) {
            Processor handler = (Processor)this.handlers.get(new Integer(messageType));
            handler.process(location);
            if (handler.isReady()) {
                this.service.prepare();
            }
        } else {
            System.out.println(AttributeKeys.UNHANDLED_MESSAGE.format(false, new String[0]) + " " + location + " : " + transaction.describeObjects());
        }
    }

    final AbstractSensorService service;
    private final Map handlers;
    private Timer timer;
}
