package wmt.common.framework;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.InterfaceConfig;
import unnamed.InterfaceType;
import unnamed.IpAddress;
import unnamed.SettingsDiff;
import unnamed.XmlParser;
import wmt.common.sensormodels.ModelKey;
import wmt.common.sensormodels.ModelRange;
import wmt.common.sensormodels.SensorModelRegistry;

/**
 * The settings kept in a backup: the sensor models of the components (location, sensor type range
 * and channel range) and the configured routes of the interfaces (type, address and mask). It is
 * written as XML, or as HTML for reading, and read back from the XML.
 */
public final class SettingsDocument
{
    private final SensorModelRegistry sensorModels;
    private final SettingsDiff interfaces;

    public SettingsDocument(SensorModelRegistry sensorModels, SettingsDiff interfaces)
    {
        this.sensorModels = sensorModels;
        this.interfaces = interfaces;
    }

    /**
     * Reads the settings from XML written by {@link #toXmlString()}.
     */
    public SettingsDocument(InputStream in) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;)
            bytes.write(buffer, 0, n);
        Element root = XmlParser.parseXml(new String(bytes.toByteArray(), "UTF-8"));
        sensorModels = new SensorModelRegistry();
        NodeList sensors = root.getElementsByTagName("sensor");
        for (int i = 0; i < sensors.getLength(); i++)
        {
            Element e = (Element) sensors.item(i);
            PhysicalLocation location = PhysicalLocation.fromContextId(ContextId.forName(e.getAttribute("location")));
            if (location == null)
                throw new IOException("Unknown location " + e.getAttribute("location"));
            sensorModels.add(new ModelKey(location, range(e, "sensor"), range(e, "channel")));
        }
        interfaces = new SettingsDiff();
        NodeList routes = root.getElementsByTagName("interface");
        for (int i = 0; i < routes.getLength(); i++)
        {
            Element e = (Element) routes.item(i);
            interfaces.add(new InterfaceConfig(InterfaceType.fromRow(Integer.parseInt(e.getAttribute("type"))),
                IpAddress.fromString(e.getAttribute("address")), IpAddress.fromString(e.getAttribute("mask"))));
        }
    }

    private static ModelRange range(Element e, String prefix)
    {
        ModelRange range = new ModelRange();
        range.setLow(new Version(e.getAttribute(prefix + "Low")));
        range.setHigh(new Version(e.getAttribute(prefix + "High")));
        return range;
    }

    public final SensorModelRegistry getSensorModels()
    {
        return sensorModels;
    }

    public final SettingsDiff getInterfaces()
    {
        return interfaces;
    }

    public final String toXmlString()
    {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n");
        for (Iterator i = sensorModels.iterator(); i.hasNext();)
        {
            ModelKey key = (ModelKey) i.next();
            xml.append(" <sensor location=\"").append(escape(key.getModel().toContextId().toString()))
                .append("\" sensorLow=\"").append(escape(key.getSensorType().getLow().toString()))
                .append("\" sensorHigh=\"").append(escape(key.getSensorType().getHigh().toString()))
                .append("\" channelLow=\"").append(escape(key.getChannel().getLow().toString()))
                .append("\" channelHigh=\"").append(escape(key.getChannel().getHigh().toString())).append("\"/>\n");
        }
        if (interfaces != null)
        {
            for (Iterator i = interfaces.iterator(); i.hasNext();)
            {
                InterfaceConfig route = (InterfaceConfig) i.next();
                xml.append(" <interface type=\"").append(route.getType().getEncoding())
                    .append("\" address=\"").append(escape(route.getValue()))
                    .append("\" mask=\"").append(escape(route.getDescription())).append("\"/>\n");
            }
        }
        return xml.append("</settings>\n").toString();
    }

    /**
     * The same settings as an HTML page: one table row per sensor model (location, sensor type
     * range, channel range) and one per interface (name, address, mask).
     */
    public final String toTransformedXml()
    {
        StringBuffer html = new StringBuffer("<html><body>\n<table border=\"1\">\n");
        for (Iterator i = sensorModels.iterator(); i.hasNext();)
        {
            ModelKey key = (ModelKey) i.next();
            html.append("<tr><td>").append(escape(key.getModel().getLabel()))
                .append("</td><td>").append(escape(key.getSensorType().getLow() + " - " + key.getSensorType().getHigh()))
                .append("</td><td>").append(escape(key.getChannel().getLow() + " - " + key.getChannel().getHigh()))
                .append("</td></tr>\n");
        }
        html.append("</table>\n<table border=\"1\">\n");
        if (interfaces != null)
        {
            for (Iterator i = interfaces.iterator(); i.hasNext();)
            {
                InterfaceConfig route = (InterfaceConfig) i.next();
                html.append("<tr><td>").append(escape(route.getType().getName()))
                    .append("</td><td>").append(escape(route.getValue()))
                    .append("</td><td>").append(escape(route.getDescription())).append("</td></tr>\n");
            }
        }
        return html.append("</table>\n</body></html>\n").toString();
    }

    private static String escape(String text)
    {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
