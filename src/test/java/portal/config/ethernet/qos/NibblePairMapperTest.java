package portal.config.ethernet.qos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.NamedAttribute;
import portal.publishers.Row;
import portal.publishers.ValueHolder;
import unnamed.ByteKey;
import unnamed.Decimal;
import unnamed.IntValue;

/**
 * Ethernet QoS priority mapping: the device keeps a priority-to-queue map as an octet
 * string of 4-bit values, low nibble first; the editor shows one row per value and writes the
 * edited rows back packed the same way.
 */
public class NibblePairMapperTest {

    @Test
    public void unpacksAndRepacksTheQueueMap() {
        Attribute queue = new NamedAttribute("queue", true);
        ValueHolder device = new ValueHolder(new ByteKey(new byte[] {0x5A, (byte) 0xF1}));
        NibblePairMapper mapper = new NibblePairMapper(device, queue);
        List rows = mapper.getRows();
        assertEquals(4, rows.size());
        int[] expected = {10, 5, 1, 15};
        for (int i = 0; i < 4; i++) {
            Row row = (Row) rows.get(i);
            assertEquals(i, ((IntValue) row.get(ColumnTable.INSTANCE_COLUMN)).getValue(0));
            assertEquals(expected[i], ((Decimal) row.get(queue)).intValue());
        }
        rows.set(2, new Row(queue, new Decimal(3)));
        // A value past 15 keeps its low four bits only.
        rows.set(3, new Row(queue, new Decimal(18)));
        // An odd trailing row has no partner nibble and is dropped.
        rows.add(new Row(queue, new Decimal(7)));
        mapper.transformRows(rows);
        assertArrayEquals(new byte[] {0x5A, 0x23}, ((ByteKey) device.getValue()).getBytes());
    }
}
