package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import syviza.definition.AttributeDefinitions;

/**
 * Job 21 (networking, trap destinations): the session's trap destination list holds the device's
 * destination rows with their address, port and timeout; a row without an address is no
 * destination.
 */
public class TrapDestinationTableTest {

    private static MessageBase value(syviza.definition.ObjectDef object, int row, int value) {
        IntegerAttribute attribute = new IntegerAttribute(ContextIdentifier.PRIMARY, object, row);
        attribute.setInt(value);
        return attribute;
    }

    @Test
    public void theListHoldsTheDevicesDestinationRows() throws Exception {
        DeviceSession.start();
        OctetStringAttribute first = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeDefinitions.TRAP_ADDRESS, 1);
        first.setBytes(new Endpoint(new IpAddress("10.0.0.5"), 1162).toBytes());
        OctetStringAttribute second = new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeDefinitions.TRAP_ADDRESS, 2);
        second.setBytes(new Endpoint(new IpAddress("0.0.0.0"), 162).toBytes());
        DeviceSession.put(new MessageBase[] {first, value(AttributeDefinitions.TRAP_ENABLED, 1, 1),
            value(AttributeDefinitions.TRAP_TIMEOUT, 1, 30), value(AttributeDefinitions.TRAP_CONFIRMED, 1, 1), second});
        ItemList3 traps = (ItemList3) DeviceSession.open(ComponentId.accessListModel);
        assertTrue(traps.isModelValid());
        assertEquals(1, traps.size3());
        TrapSettings trap = traps.getItem(0);
        assertEquals(new IpAddress("10.0.0.5"), trap.getAddress());
        assertEquals(1162, trap.getPort());
        assertEquals(30, trap.getTimeout());
        assertTrue(trap.isEnabled());
    }
}
