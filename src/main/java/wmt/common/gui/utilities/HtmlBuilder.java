package wmt.common.gui.utilities;

import javax.swing.ImageIcon;

/**
 * A builder for simple HTML text.
 * Geared towards creating tables for use in rectangular components.
 */
public final class HtmlBuilder {

  private StringBuffer buffer;

  /**
   * Constructs an HTML builder.
   */
  public HtmlBuilder() {
    buffer = new StringBuffer();
  }

  /**
   * Returns the generated HTML code.
   * It is assumed that beginHtml() is called before using this method.
   */
  public final String getHtml() {
    return buffer.toString();
  }

  /**
   * Starts an HTML block.
   */
  public final void beginHtml() {
    buffer.append("<html><body>");
  }

  /**
   * Ends an HTML block.
   * It is assumed that beginHtml() is called before using this method.
   */
  public final void endHtml() {
    buffer.append("</body></html>");
  }

  /**
   * Starts a table with default HTML tags.
   */
  public final void beginTable() {
    openTable(" align =\"left\" cellpadding=\"0\" cellspacing=\"0\"");
  }

  /**
   * Opens a table.
   */
  public final void openTable(String tags) {
    // The tags are appended right after "<table" with no space added, so the caller's string must
    // begin with a space.
    buffer.append(new StringBuffer().append("<table").append(tags).append(">").toString());
  }

  /**
   * Ends a table.
   */
  public final void endTable() {
    buffer.append("</table>");
  }

  /**
   * Adds a row to the table. It is assumed that beginTable() has been called
   * before using this method.
   */
  public final void addRow(String[] cells) {
    buffer.append("<tr align=\"left\">");
    for (int i = 0; i < cells.length; ++i) {
      assert cells[i] != null;
      buffer.append(cells[i]);
    }
    buffer.append("</tr>");
  }

  /**
   * Adds several cells. This method is used to add cells to a row and must be
   * called between rowStart() and rowEnd() statements.
   */
  public final void addCells(String[] cells) {
    for (int i = 0; i < cells.length; ++i) {
      assert cells[i] != null;
      buffer.append(cells[i]);
    }
  }

  /**
   * Creates a special spacer cell.
   */
  public static String spacerCell(int width) {
    StringBuffer buffer = new StringBuffer("<td align=\"left\" width=\"");

    buffer.append(width);
    buffer.append("\"></td>");
    return buffer.toString();
  }

  /**
   * Creates an empty cell.
   */
  public static String emptyCell() {
    return "<td></td>";
  }

  /**
   * Creates a cell table as HTML text
   */
  public static String cell(String msg) {
    return cellSimple(msg, false, 3);
  }

  /**
   * Returns a formatted cell.
   */
  public static String cellWithSize(String cellContent, int fontSize) {
    return cellSimple(cellContent, false, fontSize);
  }

  /**
   * Returns a detailed format cell.
   */
  public static String cellDetailed(String cellContent, boolean isBold, int fontSize, String width, int colSpan) {
    if (cellContent == null) {
      return "";
    }
    StringBuffer buffer = new StringBuffer();

    buffer.append("<td");
    buffer.append(" colspan=\"");
    buffer.append(colSpan);
    buffer.append("\"");
    if (width != null) {
      buffer.append(" width=\"");
      buffer.append(width);
      buffer.append("\"");
    }
    buffer.append(" nowrap=\"nowrap\"");
    buffer.append(" valign=\"middle\"><font face=\"sans-serif\" size=\"");
    buffer.append(fontSize);
    buffer.append("\">");

    if (isBold) {
      buffer.append("<b>");
      buffer.append(cellContent);
      buffer.append("</b>");
    } else {
      buffer.append(cellContent);
    }
    buffer.append("</font></td>");
    return buffer.toString();
  }

  /**
   * isBold is ignored and the text is always plain, with colspan 1.
   */
  private static String cellSimple(String text, boolean isBold, int fontSize) {
    return cellDetailed(text, false, fontSize, null, 1);
  }

  /**
   * Creates a paragraph start.
   */
  public static String paragraphStart() {
    return "<p>";
  }

  /**
   * Creates a paragraph end.
   */
  public static String paragraphEnd() {
    return "</p>";
  }

  /**
   * Returns font HTML tags.
   */
  public static String fontText(String text, boolean isBold, boolean isItalic, int fontSize) {
    if (text == null) {
      return "";
    }
    StringBuffer buffer = new StringBuffer("<font face=\"sans-serif\" size=\"");

    buffer.append(fontSize);
    buffer.append("\">");
    if (isBold) {
      buffer.append("<b>");
    }
    if (isItalic) {
      buffer.append("<i>");
    }
    buffer.append(text);
    if (isItalic) {
      buffer.append("</i>");
    }
    if (isBold) {
      buffer.append("</b>");
    }
    buffer.append("</font>");
    return buffer.toString();
  }

  /**
   * Returns an image HTML tag to an image.
   */
  public static String imageTag(ImageIcon icon) {
    return imageSource(icon.getDescription());
  }

  /**
   * Returns an image HTML tag.
   * @param source name or URL of the image
   * @return the HTML tag
   */
  public static String imageSource(String source) {
    StringBuffer buffer = new StringBuffer("<img src=\"");

    buffer.append(source);
    buffer.append("\" align=\"bottom\">");
    return buffer.toString();
  }

  /**
   * Creates a row start.
   */
  public final void rowStart() {
    buffer.append("<tr>");
  }

  /**
   * Creates a row end.
   */
  public final void rowEnd() {
    buffer.append("</tr>");
  }

  /**
   * Creates a cell start.
   */
  public final void cellStart() {
    buffer.append("<td>");
  }

  /**
   * Creates a cell end.
   */
  public final void cellEnd() {
    buffer.append("</td>");
  }
}

/* EOF */
