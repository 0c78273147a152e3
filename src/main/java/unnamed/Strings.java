/*
 * Static string helpers: HTML escaping of &, < and >, blank checks that treat null and
 * whitespace-only text alike, digit counting, padding, repetition, capitalising, and splitting
 * text by a delimiter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Strings {
  /**
   * The character-to-entity pairs escapeHtml uses; quotes are not among them.
   */
  private static final KeyLabel[] ESCAPES = { new KeyLabel('&', "&amp;"), new KeyLabel('<', "&lt;"), new KeyLabel('>', "&gt;") };

  static {
    KeyLabel[] attributeEscapes = { new KeyLabel('&', "&amp;"), new KeyLabel('"', "&quot;") };
  }

  public static String nullToEmpty(String text) {
    if (text == null) return "";
    return text;
  }

  /**
   * Only &, < and > are replaced, e.g. "a<b" becomes "a&lt;b"; quotes pass through.
   */
  public static String escapeHtml(String html) {
    KeyLabel[] labels = ESCAPES;
    String escapeHtml1 = html;
    // The lookup map is rebuilt from ESCAPES on every call, keyed by boxed character; characters
    // without an entry are copied unchanged.
    Map unescaped = new HashMap();
    StringBuffer buffer = new StringBuffer();
    for (KeyLabel label : labels) {
      unescaped.put(CharacterCache.valueOf(label.key), label.text);
    }
    for (int i = 0; i < escapeHtml1.length(); i++) {
      char character = escapeHtml1.charAt(i);
      String escaped = (String)unescaped.get(CharacterCache.valueOf(character));
      if (escaped == null) {
        buffer.append(character);
        continue;
      }
      buffer.append(escaped);
    }
    return buffer.toString();
  }

  public static boolean isNotBlank(String input) {
    if (input == null) return false;
    if (input.trim().length() == 0) return false;
    return true;
  }

  /**
   * Counts the decimal digits of the absolute value. A negative number is negated on the next
   * pass, e.g. -123 becomes 123 and gives 3. Zero skips the loop and gives 1.
   */
  public static Integer digitCount(long value) {
    long counter = 0L;
    for (long remaining = value; remaining != counter; remaining = -remaining) {
      if (remaining >= counter) {
        return CheckBoxSlotSelectorWidget.boxInteger(String.valueOf(remaining).length());
      }
    }
    return CheckBoxSlotSelectorWidget.boxInteger(1);
  }

  public static boolean isBlank(String input) {
    if (input == null) return true;
    if (input.trim().length() == 0) return true;
    return false;
  }

  public static String toHtmlLines(String input) {
    String resolvedValue = Strings.escapeHtml(input);
    // Escaping runs first, so the inserted br tags are not escaped, e.g. "a<b\nc" becomes
    // "a&lt;b<br>c".
    return resolvedValue.replaceAll("\n", "<br>");
  }

  // Pads with padChar to a width of totalWidth characters.
  public static String padLeft(char padChar, String text, int totalWidth) {
    StringBuffer buffer = new StringBuffer();
    // Adds totalWidth minus the text length, and none when the text is already that long or
    // longer, so text is never cut, e.g. ('0', "42", 5) gives "00042".
    for (int i = 0; i < totalWidth - text.length(); ++i) {
      buffer.append(padChar);
    }
    buffer.append(text);
    return buffer.toString();
  }

  public static String repeat(String text, int count) {
    StringBuffer buffer = new StringBuffer();
    // A count of zero or less gives an empty string.
    for (int i = 0; i < count; ++i) {
      buffer.append(text);
    }
    return buffer.toString();
  }

  public static String capitalize(String text) {
    // Null and empty text are returned unchanged; otherwise only the first character is
    // upper-cased, e.g. "abc" becomes "Abc".
    if (text == null || text.length() <= 0) {
      return text;
    }
    String capitalized = new StringBuffer().append(Character.toUpperCase(text.charAt(0))).append(text.substring(1)).toString();
    return capitalized;
  }

  public static PortIterable csvReader(String content, char delimiter) {
    // Content is split on the given delimiter.
    return new CharSplitIterable(content, delimiter);
  }
}
