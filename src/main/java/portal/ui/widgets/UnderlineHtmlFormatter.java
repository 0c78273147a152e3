package portal.ui.widgets;

import portal.publishers.ValueFormatter;

/**
 * Formatter that underlines the text using HTML.
 */
final class UnderlineHtmlFormatter implements ValueFormatter, portal.publishers.Transform {
  /**
   * Constructor.
   *
   * @param w clickable widget.
   */
  UnderlineHtmlFormatter(ClickableWidget w) {
  }

  /**
   * Transforms the passed in value to formatted string.
   *
   * @param in string to format.
   * @return formatted string.
   */
  @Override public Object format(Object in) {
    // The text is wrapped without escaping, so markup in the value is rendered as HTML. A null
    // value throws.
    return "<html><u>" + in.toString() + "</u></html>";
  }

  /** The label shows the value underlined. */
  public Object forward(Object in) {
    return format(in);
  }
}
