/*
 * Parses a version string into integer parts and orders versions part by part, with a shorter
 * version sorting first when it is a prefix of a longer one. Tokens are split on dots and # signs,
 * and a token that is not an integer becomes 0, so 1.x.3 parses as 1, 0, 3.
 */
package wmt.common.framework;

import java.util.StringTokenizer;

public final class Version implements Comparable {

    /**
     * Its single token is not a number, so it parses as the one part 0 and compares equal to the
     * version "0".
     */
    public static final Version UNKNOWN = new Version("----");

    private final String text;
    private final Integer[] parts;

    public Version(String s) {
        this.text = s;
        StringTokenizer st = new StringTokenizer(s, ".#");
        parts = new Integer[st.countTokens()];
        for (int i = 0; i < parts.length; i++) {
            try {
                parts[i] = new Integer(st.nextToken());
            } catch (NumberFormatException e) {
                parts[i] = new Integer(0);
            }
        }
    }

    public final String toString() {
        return text;
    }

    public final int compareTo(Object o) {
        final Version other = (Version) o;
        for (int i = 0; i < parts.length && i < other.parts.length; i++) {
            int result;
            result = parts[i].compareTo(other.parts[i]);
            if (result != 0)
                return result;
        }
        if (parts.length < other.parts.length)
            return -1;
        if (parts.length > other.parts.length)
            return 1;
        return 0;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Version))
            return false;
        final Version other = this;

        if (other.compareTo(o) == 0)
            return true;
        else
            return false;
    }

    /**
     * Hashes only the parsed parts, consistent with equals, which ignores the text: 1.2 and 1.02
     * are equal and both hash to 994.
     */
    public final int hashCode() {
        int h = 1;
        for (int i = 0; i < parts.length; i++)
            h = 31 * h + parts[i].intValue();
        return h;
    }

    // The level argument is not used; the first three parts are compared.
    public final boolean isCompatibleWith(Version other, int level) {
        for (int i = 0; i < parts.length && i < other.parts.length; i++) {
            int result;
            if (i >= 3)
                break;
            result = parts[i].compareTo(other.parts[i]);
            if (result != 0)
                return false;
        }
        if (parts.length == other.parts.length)
            return true;
        if ((parts.length > 3)
                && (other.parts.length > 3))
            return true;
        return false;
    }
}
