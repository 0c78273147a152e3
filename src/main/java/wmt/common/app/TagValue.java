/*
 * Fixed set of two labelled values, ONE and a private second one, looked up by label with parse
 * and ordered by the numeric value of their labels.
 */
package wmt.common.app;

public final class TagValue implements Comparable {
    private final String label;
    public static final TagValue ONE = new TagValue("1");
    private static TagValue SECOND = new TagValue("2");
    private static TagValue[] VALUES = { TagValue.ONE, TagValue.SECOND };

    private TagValue(final String label) {
        this.label = label;
    }

    public final String toString() {
        return this.label;
    }

    public final boolean equals(final Object o) {
        // Equality is identity, which matches parse handing out the shared instances.
        return super.equals(o);
    }

    /**
     * Returns the shared instance whose label equals s exactly, so "2" gives the second value, and
     * returns null for any other text.
     */
    public static TagValue parse(final String s) {
        for (int i = 0; i < TagValue.VALUES.length; ++i) {
            if (s.equals(TagValue.VALUES[i].toString())) {
                return TagValue.VALUES[i];
            }
        }
        return null;
    }

    public final int compareTo(final Object o) {
        return new Integer(this.label).compareTo(new Integer(((TagValue)o).label));
    }
}
