/*
 * Wraps an 8-byte value and formats it as a decimal prefix plus a hex address. Equality compares
 * the byte contents.
 */
package unnamed;

import java.util.Arrays;

public final class MacAddress
{

	private final byte[] bytes;

	public MacAddress(byte address[])
	{
		bytes = address;
	}

	public final String formatMac()
	{
		if (bytes.length != 8) {
			return Messages.invalidAddress.text(false, new String[0]);
		}
		// first two bytes form a big-endian prefix number, the other six the hex address
		String text = ((new Byte(bytes[1])).byteValue() & 0xff) + ((new Byte(bytes[0])).byteValue() & 0xff) * 256L + "-";
		// The prefix number is summed before "-" is appended. Bytes 0x01 0x02 0x0A 0x1B 0x2C 0x3D
		// 0x4E 0x5F give "258-0A:1B:2C:3D:4E:5F", with each address byte padded to two hex digits.
		for (int i = 0; i < 6; i++)
		{
			String separator = "";
			if (i != 5)
				separator = ":";
			String hexByte = String.valueOf(Integer.toHexString((new Byte(bytes[i + 2])).byteValue() & 0xff));
			if (hexByte.length() == 1)
				hexByte = 0 + hexByte;
			text = text + hexByte + separator;
		}

		return text.toUpperCase();
	}

	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		MacAddress macAddress = (MacAddress) obj;
		return Arrays.equals(bytes, macAddress.bytes);
	}

	/**
	 * A constant hash keeps the hash codes of equal addresses equal, whatever their bytes.
	 */
	public final int hashCode()
	{
		return 0;
	}
}
