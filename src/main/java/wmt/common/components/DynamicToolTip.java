package wmt.common.components;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

import unnamed.Preconditions;

/**
 * Produces HTML-formatted tool tips by transforming an XML document with the
 * {@code dynamicToolTip.xsl} style sheet.
 */
public final class DynamicToolTip {
  private JComponent toolTipTarget;
  private org.w3c.dom.Document document;
  private String text;
  /**
   * Set by the constructor; a setup failure ends the constructor instead.
   */
  private javax.xml.transform.Transformer transformer;

  /**
   * Constructs a viewer intended to derive client-side HTML from the specified
   * {@code text}.
   *
   * @param arg valid, well-formed XML text describing document
   */
  public DynamicToolTip(String arg) {
    // enforce non-null reference on argument
    Preconditions.requireNonNull(arg);

    try {
      javax.xml.parsers.DocumentBuilderFactory builderFactory
          = javax.xml.parsers.DocumentBuilderFactory.newInstance();

      // do not resolve external entities or DTDs
      builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      document = builderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(arg)));

      // construct instance used to create tool-tip
      javax.xml.transform.TransformerFactory factory
          = javax.xml.transform.TransformerFactory.newInstance();

      String resource = "dynamicToolTip.xsl";
      // The style sheet is loaded from the class path; any setup failure ends the constructor with
      // its cause.
      try (InputStream is = getClass().getClassLoader().getResourceAsStream(resource)) {
        transformer = factory.newTransformer(new javax.xml.transform.stream.StreamSource(is));
      }
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }

    // render initial text
    refreshText();
  }

  /**
   * Creates a viewer intended to derive client-side HTML from the specified
   * {@code text}.
   *
   * @param target viewer recipient of tool tip
   * @param arg    valid, well-formed XML text describing document
   */
  public DynamicToolTip(JComponent target, String arg) {
    this(arg);
    toolTipTarget = target;
    // The target must not be null; it receives the text rendered during construction.
    toolTipTarget.setToolTipText(text);
  }

  /**
   * Constructs an instance from an empty html document.
   */
  public DynamicToolTip() {
    // The minimal XML element "<html/>" lets the document parse.
    this("<html/>");
  }

  /**
   * Reflects document changes on rendered display.
   */
  private void refreshText() {
    try {
      StringWriter writer = new StringWriter();
      StreamResult result = new StreamResult(writer);

      transformer.transform(new DOMSource(document), result);

      text = writer.toString();

      if (toolTipTarget != null) {
        toolTipTarget.setToolTipText(text);
      }
    } catch (javax.xml.transform.TransformerException e) {
      // report and keep previous text
      e.printStackTrace();
    }
  }

  /**
   * Sets whether element describing {@code name} will be shown in derived
   * HTML.
   *
   * @param name    identification of element of interest
   * @param visible {@code true} to show the element
   */
  public final void setVisibility(String name, boolean visible) {
    org.w3c.dom.Element documentElement = document.getDocumentElement();

    if (visible) {
      // Removes earlier markers first, so there is never more than one visible marker per name.
      setVisibility(name, false);

      // create an element to flag the visible node
      org.w3c.dom.Element element = document.createElement("visible");
      element.setAttribute("name", name);
      documentElement.appendChild(element);
    } else {
      // The NodeList is live; removing an element shifts the later ones, so with adjacent matches
      // only every other one is removed.
      org.w3c.dom.NodeList nodes = documentElement.getElementsByTagName("visible");

      for (int i = 0; i < nodes.getLength(); i++) {
        org.w3c.dom.Element element = (org.w3c.dom.Element)nodes.item(i);

        // remove item(s) associated with node name
        if (element.getAttribute("name").equals(name)) {
          documentElement.removeChild(element);
        }
      }
    }

    refreshText();
  }

  /**
   * Access updated HTML representation.
   *
   * @return text produced by the last transformation
   */
  public final String getText() {
    return text;
  }
}
