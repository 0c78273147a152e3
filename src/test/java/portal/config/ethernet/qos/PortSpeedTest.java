package portal.config.ethernet.qos;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnTable;
import portal.publishers.Row;
import unnamed.Notifiable;
import unnamed.ComponentId;
import unnamed.ConditionOperator;
import unnamed.ContextIdentifier;
import unnamed.DeviceSession;
import unnamed.EthernetPortDuplexSpeed;
import unnamed.GetRequestType;
import unnamed.IntegerAttribute;
import unnamed.MergedSeries;
import unnamed.PortColumns;
import unnamed.RequestFlags;
import unnamed.Scope;
import unnamed.Slot;
import unnamed.Transaction;
import syviza.definition.EthernetPortUse;
import syviza.definition.ObjectDefs;
import syviza.definition.PortDefinitions;
import syviza.definition.ProtocolAttributes;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * GEv3 ports: the port tab's rows, as EthernetQosPanel.configure builds them, list the
 * GEv3's ports with their speed and duplex from the device, and a speed and duplex picked for a
 * port is written to that port on Commit All.
 */
public class PortSpeedTest {

    @Test(timeout = 60000)
    public void aPortSpeedChangedOnThePanelsModelReachesTheDevice() throws Exception {
        DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        Scope scope = DeviceSession.scope().withFramework(ContextId.SLOT4);
        final ColumnPublisher ports = new ColumnPublisher(MergedSeries.unionAll(EthernetPortConfigs.loadPortConfigs(scope),
            scope.getParameters(ProtocolAttributes.PRIMARY_FLAG, ProtocolAttributes.SECONDARY_FLAG)));
        ports.setColumn(EthernetQosPanel.speedDuplexKey, new DuplexSpeedIndex(null));
        ports.addListener(new Notifiable() {
            public void run() {
            }
        });
        int port2 = -1;
        for (int i = 0; i < 300 && port2 < 0; i++) {
            Thread.sleep(100);
            for (int row = 0; row < ports.getRowCount(); row++)
                if (((Slot) ports.getValue(row, EthernetPortConfigs.PORT_KEY)).getPosition() == 2)
                    port2 = row;
        }
        // Port 2 runs at 100 Mbit/s full duplex (the stand-in's seeded rows).
        assertEquals(EthernetPortDuplexSpeed.FULL_DUPLEX_100, ports.getValue(port2, EthernetQosPanel.speedDuplexKey));

        ports.setValue(port2, EthernetQosPanel.speedDuplexKey, EthernetPortDuplexSpeed.HALF_DUPLEX_10);
        DeviceSession.commit();
        int speed = 0;
        for (int i = 0; i < 300 && speed != 1; i++) {
            Thread.sleep(100);
            speed = read(ObjectDefs.ETH_CONFIG_PORT_SPEED, 2);
        }
        assertEquals(1, speed);
        assertEquals(1, read(ObjectDefs.ETH_CONFIG_PORT_DUPLEX, 2));
    }

    /**
     * A GEv3 position is in use as its link type says (ConditionOperator, part of what
     * enables a port's counters on the performance screen): port 1 electrical, port 5 unavailable;
     * the link type is read with its enumeration (ClassCastException from a plain number before).
     */
    @Test(timeout = 60000)
    public void aGev3PortIsInUseAsItsLinkTypeSays() throws Exception {
        DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        Scope scope = DeviceSession.scope().withFramework(ContextId.SLOT4);
        portal.publishers.Publisher port1 = ConditionOperator.create(scope.getRegistry(), scope.getContext(), Slot.slotsOf(wmt.common.framework.ModuleType.DAC_GE3)[0]);
        portal.publishers.Publisher port5 = ConditionOperator.create(scope.getRegistry(), scope.getContext(), Slot.slotsOf(wmt.common.framework.ModuleType.DAC_GE3)[4]);
        Notifiable shown = new Notifiable() {
            public void run() {
            }
        };
        port1.addListener(shown);
        port5.addListener(shown);
        for (int i = 0; i < 300 && !(port1.isBound() && port5.isBound()); i++)
            Thread.sleep(100);
        assertEquals(Boolean.TRUE, port1.getValue());
        assertEquals(Boolean.FALSE, port5.getValue());
    }

    /**
     * An ETH_A module lists side 1's CPU (row 11) before side 2's ports; the port rows
     * leave the CPU out, and a mode edited on side 2's first port (port row 11) is written to that
     * port's row (12), not to the CPU's.
     */
    @Test
    public void aModeEditedPastTheCpuIsWrittenToItsPort() {
        Slot[] slots = Slot.allSlots(ModuleType.ETH_A);
        List source = new ArrayList();
        List settings = new ArrayList();
        for (int i = 0; i < slots.length; i++) {
            Map row = new HashMap();
            row.put(EthernetPortConfigs.PORT_KEY, slots[i]);
            row.put(PortDefinitions.MODE, EthernetPortUse.NORMAL);
            source.add(row);
            settings.add(new HashMap(Collections.singletonMap(PortDefinitions.SELECTED, Boolean.FALSE)));
        }
        PortStatsMapper mapper = new PortStatsMapper(table(source), table(settings));
        List rows = mapper.getRows();
        rows.set(11, ((Row) rows.get(11)).set(PortColumns.MODE, EthernetPortUse.DISABLED));
        mapper.transformRows(rows);
        assertEquals(EthernetPortUse.NORMAL, ((Map) source.get(11)).get(PortDefinitions.MODE));
        assertEquals(EthernetPortUse.DISABLED, ((Map) source.get(12)).get(PortDefinitions.MODE));
    }

    /** A table over a list of rows, each a map of column to value. */
    private static ColumnTable table(final List rows) {
        return (ColumnTable) java.lang.reflect.Proxy.newProxyInstance(PortSpeedTest.class.getClassLoader(),
            new Class[] {ColumnTable.class}, (proxy, method, args) -> {
                if ("getRowCount".equals(method.getName()))
                    return rows.size();
                if ("getValue".equals(method.getName()) && args.length == 2)
                    return ((Map) rows.get((Integer) args[0])).get(args[1]);
                if ("setValue".equals(method.getName()) && args.length == 3)
                    ((Map) rows.get((Integer) args[0])).put(args[1], args[2]);
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
    }

    /** A GEv3 port's value as the device holds it. */
    private static int read(syviza.definition.ObjectDef object, int port) {
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new IntegerAttribute(ContextIdentifier.fromTypeName(ContextId.SLOT4, true), object, port)), RequestFlags.of(GetRequestType.GET), 30000);
        return ((IntegerAttribute) reply.toEntryArray()[0]).getValue();
    }
}
