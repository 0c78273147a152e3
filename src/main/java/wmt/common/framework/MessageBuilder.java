package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Preconditions;
import unnamed.AttributeKeys;

public class MessageBuilder {
    private StringBuffer buffer;
    private final boolean enabled;

    public MessageBuilder() {
        this(false, null);
    }

    public MessageBuilder(String str) {
        this(false, str);
    }

    /**
     * The flag argument is ignored, so this constructor always enables the builder.
     */
    public MessageBuilder(boolean flag) {
        this(true, null);
    }

    public MessageBuilder(boolean flag, String str) {
        this.buffer = new StringBuffer();
        this.enabled = flag;
        if (str != null) {
            this.append(str);
        }
    }

    public final void append(Object obj) {
        this.buffer.append(obj);
    }

    /**
     * The character is ignored, and a line feed is always appended.
     */
    public final void newline(char c) {
        this.buffer.append('\n');
    }

    public final void newline() {
        this.buffer.append('\n');
    }

    public String toString() {
        return this.buffer.toString();
    }

    public static String[] linesOf(MessageBuilder messagebuilder) {
        return formatLines(messagebuilder.splitLines());
    }

    public static String[] formatLines(String as[]) {
        return formatErrorMessage(null, Arrays.asList(as));
    }

    /**
     * Returns the header line followed by one "- " line per item and an empty string as the last
     * element. For example, two items yield four entries. The location clause appears only when
     * obj is non-null.
     */
    public static String[] formatErrorMessage(Object obj, List list) {
        StringBuffer stringbuffer;
        stringbuffer = new StringBuffer();
        stringbuffer.append(AttributeKeys.ERROR_HEADER.format(false, new String[0]));
        if (obj != null) {
            stringbuffer.append(AttributeKeys.ERROR_LOCATION_PREFIX.format(false, new String[0]));
            stringbuffer.append(obj);
            stringbuffer.append("'");
        }
        stringbuffer.append(". ");
        stringbuffer.append(AttributeKeys.ERROR_LIST_INTRO.format(false, new String[0]));
        ArrayList arraylist = new ArrayList();
        arraylist.add(stringbuffer.toString());
        for (int i = 0; i < list.size(); i++) {
            String s = (String) list.get(i);
            arraylist.add((new StringBuffer()).append("- ").append(s).toString());
        }

        arraylist.add("");
        return (String[]) arraylist.toArray(new String[arraylist.size()]);
    }

    public static MessageBuilder fromLines(String as[]) {
        // Null or empty input returns null, not an empty builder. Null entries are skipped.
        if (as == null || as.length == 0) {
            return null;
        }
        MessageBuilder messagebuilder = new MessageBuilder();
        for (int i = 0; i < as.length; i++) {
            String s;
            if ((s = as[i]) == null) {
                assert false;
            } else {
                messagebuilder.append(s);
                messagebuilder.newline();
            }
        }

        return messagebuilder;
    }

    /**
     * Splits on line feeds. A trailing line feed adds no empty final element, so "a\nb\n" gives
     * two lines. An empty buffer gives an empty array.
     */
    public final String[] splitLines() {
        ArrayList arraylist = new ArrayList();
        String s = buffer.toString();
        int i = 0;
        for (int j = -1; i < s.length(); i = j + 1) {
            j = s.indexOf('\n', i);
            if (j == -1) {
                arraylist.add(s.substring(i));
                break;
            }
            arraylist.add(s.substring(i, j));
        }

        return (String[]) arraylist.toArray(new String[arraylist.size()]);
    }

    public final boolean getFlag() {
        return enabled;
    }

    /**
     * The flag chooses reading or writing wording. The reason intro switches to the plural form
     * when the list has more than one entry.
     */
    public static String[] formatAccessMessage(boolean flag, String s, List list) {
        ArrayList arraylist = new ArrayList();
        String s1;
        if (flag)
            s1 = "read from";
        else
            s1 = AttributeKeys.ACCESS_VERB_WRITE.format(false, new String[0]);
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(AttributeKeys.ACCESS_FAILURE_PREFIX.format(false, new String[0]))
                .append(" ")
                .append(s1)
                .append(AttributeKeys.ACCESS_TARGET_PREFIX.format(false, new String[0]))
                .append(s)
                .append("'.");
        arraylist.add(stringbuffer.toString());
        if (list.size() > 1) {
            arraylist.add(AttributeKeys.ACCESS_REASONS_INTRO.format(false, new String[0]));
        } else {
            arraylist.add(AttributeKeys.ACCESS_REASON_INTRO.format(false, new String[0]));
        }
        for (int i = 0; i < list.size(); i++) {
            String s2 = (String) list.get(i);
            arraylist.add((new StringBuffer()).append("- ").append(s2).toString());
        }

        arraylist.add("");
        return (String[]) arraylist.toArray(new String[arraylist.size()]);
    }

    /**
     * All three parts must be non-null.
     */
    public static MessageBuilder create(String s, String s1, String s2) {
        Preconditions.requireNonNull(s, s1, s2);
        return new MessageBuilder(AttributeKeys.COMBINED_MESSAGE.format(false, new String[] { s, s1, s2 }));
    }
}
