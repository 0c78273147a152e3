/*
 * Maps a signed byte value into 0 to 255 on convert and back into -128 to 127 on inverse.
 */
package unnamed;

public final class UnsignedByteConverter implements portal.publishers.Converter {
    public final Object inverse(final Object o) {
        final Decimal integerValue;
        if (((integerValue = (Decimal)o).intValue() & 0x80) != 0x0) {
            // Sign extension: 200 is 0xC8, and OR with 0xFFFFFF80 gives 0xFFFFFFC8, which is -56;
            // convert of -56 masks back to 200.
            return new Decimal(0xFFFFFF80 | integerValue.intValue());
        }
        return integerValue;
    }

    public final Object convert(final Object o) {
        return new Decimal(((Decimal)o).intValue() & 0xFF);
    }
}
