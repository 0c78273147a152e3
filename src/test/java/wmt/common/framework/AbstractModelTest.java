package wmt.common.framework;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A model's changes reach its listeners (the screens' panels, the view models) on the event thread,
 * also when they were made on another thread (a reply read on the connection's thread, the client's
 * start).
 */
public class AbstractModelTest {

    /** Changes coalesced off the event thread reach the listeners as one change, on the event thread. */
    @Test
    public void changesCoalescedOffTheEventThreadReachTheListenersOnIt() throws Exception {
        final List told = new Vector();
        Addresses model = new Addresses();
        model.addModelChangeListener(new ModelChangeListener() {
            public void modelChanged(ParameterEvent event) {
                told.add(event.getCount() + " on the event thread: " + SwingUtilities.isEventDispatchThread());
            }
        });
        model.change("10.1.1.5", "255.255.0.0");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("[2 on the event thread: true]", told.toString());
    }

    /** A model that sets an address and its mask as one change. */
    private static class Addresses extends AbstractModel {
        Addresses() {
            super(new ServiceDetails("addresses", new NullListener()));
        }

        void change(String address, String mask) {
            setCoalesceModelChanges(true);
            notifyModelChangeListeners("address", address);
            notifyModelChangeListeners("mask", mask);
            setCoalesceModelChanges(false);
        }
    }
}
