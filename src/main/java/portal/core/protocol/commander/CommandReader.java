package portal.core.protocol.commander;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.GetRequestType;
import unnamed.StringUtils;

/**
 * Reads a newline terminated command from input stream, then writes a
 * newline terminated XML representation of interesting data from any
 * resulting state change to output stream.
 */
public final class CommandReader
{
    /**
     * Package-visible so XmlReplyWriter can build reply documents.
     */
    DocumentBuilder builder;
    Transformer transformer;
    private CommandSender dispatcher;
    OutputStream output;

    /**
     * Constructor. Input params specify the two steams to read from and write
     * to.
     *
     * @param input  Command stream to parse XML commands from.
     * @param output OutputStream to write results to.
     */
    public CommandReader(final InputStream input,
                         final OutputStream output)
    {
        // Set first, so XmlReplyWriter can use it as soon as the sender exists.
        this.output = output;

        //Create and populate an xml parser as well as transmit transformer
        //objects.
        try
        {
            //Create a factory for Document extractor only.
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            //Refuse DOCTYPE declarations so requests cannot pull in external
            //entities.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl",
                               true);

            //Make the parser, using factory.
            builder = factory.newDocumentBuilder();

            //Create an XML transformer used to write reply documents.
            transformer = TransformerFactory.newInstance()
                                            .newTransformer();
            //Set the output XML document so we can omit the XML header
            //information at the beginning of the output.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
                                          "yes");
        }
        catch (Exception e)
        {
            // Without a parser or transformer no request can be handled, so the VM exits with
            // status 1.
            e.printStackTrace();
            System.exit(1);
        }

        // The constructor never returns until input ends, so the whole session runs on the
        // caller's thread.
        dispatcher = new CommandSender(new XmlReplyWriter(this));

        // Uses the platform charset; each request must be a whole XML document on one line.
        final BufferedReader br = new BufferedReader(new InputStreamReader(input));
        String line = null;

        //Continuously reads from input stream
        while (true)
        {
            try
            {
                //Grab next line, and process it.
                if ((line = br.readLine()) != null)
                {
                    //Ignore blank lines
                    if (line.trim()
                            .length() == 0)
                    {
                        // Blank lines are skipped without parsing, so they cause no error output.
                        continue;
                    }

                    //Creates an XML Document based on the input String.
                    final Document inputXmlDoc = builder.parse(new ByteArrayInputStream(line.getBytes()));

                    /*
                          Get the Document's root element for easier access.
                          The doc should look like this:
                            <request>
                                 <type>set|get|getnext</type>
                                 <target>address</target>
                                 <context>0</context>
                                 <object>name</object>
                                 <instance>0</instance>
                                 <value>1</value>
                            </request>
                       */
                    final Element root = inputXmlDoc.getDocumentElement();

                    //Grab the command.
                    if (root.getTagName()
                            .equals("request"))
                    {
                        //Read the text of each request field.
                        final String type = getChildText(root,
                                                         "type");
                        final String target = getChildText(root,
                                                           "target");
                        final String context = getChildText(root,
                                                            "context");
                        final String object = getChildText(root,
                                                           "object");
                        final String instance = getChildText(root,
                                                             "instance");
                        // The value is decoded from hex for every request, so an invalid value
                        // fails even on get.
                        final byte[] value = StringUtils.parseHex(getChildText(root,
                                                                               "value"));

                        //GET request.
                        if (type.equals("get"))
                        {
                            dispatcher.sendCommand(target,
                                                   context,
                                                   object,
                                                   instance,
                                                   GetRequestType.GET);
                        }

                        //GET_NEXT request.
                        else if (type.equals("getnext"))
                        {
                            dispatcher.sendCommandWithFlags(target,
                                                            context,
                                                            object,
                                                            instance,
                                                            GetRequestType.GET_NEXT);
                        }

                        //Set request.
                        else if (type.equals("set"))
                        {
                            dispatcher.sendCommandBytes(target,
                                                        context,
                                                        object,
                                                        instance,
                                                        value);
                        }
                        else
                        {
                            // Caught below, like every error in the loop, so reading goes on with
                            // the next line.
                            throw new IllegalArgumentException("Unknown request type");
                        }
                    }

                    //Kill Portal Commander.
                    else if ((root.getTagName()
                                  .equals("kill")))
                    {
                        // Exits without disconnecting anything first.
                        System.exit(0);
                    }
                }
                else
                {
                    break;
                }
            }
            catch (Exception e)
            {
                // Errors go to the console, not the output stream, so a client gets no reply for a
                // failed request.
                e.printStackTrace();
                System.out.println("Error processing command:" + e.getMessage());
            }
        }
    }

    /**
     * Gets the value belonging to an elements child, given its name.
     *
     * @param parent The element to search.
     * @param name The tag name of the child.
     *
     * @return The text of the first matching child, or an empty string.
     */
    private static String getChildText(final Element parent,
                                       final String name)
    {
        // grab the name of the element
        final NodeList list = parent.getElementsByTagName(name);

        // Only the first match counts, and getElementsByTagName also finds nested elements with
        // the same name.
        if (list.getLength() > 0)
        {
            // An element with no child, e.g. "<value/>", gives "", as does an absent element.
            if (!list.item(0)
                     .hasChildNodes())
            {
                return "";
            }
            return list.item(0)
                       .getFirstChild()
                       .getNodeValue();

        }
        else
        {
            return "";
        }
    }
}
