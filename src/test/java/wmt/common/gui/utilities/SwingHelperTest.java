package wmt.common.gui.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Numbered icons: a range of loaders, one for each number from start to end.
 */
public class SwingHelperTest {

    @Test
    public void aRangeCoversItsNumbers() {
        IconLoader[] range = new SwingHelper("frame_", ".png", 2, 4).createRange();

        assertEquals(3, range.length);
        assertEquals("frame_2.png", range[0].getResourceName());
        assertEquals("frame_4.png", range[2].getResourceName());
    }
}
