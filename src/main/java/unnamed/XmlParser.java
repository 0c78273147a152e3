package unnamed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML texts received from the device.
 */
public final class XmlParser {

    private XmlParser() {
    }

    /**
     * Parses an XML text; external entities and DTDs are not loaded.
     *
     * @param xml           The text.
     * @return The root element.
     * @throws SAXException If the text is not well-formed XML.
     * @throws IOException  If the text cannot be read.
     */
    public static Element parseXml(String xml) throws SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (ParserConfigurationException e) {
            throw new IOException("No XML parser: " + e.getMessage());
        }
    }
}
