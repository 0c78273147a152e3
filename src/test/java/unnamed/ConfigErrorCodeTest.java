package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Active alarms: an alarm links to the screen that mends it; an alarm no configuration
 * error code claims links to the terminal summary.
 */
public class ConfigErrorCodeTest {

    @Test
    public void unclaimedAlarmLinksToTheTerminalSummary() {
        assertNull(ConfigErrorCode.find(null));
        assertFalse(ConfigErrorCode.matches(null));
        assertEquals("DiagTerminalSummary", ConfigErrorCode.categoryOf(null));
        assertEquals("ConfSoftwareManagement", ConfigErrorCode.FPGA_UNAVAILABLE.getCategory());
    }
}
