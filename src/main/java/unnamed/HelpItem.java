/*
 * Defines a fixed set of help list entries, each pairing display text with a HelpTopic; the class
 * is final and every constructor is private, so no instances exist beyond those created here
 * during class initialization. Each title comes from an AttributeKeys.format lookup or a literal,
 * and some titles are preceded by a section prefix that already ends in a space. The one- and
 * two-argument constructors chain into the three-argument one, which stores the topic and bare
 * title and joins prefix and title once into displayName. Callers read these parts back through
 * getTopic, getTitle and toString, none of which recompute anything.
 */
package unnamed;

import portal.help.HelpTopic;
import wmt.common.app.AppBranding;

/**
 * An entry in the help topic list.
 */
public final class HelpItem {

    /** The first page, shown for screens of no page of their own (guess). */
    public static final HelpItem versionInfo =
            new HelpItem(AttributeKeys.PAGE_1_TITLE.format(false, new String[0]));

    /**
     * Single-argument entries like this one get an empty prefix and HelpTopic.DEFAULT, so getTitle
     * and toString return the same text. Field and static-block initializers run in source order,
     * so each title lookup happens once, when the class is first initialized, and the string is
     * fixed from then on.
     */
    public static final HelpItem PAGE_2 =
            new HelpItem(AttributeKeys.PAGE_2_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_3 =
            new HelpItem(AttributeKeys.PAGE_3_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_4 =
            new HelpItem(AttributeKeys.PAGE_4_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_5 =
            new HelpItem(AttributeKeys.PAGE_5_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_6 =
            new HelpItem(AttributeKeys.PAGE_6_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_7 =
            new HelpItem(AttributeKeys.PAGE_7_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_8_TITLE.format(false, new String[0]));
    }

    public static final HelpItem PAGE_9 =
            new HelpItem(AttributeKeys.PAGE_9_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_10 =
            new HelpItem(AttributeKeys.PAGE_10_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_11_TITLE.format(false, new String[0]));
    }

    public static final HelpItem PAGE_12 =
            new HelpItem(AttributeKeys.PAGE_12_TITLE.format(false, new String[0]));

    /**
     * The prefix is built here rather than in the constructor: FIRST_SECTION_PREFIX is looked up
     * and one space appended, because the constructor joins prefix and title with no separator.
     * For example, prefix text "P" and title "T" give displayName "P T", while getTitle still
     * returns "T". The two-argument constructor leaves the topic as HelpTopic.DEFAULT.
     */
    public static final HelpItem PAGE_13 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.FIRST_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_13_TITLE.format(false, new String[0]));

    /**
     * Builds the same prefix and title text as PAGE_13 but passes HelpTopic.PAGE_14, so the two
     * entries differ only in what getTopic returns; only this entry, PAGE_15 and PAGE_16 choose a
     * topic of their own.
     */
    public static final HelpItem PAGE_14 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.FIRST_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_13_TITLE.format(false, new String[0]),
                    HelpTopic.PAGE_14);

    public static final HelpItem PAGE_15 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.FIRST_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_15_TITLE.format(false, new String[0]),
                    HelpTopic.PAGE_15);

    public static final HelpItem PAGE_16 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.FIRST_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_16_TITLE.format(false, new String[0]),
                    HelpTopic.PAGE_16);

    static {
        new HelpItem(
                new StringBuffer().append(AttributeKeys.FIRST_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                AttributeKeys.PAGE_17_TITLE.format(false, new String[0]));
    }

    public static final HelpItem PAGE_18 =
            new HelpItem(AttributeKeys.PAGE_18_TITLE.format(false, new String[0]));

    /**
     * The entries from here through PAGE_23 use SECOND_SECTION_PREFIX plus a trailing space, just
     * as the first-section entries use theirs.
     */
    public static final HelpItem PAGE_19 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.SECOND_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_19_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_20 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.SECOND_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_19_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_21 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.SECOND_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_21_TITLE.format(false, new String[0]));

    static {
        new HelpItem(
                new StringBuffer().append(AttributeKeys.SECOND_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                "DHCP");
    }

    public static final HelpItem PAGE_23 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.SECOND_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_23_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_24_TITLE.format(false, new String[0]));
    }

    /**
     * The title is a literal rather than an AttributeKeys lookup, so it stays the same whatever
     * that lookup would return; SYSTEM_CONTROLS is built the same way.
     */
    public static final HelpItem DATE_TIME =
            new HelpItem("Date/Time");

    public static final HelpItem PAGE_26 =
            new HelpItem(AttributeKeys.PAGE_26_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_27_TITLE.format(false, new String[0]));
    }

    public static final HelpItem PAGE_28 =
            new HelpItem(AttributeKeys.PAGE_28_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_29 =
            new HelpItem(AttributeKeys.PAGE_3_TITLE.format(false, new String[0]));

    public static final HelpItem SYSTEM_CONTROLS =
            new HelpItem("System/Controls");

    public static final HelpItem PAGE_31 =
            new HelpItem(AttributeKeys.PAGE_31_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_32_TITLE.format(false, new String[0]));
        new HelpItem(AttributeKeys.PAGE_33_TITLE.format(false, new String[0]));
    }

    public static final HelpItem PAGE_34 =
            new HelpItem(AttributeKeys.PAGE_34_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_35 =
            new HelpItem(AttributeKeys.PAGE_35_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_36 =
            new HelpItem(AttributeKeys.PAGE_36_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_37 =
            new HelpItem(AttributeKeys.PAGE_37_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_38 =
            new HelpItem(AttributeKeys.PAGE_38_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_39_TITLE.format(false, new String[0]));
    }

    /**
     * The application name is part of the single title argument, so the constructor's prefix is
     * empty and getTitle returns the whole joined text; for example "A", " " and an application
     * name "N" give "A N" from both getTitle and toString. AppBranding.getApplicationName is
     * called once, during class initialization.
     */
    public static final HelpItem PAGE_40 =
            new HelpItem(
                    new StringBuffer()
                            .append(AttributeKeys.APPLICATION_PREFIX.format(false, new String[0]))
                            .append(" ")
                            .append(AppBranding.getApplicationName())
                            .toString());

    public static final HelpItem PAGE_41 =
            new HelpItem(AttributeKeys.PAGE_41_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_42 =
            new HelpItem(AttributeKeys.PAGE_42_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_43 =
            new HelpItem(AttributeKeys.PAGE_43_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_44 =
            new HelpItem(AttributeKeys.PAGE_44_TITLE.format(false, new String[0]));

    /**
     * PAGE_45 to PAGE_47 use THIRD_SECTION_PREFIX with an appended space, following the same
     * pattern as the earlier sections, and all three keep HelpTopic.DEFAULT.
     */
    public static final HelpItem PAGE_45 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.THIRD_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_45_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_46 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.THIRD_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_46_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_47 =
            new HelpItem(
                    new StringBuffer().append(AttributeKeys.THIRD_SECTION_PREFIX.format(false, new String[0])).append(" ").toString(),
                    AttributeKeys.PAGE_47_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_48_TITLE.format(false, new String[0]));
    }

    public static final HelpItem PAGE_49 =
            new HelpItem(AttributeKeys.PAGE_49_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_50 =
            new HelpItem(AttributeKeys.PAGE_50_TITLE.format(false, new String[0]));

    public static final HelpItem PAGE_51 =
            new HelpItem(AttributeKeys.PAGE_51_TITLE.format(false, new String[0]));

    static {
        new HelpItem(AttributeKeys.PAGE_52_TITLE.format(false, new String[0]));
        new HelpItem(AttributeKeys.PAGE_53_TITLE.format(false, new String[0]));
    }

    /** The help topic this item belongs to. */
    private final HelpTopic topic;

    /** The title without its prefix. */
    private final String title;

    /** The prefix followed by the title. */
    private final String displayName;

    /**
     * Constructs a help item with no prefix.
     *
     * @param title The item's title.
     */
    private HelpItem(String title) {
        // An empty prefix makes displayName equal to the title, since appending "" to a
        // StringBuffer adds nothing.
        this("", title, HelpTopic.DEFAULT);
    }

    /**
     * Constructs a help item with a prefix.
     *
     * @param prefix The text put before the title.
     * @param title  The item's title.
     */
    private HelpItem(String prefix, String title) {
        // Delegates with HelpTopic.DEFAULT, so prefixed entries that name no topic share the topic
        // of the unprefixed ones.
        this(prefix, title, HelpTopic.DEFAULT);
    }

    /**
     * Constructs a help item with a prefix and a topic.
     *
     * @param prefix The text put before the title.
     * @param title  The item's title.
     * @param topic  The help topic of this item.
     */
    private HelpItem(String prefix, String title, HelpTopic topic) {
        this.topic = topic;
        Preconditions.requireNonNull(prefix, title);
        // The join happens only here, with no separator added, so any space between prefix and
        // title must already end the prefix. The fields are final and Strings are immutable, so
        // displayName stays consistent with title after construction.
        this.displayName = new StringBuffer().append(prefix).append(title).toString();
        this.title = title;
    }

    /**
     * Returns the help topic of this item.
     *
     * @return The topic.
     */
    public final HelpTopic getTopic() {
        // Returns the topic fixed at construction; for every item except PAGE_14, PAGE_15 and
        // PAGE_16 this is HelpTopic.DEFAULT.
        return topic;
    }

    /**
     * Returns the title of this item without its prefix.
     *
     * @return The title.
     */
    public final String getTitle() {
        // Returns the bare title, so for a prefixed entry such as PAGE_13 it lacks the section
        // prefix that toString includes.
        return title;
    }

    /**
     * Returns the prefix followed by the title.
     *
     * @return The display name.
     */
    public final String toString() {
        // Returns the precomputed display name, so string concatenation or String.valueOf on an
        // item yields prefix plus title without rebuilding it.
        return displayName;
    }
}
