package portal.diagnostics.ethernet;

import unnamed.LinkState;
import unnamed.NetworkAdapterInfo;
import unnamed.Slot;

/**
 * Splits a byte array into fixed 13-byte adapter records: 2 bytes of index, 6 of MAC, 4 of slot
 * mask and 1 of link state.
 */
public final class PortRecordParser
{
	private NetworkAdapterInfo[] records;

	public PortRecordParser(final byte[] bytes, wmt.common.framework.ModuleType type)
	{
		// Records from this constructor are decoded for side 0.
		this(0,bytes,type);
	}

	public PortRecordParser(int side, final byte[] bytes, wmt.common.framework.ModuleType type)
	{
		// Trailing bytes that do not fill a whole record are ignored. A 27-byte array gives 2
		// records.
		int size = bytes.length/13;
		records = new NetworkAdapterInfo[size];

		for (int i=0,index=0; i<size; ++i)
		{
			/*
			 * Take the first two bytes and treat them as one positive
			 * integer
			 */
			byte[] vpn = {
				bytes[index++],
				bytes[index++]
			};

			/*
			 * Java bytes are signed, so mask them to get unsigned values
			 */
			Byte highByte = new Byte(vpn[0]);
			Byte lowByte = new Byte(vpn[1]);
			// Big-endian unsigned value. The bytes 0x01 and 0x02 give 258, and the result is never
			// negative.
			long index2 = (1L*(highByte.byteValue()&0xff)<<8)
				+ (lowByte.byteValue()&0xff);
		
			/*
			 * Get six bytes for mac address.
			 */
			byte[] macAddress = {
				bytes[index++],
				bytes[index++],
				bytes[index++],
				bytes[index++],
				bytes[index++],
				bytes[index++]
			};

			/*
			 * Extract the slots for this adapter.
			 */
			byte[] slotBytes = {
				bytes[index++],
				bytes[index++],
				bytes[index++],
				bytes[index++]
			};

			// Only the slots on the given side are decoded.
			Slot[] ports = decodePorts(side,slotBytes,type);

			/*
			 * Get one byte for the state
			 */
			Byte linkState = new Byte(bytes[index++]);

			records[i] = new NetworkAdapterInfo(index2, macAddress,
					ports, LinkState.fromIndex(linkState.intValue()));
		}
	}

	/**
	 * Modules with at most six slots use fixed bits in the last byte: bits 0 to 3 are ports 1 to
	 * 4, bits 5 and 6 are channels 1 and 2, and bit 4 is ignored.
	 */
	private static Slot[] decodePorts(int side, final byte[] bytes, wmt.common.framework.ModuleType type)
	{
        Slot[] slots = null;
        
        if ( (slots = Slot.slotsOf(type)).length <= 6 )
        {
			byte mask = bytes[3];
			java.util.List slotTypes = new java.util.ArrayList();
			if (1 == (mask & 0x01))
				slotTypes.add(Slot.PORT_1);
			if (2 == (mask & 0x02))
				slotTypes.add(Slot.PORT_2);
			if (4 == (mask & 0x04))
				slotTypes.add(Slot.PORT_3);
			if (8 == (mask & 0x08))
				slotTypes.add(Slot.PORT_4);
			if (32 == (mask & 0x20))
				slotTypes.add(Slot.CHANNEL_1);
			if (64 == (mask & 0x40))
				slotTypes.add(Slot.CHANNEL_2);
			return (Slot[])slotTypes.toArray(new Slot[0]);
        }
        else
        {
            /*
             * Initialize slot type collection with selected port list
             */
            java.util.List slotTypes = new java.util.ArrayList();
            
            /*
             * Loop through the global list to resolve corresponding boolean
             * states; create a list of selected slots
             */
            for ( int index = 0; index < slots.length; index++ )
            {
                // Slots on the other side are skipped even if their bit is set.
                if ( slots[index].getSide() != side )
                    continue;
                
                int portNumber = slots[index].getPosition();
                int testIndex = portNumber - 1; /* decrement for use as offset */
                
                /* bits are counted from the last byte of the array */
                byte mask = bytes[bytes.length - 1 - testIndex/8];
                
                // Position 10 gives offset 9. That is bit 1 of the second-to-last byte.
                if ( 1<<(testIndex % 8) == ( (1<<(testIndex % 8)) & mask) )
                {
                    slotTypes.add(slots[index]);
                }
            }
            
			return (Slot[])slotTypes.toArray(new Slot[0]);
        }
	}
	
	/**
	 * @return the records
	 */
	public NetworkAdapterInfo[] getRecords()
	{
		return this.records;
	}

	public boolean isEmpty()
	{
		// True when the input was shorter than one 13-byte record.
		if (0 == records.length)
			return true;
		return false;
	}
}
