package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The device address that the client is given or discovers is parsed and checked by IpAddress. */
public class IpAddressTest {

    @Test
    public void parsesDottedAddressAndRejectsBadOctets() {
        IpAddress address = IpAddress.fromString("10.1.2.3");
        assertEquals("10.1.2.3", address.asString());
        assertEquals(3, address.toBytes()[3]);
        assertSame(IpAddress.ANY, IpAddress.fromString("0.0.0.0"));
        assertFalse(IpAddress.isValid("10.1.2.256"));
        assertFalse(IpAddress.isValid("10.1.2"));
        assertFalse(IpAddress.isValid(null));
    }

    @Test
    public void netmaskAndNetworkRules() {
        IpAddress mask = IpAddress.fromString("255.255.255.0");
        assertTrue(mask.isNetmask());
        assertFalse(IpAddress.fromString("255.0.255.0").isNetmask());
        IpAddress host = IpAddress.fromString("10.1.2.3");
        assertTrue(host.sameNetwork(IpAddress.fromString("10.1.2.200"), mask));
        assertFalse(host.sameNetwork(IpAddress.fromString("10.1.3.3"), mask));
    }
}
