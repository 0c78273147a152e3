package portal.diagnostics.ethernet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.LinkState;
import unnamed.NetworkAdapterInfo;
import unnamed.Slot;
import wmt.common.framework.ModuleType;

/**
 * Ethernet diagnostics, MAC address table: the device's table arrives as 13-byte records
 * (2 index, 6 MAC, 4 port mask, 1 link state), and the mask names the ports the address was seen on.
 */
public class PortRecordParserTest {

    private static byte[] record(int index, int[] mask, int state) {
        byte[] b = {(byte) (index >> 8), (byte) index, 0x00, 0x11, 0x22, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC,
            (byte) mask[0], (byte) mask[1], (byte) mask[2], (byte) mask[3], (byte) state};
        return b;
    }

    @Test
    public void decodesRecordsOfAGigabitBoardAndIgnoresATrailingPart() {
        byte[] first = record(0x0102, new int[] {0, 0, 0x02, 0x01}, 1);
        byte[] second = record(0xFFFF, new int[] {0, 0, 0, 0x20}, 0);
        byte[] bytes = new byte[first.length + second.length + 5];
        System.arraycopy(first, 0, bytes, 0, 13);
        System.arraycopy(second, 0, bytes, 13, 13);
        NetworkAdapterInfo[] records = new PortRecordParser(bytes, ModuleType.DAC_GE3).getRecords();
        assertEquals(2, records.length);
        assertEquals(258, records[0].getIndex());
        assertArrayEquals(new byte[] {0x00, 0x11, 0x22, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC}, records[0].getMacAddress());
        assertSame(LinkState.stateLow, records[0].getAdapterType());
        // Bit 0 of the last byte is position 1 (port 1), bit 1 of the byte before is position 10 (channel 5).
        Slot[] seen = records[0].getIpAddresses();
        assertEquals(2, seen.length);
        assertEquals(1, seen[0].getPosition());
        assertEquals(10, seen[1].getPosition());
        assertEquals(65535, records[1].getIndex());
        assertEquals(1, records[1].getIpAddresses().length);
        assertEquals(6, records[1].getIpAddresses()[0].getPosition());
        assertTrue(new PortRecordParser(new byte[12], ModuleType.DAC_GE3).isEmpty());
    }

    @Test
    public void smallBoardsUseFixedBitsForFourPortsAndTwoChannels() {
        NetworkAdapterInfo[] records = new PortRecordParser(record(1, new int[] {0xFF, 0xFF, 0xFF, 0x79}, 2), ModuleType.STANDARD).getRecords();
        assertArrayEquals(new Slot[] {Slot.PORT_1, Slot.PORT_4, Slot.CHANNEL_1, Slot.CHANNEL_2}, records[0].getIpAddresses());
    }
}
