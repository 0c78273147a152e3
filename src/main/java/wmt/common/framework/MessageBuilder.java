/*
 * Accumulates message text in a StringBuffer and converts between that text and arrays of lines.
 * The static helpers build line arrays for error and access reports: a formatted header, one "- "
 * line per item, and a trailing empty string. fromLines and splitLines round-trip lines that
 * contain no newline. fromLines ends every line with '\n', and splitLines drops the empty piece
 * after a final newline.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Preconditions;
import unnamed.AttributeKeys;

public class MessageBuilder {
    private StringBuffer buffer;
    private final boolean enabled;

    /**
     * Starts empty with enabled false.
     */
    public MessageBuilder() {
        this(false, null);
    }

    public MessageBuilder(String text) {
        this(false, text);
    }

    /**
     * The argument is not read; this constructor always sets enabled to true.
     */
    public MessageBuilder(boolean flag) {
        this(true, null);
    }

    /**
     * Initial text, when given, goes through append like any later text.
     */
    public MessageBuilder(boolean enabled, String text) {
        this.buffer = new StringBuffer();
        this.enabled = enabled;
        if (text != null) {
            this.append(text);
        }
    }

    public final void append(Object value) {
        this.buffer.append(value);
    }

    /**
     * The char argument is not read; both newline overloads append '\n'.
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

    /**
     * Splits the builder's text into lines and wraps them as an error report without a location.
     * For example, "a\nb\n" gives the header, "- a", "- b" and "".
     */
    public static String[] linesOf(MessageBuilder builder) {
        return formatLines(builder.splitLines());
    }

    public static String[] formatLines(String items[]) {
        return formatErrorMessage(null, Arrays.asList(items));
    }

    /**
     * Returns the header line followed by one "- " line per item and an empty string as the last
     * element. For example, two items yield four entries. The location clause appears only when
     * location is non-null.
     */
    public static String[] formatErrorMessage(Object location, List items) {
        StringBuffer header;
        header = new StringBuffer();
        header.append(AttributeKeys.ERROR_HEADER.format(false, new String[0]));
        if (location != null) {
            header.append(AttributeKeys.ERROR_LOCATION_PREFIX.format(false, new String[0]));
            header.append(location);
            header.append("'");
        }
        header.append(". ");
        header.append(AttributeKeys.ERROR_LIST_INTRO.format(false, new String[0]));
        ArrayList lines = new ArrayList();
        lines.add(header.toString());
        for (int i = 0; i < items.size(); i++) {
            String item = (String) items.get(i);
            lines.add((new StringBuffer()).append("- ").append(item).toString());
        }

        lines.add("");
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /**
     * Returns null for a null or empty array. Null elements trip the assertion and are otherwise
     * skipped, so they produce no line.
     */
    public static MessageBuilder fromLines(String lines[]) {
        if (lines == null || lines.length == 0) {
            return null;
        }
        MessageBuilder builder = new MessageBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line;
            if ((line = lines[i]) == null) {
                assert false;
            } else {
                builder.append(line);
                builder.newline();
            }
        }

        return builder;
    }

    /**
     * Each '\n' ends a line, and text after the last newline becomes a final line. For example,
     * "a\n\nb" gives "a", "", "b", while "a\nb\n" gives only "a", "b" because the loop stops once
     * start reaches the length. Empty text gives an empty array.
     */
    public final String[] splitLines() {
        ArrayList lines = new ArrayList();
        String text = buffer.toString();
        int start = 0;
        for (int end = -1; start < text.length(); start = end + 1) {
            end = text.indexOf('\n', start);
            if (end == -1) {
                lines.add(text.substring(start));
                break;
            }
            lines.add(text.substring(start, end));
        }

        return (String[]) lines.toArray(new String[lines.size()]);
    }

    public final boolean getFlag() {
        return enabled;
    }

    /**
     * Builds a header naming the access direction and target, an intro line, one "- " line per
     * reason, and a trailing "". For example, two reasons give five entries. Reading uses the
     * literal verb "read from"; writing uses a formatted verb.
     */
    public static String[] formatAccessMessage(boolean reading, String target, List reasons) {
        ArrayList lines = new ArrayList();
        String verb;
        if (reading)
            verb = "read from";
        else
            verb = AttributeKeys.ACCESS_VERB_WRITE.format(false, new String[0]);
        StringBuffer header = new StringBuffer();
        header.append(AttributeKeys.ACCESS_FAILURE_PREFIX.format(false, new String[0]))
                .append(" ")
                .append(verb)
                .append(AttributeKeys.ACCESS_TARGET_PREFIX.format(false, new String[0]))
                .append(target)
                .append("'.");
        lines.add(header.toString());
        // Only more than one reason selects the plural intro; zero or one reasons use the singular
        // intro.
        if (reasons.size() > 1) {
            lines.add(AttributeKeys.ACCESS_REASONS_INTRO.format(false, new String[0]));
        } else {
            lines.add(AttributeKeys.ACCESS_REASON_INTRO.format(false, new String[0]));
        }
        for (int i = 0; i < reasons.size(); i++) {
            String reason = (String) reasons.get(i);
            lines.add((new StringBuffer()).append("- ").append(reason).toString());
        }

        lines.add("");
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /**
     * All three strings are passed to Preconditions.requireNonNull before they fill the
     * COMBINED_MESSAGE pattern, which becomes the builder's initial text.
     */
    public static MessageBuilder create(String s, String s1, String s2) {
        Preconditions.requireNonNull(s, s1, s2);
        return new MessageBuilder(AttributeKeys.COMBINED_MESSAGE.format(false, new String[] { s, s1, s2 }));
    }
}
