package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;

import org.junit.Test;

import syviza.definition.ProtocolParameters;

/**
 * Terminal information: the screen shows the terminal's name and a customer field the
 * device describes, from the session's models; a name longer than the name object (32 characters)
 * is refused and the field shows the name again; a customer field's edit goes to its model.
 */
public class InfoPanelTest {

    @Test
    public void theScreenShowsTheDevicesInformationAndRefusesAnOverlongName() throws Exception {
        System.setProperty("java.awt.headless", "true");
        DeviceSession.put(ProtocolParameters.NAME, "Hilltop");
        DeviceSession.put(ProtocolParameters.MESSAGE_1, "Contact");
        DeviceSession.put(ProtocolParameters.ITEM_NAME_1, "J. Smith");
        InfoPanel screen = new InfoPanel(null);
        ModelSet models = DeviceSession.open(screen.createComponents());
        screen.onUpdate(models);
        EditableNamedSetting identity = (EditableNamedSetting) models.getModel(new ModelDescriptor(ComponentId.identityModel, ProtectionType.LEVEL_A));
        String name = identity.getLabel();
        assertEquals(name, screen.nameField.getText());
        assertEquals("Contact", screen.noteLabels[0].getText());
        assertEquals("J. Smith", screen.noteFields[0].getText());

        screen.nameField.setText("123456789012345678901234567890123");
        screen.apply(screen.nameField);
        assertEquals(name, identity.getLabel());
        assertEquals(name, screen.nameField.getText());
        assertFalse(" ".equals(screen.errorLabel.getText()));

        screen.noteFields[0].setText("A. Jones");
        screen.apply(screen.noteFields[0]);
        NotesModel customer = (NotesModel) DeviceSession.open(ComponentId.customerInfoModel);
        assertEquals("A. Jones", customer.getValueAt(0));
    }

    /**
     * A customer field's commit writes the name and site with it (ParameterEditorPanel);
     * a name and site committed before are what it writes, not the ones read at the start.
     */
    @Test(timeout = 60000)
    public void aCustomerFieldsCommitKeepsTheNameAndSiteCommittedBefore() throws Exception {
        System.setProperty("java.awt.headless", "true");
        DeviceSession.put(ProtocolParameters.MESSAGE_1, "Contact");
        InfoPanel screen = new InfoPanel(null);
        screen.onUpdate(DeviceSession.open(screen.createComponents()));
        // Values of this attempt (a rerun finds the last attempt's on the device).
        String stamp = String.valueOf(System.currentTimeMillis() % 100000), name = "Name" + stamp, site = "Site" + stamp;
        screen.nameField.setText(name);
        screen.apply(screen.nameField);
        screen.siteField.setText(site);
        screen.apply(screen.siteField);
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        screen.noteFields[0].setText("Contact" + stamp);
        screen.apply(screen.noteFields[0]);
        DeviceSession.commit();
        DeviceSession.awaitCommit();
        assertEquals("Contact" + stamp, new String(DeviceSession.read(ProtocolParameters.ITEM_NAME_1, 0)));
        assertEquals(name, new String(DeviceSession.read(ProtocolParameters.NAME, 0)));
        assertEquals(site, new String(DeviceSession.read(ProtocolParameters.DESCRIPTION, 0)));
    }

    /**
     * The name changed on the device, Refresh All (as GuiManager.reread runs it) with the
     * cursor in the name field, then the field left without typing: it shows the new name and hands
     * nothing on (the old text was handed on as an edit).
     */
    @Test(timeout = 60000)
    public void aFocusedFieldNotTypedInShowsTheRefreshedNameAndIsNoEdit() throws Exception {
        System.setProperty("java.awt.headless", "true");
        final InfoPanel screen = new InfoPanel(null);
        final ModelSet models = DeviceSession.open(screen.createComponents());
        final EditableNamedSetting identity = (EditableNamedSetting) models.getModel(new ModelDescriptor(ComponentId.identityModel, ProtectionType.LEVEL_A));
        final String name = "Name" + System.currentTimeMillis() % 100000;
        EventQueue.invokeAndWait(() -> {
            screen.onUpdate(models);
            screen.onStart();
        });
        // The cursor in the name field (the test runs headless: no window takes the focus).
        KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
            public Component getFocusOwner() {
                return screen.nameField;
            }
        });
        DeviceSession.put(ProtocolParameters.NAME, name);
        EventQueue.invokeAndWait(() -> {
            try {
                new Scope(DeviceSession.start().getProtocolFactory()).refresh();
                DeviceSession.start().start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The screen is told once the model's name and description are both read again.
        for (int i = 0; i < 300 && !(name.equals(identity.getLabel()) && identity.isBound()); i++)
            Thread.sleep(100);
        EventQueue.invokeAndWait(() -> screen.apply(screen.nameField));
        KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
        assertEquals(name, screen.nameField.getText());
        assertEquals(name, identity.getLabel());
    }
}
