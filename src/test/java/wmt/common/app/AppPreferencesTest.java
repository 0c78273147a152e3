package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Client preferences. The test restores the values it changes.
 */
public class AppPreferencesTest {

    private final AppState[] touched = new AppState[AppState.ADDRESS_HISTORY.length + 2];
    private final String[] saved = new String[touched.length];

    @Before
    public void save() {
        System.setProperty("java.awt.headless", "true");
        System.arraycopy(AppState.ADDRESS_HISTORY, 0, touched, 0, AppState.ADDRESS_HISTORY.length);
        touched[touched.length - 2] = AppState.SCHEDULE_INTERVAL;
        touched[touched.length - 1] = AppState.SCHEDULE_FLAG;
        for (int i = 0; i < touched.length; i++) {
            saved[i] = AppPreferences.get(touched[i]);
            AppPreferences.root().remove(touched[i].toString());
        }
    }

    @After
    public void restore() {
        for (int i = 0; i < touched.length; i++) {
            if (saved[i] == null)
                AppPreferences.root().remove(touched[i].toString());
            else
                AppPreferences.put(touched[i], saved[i]);
        }
    }

    private static List addresses() {
        List list = new ArrayList();
        for (Iterator i = AppPreferences.getPreviousAddresses(); i.hasNext();)
            list.add(i.next());
        return list;
    }

    @Test
    public void preferencesKeepTheirValues() {
        AppPreferences.setScheduleInterval(12);
        assertEquals(12, AppPreferences.getScheduleIntervalOrDefault());
        AppPreferences.putBoolean(AppState.SCHEDULE_FLAG, true);
        assertTrue(AppPreferences.isScheduleFlagSet());
        AppPreferences.putFalse(AppState.SCHEDULE_FLAG);
        assertFalse(AppPreferences.isScheduleFlagSet());
    }

    /** The last address comes first, an address is listed once, and older ones move down. */
    @Test
    public void theAddressHistoryListsTheLatestFirstWithoutRepeats() {
        AppPreferences.setCurrentAddress("10.0.0.1");
        AppPreferences.setCurrentAddress("10.0.0.2");
        AppPreferences.setCurrentAddress("10.0.0.1");
        List list = addresses();
        assertEquals("10.0.0.1", list.get(0));
        assertEquals("10.0.0.2", list.get(1));
        assertEquals(2, list.size());
    }

    /** A schedule interval that is not a number reads as the default 60, and as no interval. */
    @Test
    public void aBadScheduleIntervalFallsBackToTheDefault() {
        assertEquals(60, AppPreferences.getScheduleIntervalOrDefault());
        AppPreferences.put(AppState.SCHEDULE_INTERVAL, "soon");
        assertEquals(60, AppPreferences.getScheduleIntervalOrDefault());
        assertFalse(AppPreferences.hasScheduleInterval());
    }
}
