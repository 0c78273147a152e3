/*
 * Holds one piece of HTML-like text and, when it is wrapped in angle brackets, the tokens of its
 * inner text, so callers can ask for the tag name and attribute values.
 */
package portal.ui.widgets;

import java.util.List;

final class TagAttributes
{
  private final String text;
  private final List parts;

  public TagAttributes(String text)
  {
    this.text = text;

    // For "<font color='red'>" the inner "font color='red'" is tokenized; other text leaves parts
    // null, and getName and getAttribute then cannot be used.
    if ((this.text.startsWith("<")) && (this.text.endsWith(">")))
      this.parts = HtmlLabelPanel.tokenize(this.text.substring(1, text.length() - 1));
    else
      this.parts = null;
  }

  public final String toString()
  {
    // A trailing space becomes "&nbsp;" so it survives rendering, e.g. "a " gives "a&nbsp;".
    if (this.text.endsWith(" ")) {
      return new StringBuffer().append(this.text.trim()).append("&nbsp;").toString();
    }
    return this.text;
  }

  public final String getAttribute(String name)
  {
    // The "=" keeps "color" from matching a token such as "colors='x'"; the first match wins, and
    // null means none.
    String prefix = new StringBuffer().append(name).append("=").toString();

    for (String part : (List<String>)this.parts)
    {
      if (part.startsWith(prefix))
      {
        String s = part.substring(prefix.length());

        // strip matching single or double quotes around the value
        if ((s.startsWith("'")) && (s.endsWith("'")) || ((s.startsWith("\"")) && (s.endsWith("\"")))) {
          return s.substring(1, s.length() - 1);
        }
        return s;
      }
    }
    return null;
  }

  public final String getName()
  {
    return ((String)this.parts.get(0)).trim();
  }

  public final boolean isTag()
  {
    return this.parts != null;
  }
}
