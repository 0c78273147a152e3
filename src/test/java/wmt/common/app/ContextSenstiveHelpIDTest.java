package wmt.common.app;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Context help, F1 on an alarm: the help folder's OID-to-topic mapping gives the topic
 * of an alarm's event OID; an unmapped OID, or a help folder without the mapping, gives no topic
 * (the caller then offers the general alarm page).
 */
public class ContextSenstiveHelpIDTest {

    @Test
    public void mapsEventOidsToHelpTopicsFromTheHelpFolder() throws Exception {
        File file = File.createTempFile("OIDToHelpMapping", ".xml");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(("<?xml version=\"1.0\"?>\n<map>\n"
                + " <entry oid=\".1.3.6.1.4.1.2509.7.4.1.2.2.3\" topic=\"EUAL0101InvalidSoftware\"/>\n"
                + " <entry><oid>.1.3.6.1.4.1.2509.7.3.1.5.2.3</oid><topic>EUAL0202Fpga</topic></entry>\n"
                + " <entry oid=\".1.3.6.1.4.1.2509.7.4.1.2.2.3\" topic=\"Duplicate\"/>\n"
                + " <entry oid=\".1.3.6.1.4.1.2509.7.3.9\"/>\n"
                + "</map>\n").getBytes("UTF-8"));
            out.close();
            ContextSenstiveHelpID help = ContextSenstiveHelpID.instance(file);
            assertEquals("EUAL0101InvalidSoftware", help.getHelpID(".1.3.6.1.4.1.2509.7.4.1.2.2.3"));
            assertEquals("EUAL0202Fpga", help.getHelpID(".1.3.6.1.4.1.2509.7.3.1.5.2.3"));
            assertEquals("", help.getHelpID(".1.3.6.1.4.1.2509.7.3.9"));
            assertEquals("", help.getHelpID(".1.3.6.1.4.1.2509.7.3.1.1"));
            assertEquals("", ContextSenstiveHelpID.instance(new File(file.getPath() + ".missing")).getHelpID(".1.3.6.1.4.1.2509.7.4.1.2.2.3"));
        } finally {
            file.delete();
        }
    }
}
