package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import syviza.definition.ProtocolParameters;

/**
 * Job 17 (terminal information): the customer information model of the session reads the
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
}
