/*
 * Converts a Decimal bit-rate code into an Integer encoding, in one direction only: convert looks
 * the code up with EncodingEnum.fromCode and returns the encoding of that entry's rate.
 */
package unnamed;

final class BitRateEncodingConverter implements portal.publishers.Converter {

	BitRateEncodingConverter(final DetailsPanel owner) {
    	//empty
    }

    public final Object inverse(final Object value) {
        // inverse asserts false, so it throws AssertionError when assertions are enabled and
        // otherwise returns null.
        assert false : "Should not happen.";
        return null;
    }

    public final Object convert(final Object value) {
        final int bitrateValue = ((Decimal) value).intValue();
        final EncodingEnum rateEntry = EncodingEnum.fromCode(bitrateValue);
        final wmt.common.framework.BitRateType rate = rateEntry.getRate();
        final int encoding = rate.getEncoding();

        return new Integer(encoding);
    }
}
