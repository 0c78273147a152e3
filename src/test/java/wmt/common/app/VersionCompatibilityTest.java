package wmt.common.app;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The auto-version gate. The device's version file names the auto-version foundations it
 * offers (an attribute and/or foundation children); one supported foundation lets the client go on.
 */
public class VersionCompatibilityTest {

    private static Element xml(String text) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(text.getBytes("UTF-8"))).getDocumentElement();
    }

    @Test
    public void aSupportedFoundationPassesTheGate() throws Exception {
        VersionCompatibility.checkCompatibility(xml("<autoversion foundation=\"1\"/>"));
        VersionCompatibility.checkCompatibility(xml("<autoversion foundation=\"7\"><foundation name=\"x\"/><foundation name=\"1\"/></autoversion>"));
    }

    /** No supported foundation, whether named, unknown or nested too deep, stops the client. */
    @Test
    public void noSupportedFoundationStopsTheClient() throws Exception {
        String[] files = {
            "<autoversion/>",
            "<autoversion foundation=\"2\"><foundation name=\"7\"/></autoversion>",
            "<autoversion><group><foundation name=\"1\"/></group></autoversion>",
        };
        for (int i = 0; i < files.length; i++) {
            try {
                VersionCompatibility.checkCompatibility(xml(files[i]));
                fail(files[i]);
            } catch (AutoVersionException expected) {
            }
        }
    }
}
