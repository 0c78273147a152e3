package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests the padding, hex, byte list, block and wrapping rules of {@link StringUtils}.
 */
public class StringUtilsTest {

    @Test
    public void padAddsOnTheLeftOnlyWhenShort() {
        assertEquals("007", StringUtils.pad("7", 3, '0', false));
        assertEquals("12345", StringUtils.padLeft("12345", 3, '0'));
    }

    @Test
    public void pluralizeAddsSExceptForOne() {
        assertEquals("item", StringUtils.pluralize(1, "item"));
        assertEquals("items", StringUtils.pluralize(0, "item"));
    }

    @Test
    public void hexRoundTrip() {
        assertEquals("0a ff 00", StringUtils.toHex(new byte[] {10, -1, 0}));
        assertArrayEquals(new byte[] {10, -1, 0}, StringUtils.parseHex(" 0a ff\t0 "));
    }

    @Test(expected = NumberFormatException.class)
    public void parseHexRejectsBadToken() {
        StringUtils.parseHex("0a zz");
    }

    @Test
    public void parseByteListSplitsOnColonAndComma() {
        assertArrayEquals(new byte[] {1, -2, 3}, StringUtils.parseByteList("1:-2,3"));
        assertArrayEquals(new byte[] {1, 2}, StringUtils.parseByteList("1,2,"));
        assertArrayEquals(new byte[] {-56}, StringUtils.parseByteList("200"));
    }

    @Test(expected = NumberFormatException.class)
    public void parseByteListRejectsNonDigits() {
        StringUtils.parseByteList("1,a");
    }

    @Test
    public void compactBlocksDropsRepeatsAndUnclosedTail() {
        String[] lines = {"", "a", "b", "", "", "c", "", "a", "b", "", "tail"};
        assertArrayEquals(new String[] {"a", "b", "", "c", ""}, StringUtils.compactBlocks(lines));
    }

    @Test
    public void capitalizeUppercasesFirstLetterOnly() {
        assertEquals("Radio link", StringUtils.capitalize("radio link"));
        assertEquals("", StringUtils.capitalize(""));
    }

    @Test
    public void toTrimmedLinesJoinsLinesWithSpaces() {
        assertEquals("one two three", StringUtils.toTrimmedLines("one\ntwo\n\nthree\n"));
    }

    @Test
    public void wrapBreaksAtSixtyCharacters() {
        String word = "abcdefghi";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            text.append(word).append(' ');
        }
        String wrapped = StringUtils.wrap(text.toString().trim(), 10);
        String[] lines = wrapped.split("\n");
        assertEquals(2, lines.length);
        assertEquals(59, lines[0].length());
        assertEquals(word, lines[1]);
    }

    @Test
    public void wrapKeepsOverlongTokenOnItsOwnLine() {
        StringBuilder longToken = new StringBuilder();
        for (int i = 0; i < 61; i++) {
            longToken.append('x');
        }
        assertEquals("ab\n" + longToken + "\ncd", StringUtils.wrap("ab " + longToken + " cd", 0));
    }

    @Test
    public void toHtmlConvertsBreaksAndTabs() {
        assertEquals("<html>a<br>b&nbsp;c</html>", StringUtils.toHtml("a\nb\tc"));
    }

    @Test
    public void simpleClassNameStripsPackage() {
        assertEquals("StringUtilsTest", StringUtils.simpleClassName(this));
        assertEquals("null", StringUtils.simpleClassName(null));
    }
}
