package wmt.common.app;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The mapping from event OIDs (".1.3.6.1...") to help topic ids, read once per mapping file. An
 * element maps an OID when one of its attributes, or the text of one of its child elements, holds
 * the OID and another one holds the topic id.
 */
public final class ContextSenstiveHelpID {
    private static final Map instances = new HashMap();

    private final Map topics = new HashMap();

    private ContextSenstiveHelpID(File file) {
        if (!file.isFile()) {
            return;
        }
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList elements = document.getElementsByTagName("*");
            for (int i = 0; i < elements.getLength(); i++) {
                read((Element) elements.item(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** @return the mapping read from the file; a missing or unreadable file maps nothing. */
    public static synchronized ContextSenstiveHelpID instance(File file) {
        ContextSenstiveHelpID result = (ContextSenstiveHelpID) instances.get(file);
        if (result == null) {
            result = new ContextSenstiveHelpID(file);
            instances.put(file, result);
        }
        return result;
    }

    /** @return the help topic id of the OID, or "" when none is mapped. */
    public String getHelpID(String oid) {
        String id = (String) topics.get(oid);
        return id == null ? "" : id;
    }

    private void read(Element element) {
        String oid = null;
        String id = null;
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String value = attributes.item(i).getNodeValue().trim();
            if (oid == null && value.startsWith(".")) {
                oid = value;
            } else if (id == null && value.length() > 0) {
                id = value;
            }
        }
        if (oid == null) {
            id = null;
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() != Node.ELEMENT_NODE || child.getFirstChild() == null
                        || child.getFirstChild().getNextSibling() != null) {
                    continue;
                }
                String value = child.getTextContent().trim();
                if (oid == null && value.startsWith(".")) {
                    oid = value;
                } else if (id == null && value.length() > 0) {
                    id = value;
                }
            }
        }
        if (oid != null && id != null && !topics.containsKey(oid)) {
            topics.put(oid, id);
        }
    }
}
