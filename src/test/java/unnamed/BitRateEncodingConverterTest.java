package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import portal.publishers.Converter;

/**
 * A bit-rate number converts to the encoding of its bit-rate type.
 */
public class BitRateEncodingConverterTest {

    @Test
    public void aBitRateNumberMapsToItsTypesEncoding() {
        Converter converter = new BitRateEncodingConverter(null);

        // Number 5 is the STM1/OC3 (ETSI) entry, whose bit-rate type is encoded as 6.
        assertEquals(new Integer(6), converter.map(new Decimal(5)));
    }
}
