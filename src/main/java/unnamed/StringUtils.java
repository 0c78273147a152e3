/*
 * Static string helpers for padding, hex and byte-list conversion, text wrapping, HTML wrapping,
 * block de-duplication and class-name shortening. The methods are independent except that toHex
 * uses pad, padLeft delegates to pad, and compactBlocks uses containsBlock.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtils {
    /**
     * True when assertions are off; the guards below throw AssertionError only when assertions are
     * enabled.
     */
    private static boolean assertionsDisabled = !StringUtils.class.desiredAssertionStatus();

    private StringUtils() {
    }

    public static String padLeft(String text, int length, char c) {
        return pad(text, length, c, true);
    }

    /**
     * Prepends c until the text reaches the given length, so pad("7", 3, '0', true) gives "007";
     * text that is already long enough is returned unchanged.
     */
    public static String pad(String text, int length, char c, boolean left) {
        if (text.length() >= length) {
            return text;
        }

        int padAmount = length - text.length();
        if (!assertionsDisabled && padAmount <= 0) {
            throw new AssertionError();
        }

        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < padAmount; ++i) {
            sb.append(c);
        }
        
        sb.append(text);
        return sb.toString();
    }
    
    public static String valueOrDefault(Object value, String def) {
        return (value == null) ? def : value.toString();
    }

    public static String pluralize(long count, String base) {
        return (count == 1) ? base : new StringBuffer().append(base).append("s").toString();
    }

    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            if (i != 0) {
                sb.append(" ");
            }
            int val = bytes[i];
            // Each byte is masked to 0..255 and written as two hex digits, so {1, -1, 10} gives
            // "01 ff 0a".
            sb.append(pad(new BigInteger(new StringBuffer().append("").append(((val & 0xff))).toString()).toString(16), 2, '0', true));
        }
        return sb.toString();
    }

    public static byte[] parseHex(String hexBytes) {
        StringTokenizer hexBytesTokenizer = new StringTokenizer(hexBytes);
        // The array size is the number of whitespace-separated tokens; each token is parsed as
        // base 16 and narrowed, so "ff" becomes -1, and a token that is not hex throws
        // NumberFormatException.
        byte[] result = new byte[hexBytesTokenizer.countTokens()];
        for (int i = 0; i < result.length; ++i) {
            result[i] = (byte) Integer.parseInt(hexBytesTokenizer.nextToken(), 16);
        }
        return result;
    }
    
    /**
     * Returns the distinct blocks of lines, each ending in its empty line, in order of first
     * appearance; ["a", "", "a", "", "b"] gives ["a", ""], since the repeated block and the
     * trailing "b" are dropped.
     */
    public static String[] compactBlocks(String lines[]) {
        List blocks = new ArrayList();
        List block = new ArrayList();
        List compactedBlocks = new ArrayList();
        
        // a block ends with an empty line; repeated blocks and lines after
        // the last empty line are dropped
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].equals("")) {
                // Empty lines that do not close a non-empty block, such as leading or repeated
                // ones, are skipped.
                if (block.size() > 0) {
                    block.add(lines[i]);
                    if (blocks.size() == 0) {
                        blocks.add(block.toArray(new String[block.size()]));
                    }
                    else if (!containsBlock(blocks, block)) {
                        blocks.add(block.toArray(new String[block.size()]));
                    }
                    block.clear();
                }
            } else {
                block.add(lines[i]);
            }
        }
        
        
        for (int i = 0; i < blocks.size(); i++) {
            String[] lines2 = (String[]) blocks.get(i);
            for (int j = 0; j < lines2.length; j++) {
                compactedBlocks.add(lines2[j]);
            }
        }
        
        return (String[]) compactedBlocks.toArray(new String[compactedBlocks.size()]);
    }
    
    /**
     * A block matches an earlier one only when both have the same length and every line is equal.
     */
    private static boolean containsBlock(List blocks, List block) {
        String[] block2 = (String[]) block.toArray(new String[block.size()]);
        for (int i = 0; i < blocks.size(); i++) {
            String[] matchingBlock = (String[]) blocks.get(i);
            if (matchingBlock.length == block2.length) {
                boolean differenceFound = false;
                for (int j = 0; j < matchingBlock.length; j++) {
                    if (!block2[j].equals(matchingBlock[j])) {
                        differenceFound = true;
                    }
                }
                if (!differenceFound) {
                    return true; 
                }
            }
        }
        return false;
    }

    /**
     * Upper-cases only the first character, so "abc" becomes "Abc"; an empty string is returned as
     * is.
     */
    public static String capitalize(final String name) {
        if (name.length() == 0) {
            return name;
        }
        StringBuffer result = new StringBuffer();
        result.append(name.substring(0, 1).toUpperCase());
        result.append(name.substring(1, name.length()));
        return result.toString();
    }
   
    // joins the lines of the text with single spaces
    public static String toTrimmedLines(Object description) {
        if (description == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // The newline tokenizer skips empty lines, so "a\n\nb" becomes "a b"; a null description
        // returns null.
        StringTokenizer t = new StringTokenizer(description.toString(), "\n");
        while (t.hasMoreTokens()) {
            sb.append(t.nextToken()).append(" ");
        }
        return sb.toString().trim();
    }
    
    /**
     * Splits the text into words while keeping the delimiters, and fills lines up to 60
     * characters. A token longer than 60 characters goes on its own line, a newline token ends the
     * current line, and each line is trimmed before it is joined with "\n".
     */
    public static String wrap(String text, int wrap) {
        StringTokenizer tokenizer = new StringTokenizer(text, "\t\n ", true);
        StringBuffer result = new StringBuffer();
        StringBuffer line = new StringBuffer();
        while (tokenizer.hasMoreTokens()) {
            String next = tokenizer.nextToken();
            if (next.length() > 60) {
                if (line.length() > 0) {
                    result.append(line.toString().trim()).append("\n");
                }
                line = new StringBuffer(next);
            } else {
                if (line.length() + next.length() > 60) {
                    result.append(line.toString().trim()).append("\n");
                    line = new StringBuffer(next);
                } else {
                    line.append(next);
                    if (next.endsWith("\n")) {
                        result.append(line.toString().trim()).append("\n");
                        line = new StringBuffer();
                    }
                }
            }
        }
        result.append(line.toString().trim());
        return result.toString();
    }

    /**
     * Turns newlines into <br> and tabs into &nbsp; and wraps the result in html tags, so "a\tb"
     * gives "<html>a&nbsp;b</html>"; null returns null.
     */
    public static String toHtml(String string) {
        if (string == null) {
            return null;
        }
        string = string.replaceAll("\n", "<br>");
        string = string.replaceAll("\t", "&nbsp;");
        return new StringBuffer().append("<html>").append(string).append("</html>").toString();
    }
    
    /**
     * Parses decimal bytes separated by ':' or ','; a delimiter in the last position is not
     * counted, so "1,2," gives {1, 2}, and an empty middle item gives 0, so "1,,2" gives {1, 0,
     * 2}.
     */
    public static byte[] parseByteList(String s) {
        int delimCount = 1;
        for (int i = 0; i < s.length() - 1; ++i) {
            char c = s.charAt(i);
            if (c == ':' || c == ',') ++delimCount;
        }
        byte[] result = new byte[delimCount];
        int delimIndex = 0;
        int finalBegin = 0;
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (c == ':' || c == ',') {
                result[delimIndex++] = parseByte(s, finalBegin, i);
                finalBegin = i + 1;
            }
        }
        if (finalBegin != s.length()) {
            result[delimIndex++] = parseByte(s, finalBegin, s.length());
        }
        if (!assertionsDisabled && delimIndex != result.length) {
            throw new AssertionError();
        }
        return result;
    }

    /**
     * Accepts an optional leading '-' followed by decimal digits; any other character throws
     * NumberFormatException carrying the whole string, and the value is narrowed to a byte, so
     * "200" gives -56.
     */
    private static byte parseByte(String s, int begin, int end) {
        int sign = +1;
        int value = 0;
        if (s.charAt(begin) == '-') {
            ++begin;
            sign = -1;
        }
        for (int i = begin; i < end; ++i) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                throw new NumberFormatException(s);
            }
            value = value * 10 + (c - '0');
        }
        return (byte) (value * sign);
    }
    
    /**
     * Returns the text after the last dot of the class name, so a nested class keeps its
     * "Outer$Inner" form; null gives "null".
     */
    public static String simpleClassName(Object object) {
        if (object == null) {
            return "null";
        }
        String className = object.getClass().getName();
        int lastDotIndex = className.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return className;
        }
        return className.substring(lastDotIndex + 1);
    }

    /**
     * Makes a tool tip text show its line breaks: each newline becomes an HTML break, and a text
     * not yet in HTML is wrapped in it.
     */
    public static String formatTooltip(String text) {
        // A null text throws here, because replace is called on it.
        String html = text.replace("\n", "<br>");
        return html.startsWith("<html>") ? html : "<html>" + html + "</html>";
    }
}
