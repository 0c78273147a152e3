package portal.core.protocol.commander;

import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.MessageBase;
import unnamed.OctetStringAttribute;
import unnamed.StringUtils;
import unnamed.Transaction;

/**
 * Creates well-formed XML reply elements to represent interesting information
 * in a {@link Transaction} to be sent back to the consumer of this class.
 */
final class XmlReplyWriter implements CommandOutput
{
    /**
     * The reader owns the document builder, transformer and output stream this writer uses.
     */
    private CommandReader reader;

    /**
     * Constructor. Set outer class accessible reader object.
     *
     * @param reader Use reader instance to get access to output stream to
     *               write messages.
     */
    XmlReplyWriter(final CommandReader reader)
    {
        this.reader = reader;
    }

    /**
     * Noop called by CommandSender when writing text.
     *
     * @param line The text that is ignored.
     */
    public final void printLine(final String line)
    {
    }

    /**
     * Called by CommandSender if a binary message result is received. It will
     * write a generic XML representation of the message to output stream of the
     * outer class.
     *
     * @param c The message received by CommandSender.
     */
    public final void handleResult(final Transaction c)
    {
        // Each result becomes its own document with root element "reply".
        final Document toSendXml = reader.builder.newDocument();
        final Element reply = toSendXml.createElement("reply");

        toSendXml.appendChild(reply);

        final Element root = toSendXml.getDocumentElement();
        final Object[] entries = c.toEntryArray();

        {
            // Output error status
            final Element error = toSendXml.createElement("error");
            // The status code comes first in the reply, before any object entries.
            error.appendChild(toSendXml.createTextNode(c.getStatus()
                                                        .getCode() + ""));
            root.appendChild(error);
        }

        for (int i = 0; i < entries.length; i++)
        {
            //Get the message.
            final MessageBase entry = (MessageBase)entries[i];

            //Write object as XML.
            {
                //Add the object type as XML text.
                final Element object_odn = toSendXml.createElement("objectDef");
                // Each object element always holds objectDef, context, instance and value, in that
                // order.
                object_odn.appendChild(toSendXml.createTextNode(entry.getDefinition()
                                                                     .getName()));

                //Add the context as XML text.
                final Element object_context = toSendXml.createElement("context");
                object_context.appendChild(toSendXml.createTextNode(entry.getContext()
                                                                        .toString()));

                //Add the instance as XML text.
                final Element object_instance = toSendXml.createElement("instance");
                object_instance.appendChild(toSendXml.createTextNode(entry.getInstance()
                                                                          .toString()));

                //Then the current object value as XML text.
                final Element object_value = toSendXml.createElement("value");
                final byte[] valuebuffer;

                // Octet strings are written from their raw bytes; any other entry goes through
                // toString() and the platform charset.
                if (entry instanceof OctetStringAttribute)
                {
                    valuebuffer = ((OctetStringAttribute)entry).getBytes();
                }
                else
                {
                    valuebuffer = entry.toString()
                                       .getBytes();
                }

                // The value is always hex, e.g. bytes {0x01, 0xAB} become the text of toHex for
                // those bytes, so a client must decode it from hex whatever the type.
                object_value.appendChild(toSendXml.createTextNode(StringUtils.toHex(valuebuffer)));

                //Put the object type, context, instance and current value
                //together as single entry for sending back object via XML
                //to client.
                final Element object = toSendXml.createElement("object");
                object.appendChild(object_odn);
                object.appendChild(object_context);
                object.appendChild(object_instance);
                object.appendChild(object_value);
                root.appendChild(object);
            }
        }

        //Write the XML document as string to the output stream
        //passed to the reader.
        try
        {
            // Only the root element is transformed, and the reader's transformer leaves out the
            // XML declaration, so each reply is a bare element.
            reader.transformer.transform(new DOMSource(root),
                                         new StreamResult(reader.output));
            // The newline ends each reply, so a client can read one reply per line.
            reader.output.write('\n');
        }
        catch (TransformerException e)
        {
            // A failed write is only reported; the sender is not told.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
