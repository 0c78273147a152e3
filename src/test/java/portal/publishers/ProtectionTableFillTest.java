package portal.publishers;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import unnamed.AlarmListener;
import unnamed.ControllerHub;
import unnamed.Decimal;
import unnamed.DeviceHandle;
import unnamed.IntValue;
import unnamed.ProtectionPairManager;
import unnamed.PublisherCache;
import unnamed.Scope;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * Pairings made on the start thread (a new client's ServiceController builds
 * CircuitModule there) while the event thread fills their table for the first time (bound first,
 * then the rows cell by cell, RadioTableListener) are read from the whole table (before: a row with
 * no context yet, NullPointerException at TreeMap.put on the start thread).
 */
public class ProtectionTableFillTest {

    @Test
    public void pairingsMadeWhileTheirTableIsFilledReadTheWholeTable() throws Exception {
        // A device whose tables nothing loads: the test fills the protection table.
        Scope device = new Scope(new PublisherCache(new ControllerHub(ConnectionManager.getInstance(), null), new AlarmListener() {
            public void onAlarm(DeviceHandle handle) {
            }

            public void onStatus(ContextId context) {
            }
        }, null));
        final PublishedTable table = (PublishedTable) ProtectionPairManager.buildPublisherFromContext(device);
        final CountDownLatch filling = new CountDownLatch(1);
        final CountDownLatch made = new CountDownLatch(1);
        // prot0 pairing RAC 2 and RAC 3, as the device's reply gives it; the fill waits at its
        // context, the row's other cells in, until the pairings are made.
        LinkedHashMap row = new LinkedHashMap() {
            public Object get(Object column) {
                if (column == ProtectionPairManager.protContextProperty) {
                    filling.countDown();
                    try {
                        made.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                    }
                }
                return super.get(column);
            }
        };
        row.put(ColumnTable.INSTANCE_COLUMN, new IntValue(1));
        row.put(ProtectionPairManager.typeProperty, new Decimal(ProtectionType.HOT_STANDBY.intValue()));
        row.put(ProtectionPairManager.gwProperty, ContextId.SLOT2);
        row.put(ProtectionPairManager.mzProperty, ContextId.SLOT3);
        row.put(ProtectionPairManager.protContextProperty, new Decimal(0));
        final List rows = new ArrayList();
        rows.add(row);
        SwingUtilities.invokeLater(() -> new RadioTableListener(table).objectChanged(rows));
        filling.await(10, TimeUnit.SECONDS);
        ProtectionPairManager pairings;
        try {
            // As a screen's scope makes them (Scope.withCachedRegistry), on this thread.
            pairings = ProtectionPairManager.getInstance(device.withCachedRegistry());
        } finally {
            made.countDown();
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(pairings.isPairedWith(ContextId.SLOT2, ContextId.SLOT3));
    }
}
