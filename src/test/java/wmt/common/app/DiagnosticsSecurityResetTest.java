package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Test;

import syviza.definition.ProtocolAttributes;
import unnamed.ComponentId;
import unnamed.ContextIdentifier;
import unnamed.DeviceSession;
import unnamed.GetRequestType;
import unnamed.IntegerAttribute;
import unnamed.LocalizedString;
import unnamed.RequestFlags;
import unnamed.ResetModel;
import unnamed.Transaction;
import wmt.common.framework.ConnectionManager;

/**
 * The security diagnostics screen shows the state of the session's management connection;
 * a software reset writes the terminal's reset mode on the device.
 */
public class DiagnosticsSecurityResetTest {

    private static String shown(Container container, String name) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName()))
                return ((JLabel) children[i]).getText();
            String text = children[i] instanceof Container ? shown((Container) children[i], name) : null;
            if (text != null)
                return text;
        }
        return null;
    }

    @Test
    public void theSecurityScreenShowsTheSessionAndAResetIsWritten() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Container panel = new SecurityStateViewFactory(null).resolve(DeviceSession.scope(), null).getPanel();
        assertEquals("Connected 127.0.0.1", shown(panel, new LocalizedString("SESSION_STATE_LABEL").text(false)));

        ResetModel reset = (ResetModel) DeviceSession.open(ComponentId.resetModel);
        reset.reset();
        for (int i = 0; i < 300 && !reset.isDone(); i++)
            Thread.sleep(100);
        assertTrue(reset.isDone());
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(
                new Transaction(new IntegerAttribute(ContextIdentifier.PRIMARY, ProtocolAttributes.RESET_MODE, 0)),
                RequestFlags.of(GetRequestType.GET), 30000);
        assertEquals(1, ((IntegerAttribute) reply.toEntryArray()[0]).getValue());
    }
}
