package wmt.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests the version ordering and compatibility rules used by the help and auto-version gates.
 */
public class VersionTest {

    @Test
    public void comparesPartsNumerically() {
        assertTrue(new Version("5.10").compareTo(new Version("5.9")) > 0);
        assertTrue(new Version("4.3").compareTo(new Version("5.4")) < 0);
    }

    @Test
    public void hashAndDotSeparateParts() {
        assertEquals(0, new Version("5.5#190").compareTo(new Version("5.5.190")));
        assertTrue(new Version("5.5#190").equals(new Version("5.5.190")));
    }

    @Test
    public void longerVersionWithSamePrefixIsGreater() {
        assertTrue(new Version("5.5").compareTo(new Version("5.5.0")) < 0);
        assertTrue(new Version("5.5.0").compareTo(new Version("5.5")) > 0);
        assertFalse(new Version("5.5").equals(new Version("5.5.0")));
    }

    @Test
    public void nonNumericPartCountsAsZero() {
        assertTrue(new Version("5.x").equals(new Version("5.0")));
        assertTrue(Version.UNKNOWN.compareTo(new Version("0")) == 0);
    }

    @Test
    public void compatibleWhenFirstThreePartsMatch() {
        assertTrue(new Version("5.5.190").isCompatibleWith(new Version("5.5.190"), 0));
        assertTrue(new Version("5.5.190.1").isCompatibleWith(new Version("5.5.190.7.2"), 0));
        assertFalse(new Version("5.5.190").isCompatibleWith(new Version("5.5.191"), 0));
    }

    @Test
    public void incompatibleWhenOnlyOneHasExtraParts() {
        assertFalse(new Version("5.5.190").isCompatibleWith(new Version("5.5.190.1"), 0));
        assertFalse(new Version("5.5").isCompatibleWith(new Version("5.5.190"), 0));
    }
}
