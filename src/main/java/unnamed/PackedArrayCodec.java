package unnamed;

import portal.publishers.Converter;
import syviza.definition.EthernetInternalPriority;

/**
 * Converts between a priority array and a ByteKey, with two bits per priority and four priorities
 * per byte.
 */
final class PackedArrayCodec implements Converter
{
	public PackedArrayCodec()
	{
		super();
	}
	public final Object inverse(Object value)
	{
		//Pack each priority into two bits, four priorities per byte.
		byte[] encoded = new byte[((EthernetInternalPriority[])value).length / 4];
		EthernetInternalPriority[] priorities = (EthernetInternalPriority[])value;
		for (int priority = 0;priority < priorities.length;priority++)
		{
			// Priority i goes to byte i/4 at bit 2*(i%4); for example, i=5 goes to byte 1 at bit
			// 2. An encoding above 3 would spill into the next slot.
			encoded[priority >> 2] |= (priorities[priority].getEncoding() << ((priority & 3) << 1));
		}
		return new ByteKey(encoded);
	}
	public final Object decode(Object key) throws UnknownMibEncodingException
	{
		//Unpack the two-bit priority values from the bytes.
		byte[] encoded = ((ByteKey)key).getBytes();
		// Decoding always gives 64 priorities, so the key needs at least 16 bytes.
		EthernetInternalPriority[] result = new EthernetInternalPriority[64];
		
		//Decode each byte into its four constituent priorities.
		for (int priority = 0;priority < result.length;priority++)
		{
			// The & 3 mask removes the sign extension from the byte shift, so a negative byte
			// still gives 0..3.
			result[priority] = (EthernetInternalPriority)EthernetInternalPriority.internalPriorityMode.lookupByCode(encoded[priority >> 2] >> ((priority & 3) << 1) & 3);
		}
		return result;
	}
}
