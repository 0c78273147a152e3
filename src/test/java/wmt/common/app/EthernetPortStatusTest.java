package wmt.common.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import syviza.definition.ChannelStatus;
import syviza.definition.ObjectDefs;
import unnamed.Notifiable;
import unnamed.ComponentId;
import unnamed.ContextIdentifier;
import unnamed.DeviceSession;
import unnamed.EthernetSpeed;
import unnamed.IntValue;
import unnamed.IntegerAttribute;
import unnamed.MessageBase;
import unnamed.Scope;
import unnamed.ServiceResolver;
import unnamed.Slot;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * The Ethernet diagnostics view of the stand-in's DAC GE (slot 1) shows each port's state as
 * the device holds it and follows it: a port panel's rows (speed) and a detail panel's link state,
 * read as the view's panels read them, then again after the device's values changed.
 */
public class EthernetPortStatusTest {

    @Test
    public void thePortStatesFollowTheDevice() throws Exception {
        DeviceSession.start();
        DeviceSession.open(ComponentId.logicalComponentsModel);
        Scope scope = DeviceSession.scope().withFramework(ContextId.SLOT1);
        Notifiable shown = new Notifiable() {
            public void run() {
            }
        };
        ColumnTable port1 = EthernetPortConfigs.bindStatusRows(scope, Slot.findFor(ModuleType.DAC_GE3, new IntValue(1)));
        Publisher port3 = ServiceResolver.resolve(scope, Slot.findFor(ModuleType.DAC_GE3, new IntValue(3))).getStatus();
        port1.addListener(shown);
        port3.addListener(shown);
        for (int i = 0; i < 300 && (!port3.hasValue() || port1.getRowCount() == 0 || port1.getValue(0, ObjectDefs.portInfo) == null); i++)
            Thread.sleep(100);
        // As the stand-in starts: port 1 up at 1000, port 3 down.
        assertEquals(EthernetSpeed.speed1000, port1.getValue(0, ObjectDefs.portInfo));
        assertEquals(ChannelStatus.down, port3.getValue());
        ContextIdentifier slot1 = ContextIdentifier.fromTypeName(ContextId.SLOT1, true);
        IntegerAttribute speed = new IntegerAttribute(slot1, ObjectDefs.portInfo, 1);
        speed.setInt(2);
        IntegerAttribute state = new IntegerAttribute(slot1, ServiceResolver.DPP_STATUS, 3);
        state.setInt(2);
        DeviceSession.put(new MessageBase[] {speed, state});
        for (int i = 0; i < 300 && (port3.getValue() != ChannelStatus.degraded
                                    || port1.getRowCount() == 0 || port1.getValue(0, ObjectDefs.portInfo) != EthernetSpeed.speed100); i++)
            Thread.sleep(100);
        assertEquals(EthernetSpeed.speed100, port1.getValue(0, ObjectDefs.portInfo));
        assertEquals(Boolean.TRUE, port1.getValue(0, ObjectDefs.portStatus));
        assertEquals(ChannelStatus.degraded, port3.getValue());
    }
}
