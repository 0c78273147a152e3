/*
 * Runs a SAX parse over an XML stream, with a DefinitionXmlHandler that reports to the caller's
 * listener and receives the validating flag.
 */
package syviza.definition;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import unnamed.ExceptionPrinter;

/**
 * Parses object definitions from an XML stream with a SAX parser.
 */
public class ObjectDefinitionParser {
  public ObjectDefinitionParser(final boolean validating) {
    this.validating = validating;
  }

  /**
   * Makes a fresh factory and parser per call; any exception from setup or parsing is printed and
   * swallowed, so the caller gets no sign of failure.
   */
  public void parse2(final InputStream inputStream, final ObjectDefListener listener) {
    try {
      final SAXParserFactory spf = SAXParserFactory.newInstance();
      // external entities are not resolved
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      final SAXParser sp = spf.newSAXParser();

      final DefinitionXmlHandler myHandler = new DefinitionXmlHandler(listener, validating);
      sp.parse(inputStream, myHandler);

    } catch (final Exception e) {
      ExceptionPrinter.printChain("Error occured during object definitions parse", e);
    }
  }

  /**
   * Read only in parse2 to build the handler; the SAXParserFactory itself is not set to validate.
   */
  private final boolean validating;
}
