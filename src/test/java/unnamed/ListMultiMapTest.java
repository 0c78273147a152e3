package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests the per-key lists of {@link ListMultiMap}.
 */
public class ListMultiMapTest {

    @Test
    public void keepsOrderAndDuplicatesPerKey() {
        ListMultiMap map = new ListMultiMap();
        map.add("k", "a");
        map.add("other", "x");
        map.add("k", "b");
        map.add("k", "a");
        assertEquals(Arrays.asList(new String[] {"a", "b", "a"}), map.get("k"));
        assertNull(map.get("missing"));
    }

    @Test
    public void removeTakesFirstEqualAndKeepsEmptyList() {
        ListMultiMap map = new ListMultiMap();
        map.add("k", "a");
        map.add("k", "b");
        map.add("k", "a");
        map.remove("k", "a");
        assertEquals(Arrays.asList(new String[] {"b", "a"}), map.get("k"));
        map.remove("k", "b");
        map.remove("k", "a");
        assertTrue(map.get("k").isEmpty());
        map.remove("missing", "a");
    }

    @Test
    public void viewIsReadOnlyButLive() {
        ListMultiMap map = new ListMultiMap();
        map.add("k", "a");
        List view = map.get("k");
        map.add("k", "b");
        assertEquals(2, view.size());
        try {
            view.add("c");
            throw new AssertionError("view accepted an add");
        } catch (UnsupportedOperationException expected) {
            // read-only
        }
    }
}
