package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import portal.publishers.Converter;
import syviza.definition.PayloadEncryptionMode;

/**
 * The encryption mode converts to the Boolean the ui shows.
 */
public class BooleanConverterTest {

    @Test
    public void anEncryptionModeMapsToWhetherItIsOn() {
        Converter converter = new BooleanConverter(null);

        assertEquals(Boolean.TRUE, converter.map(PayloadEncryptionMode.ON));
    }
}
