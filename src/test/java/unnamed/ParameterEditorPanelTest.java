package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import syviza.definition.ProtocolParameters;

/**
 * Terminal information: the customer information model of the session reads the
 * terminal's name, site grid and notes from the device; a note shows only when the device gives
 * it a description.
 */
public class ParameterEditorPanelTest {

    @Test
    public void theCustomerInformationShowsTheDevicesNameSiteAndNotes() throws Exception {
        DeviceSession.start();
        DeviceSession.put(ProtocolParameters.NAME, "Hilltop");
        DeviceSession.put(ProtocolParameters.DESCRIPTION, "51N 0W");
        DeviceSession.put(ProtocolParameters.MESSAGE_1, "Contact");
        DeviceSession.put(ProtocolParameters.ITEM_NAME_1, "J. Smith");
        DeviceSession.put(ProtocolParameters.MESSAGE_2, "");
        NotesModel info = (NotesModel) DeviceSession.open(ComponentId.customerInfoModel);
        assertTrue(info.isModelValid());
        assertEquals("Hilltop", info.getLabel());
        assertEquals("51N 0W", info.getTitle());
        assertTrue(info.isEnabledAt(0));
        assertEquals("J. Smith", info.getValueAt(0));
        assertFalse(info.isEnabledAt(1));
    }

    /**
     * A site and a contact as long as the model takes them (setTitle 40, setValueAt 64)
     * are written and read back; the objects gave DESCRIPTION and ITEM_NAME_1 32, the reply's
     * decode failed and the commit never ended.
     */
    @Test(timeout = 120000)
    public void aSiteAndContactAsLongAsTheModelTakesAreWritten() throws Exception {
        DeviceSession.put(ProtocolParameters.MESSAGE_1, "Contact");
        NotesModel info = (NotesModel) DeviceSession.open(ComponentId.customerInfoModel);
        String stamp = String.valueOf(100000 + System.currentTimeMillis() % 100000);
        String site = (stamp + "-Site-0123456789012345678901234567890").substring(0, 40);
        String contact = (stamp + "-Contact-012345678901234567890123456789012345678901234567890").substring(0, 64);
        info.setTitle(site);
        info.setValueAt(0, contact);
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        assertEquals(site, new String(DeviceSession.read(ProtocolParameters.DESCRIPTION, 0)));
        assertEquals(contact, new String(DeviceSession.read(ProtocolParameters.ITEM_NAME_1, 0)));
    }
}
