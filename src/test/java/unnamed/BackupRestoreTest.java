package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

import syviza.definition.ProtocolParameters;
import wmt.common.app.ZipConfigReader;
import wmt.common.components.PasswordPrompt;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.IndexedEvent;
import wmt.common.framework.ModelEventListener;
import wmt.common.framework.NamedState;

/**
 * File > Backup and File > Restore: the backup dialog's model saves the device's
 * active configuration as a zip; the restore dialog's steps read that
 * zip, pass its check at security level 2 and upload it to the device, whose active
 * configuration is then the one backed up; a refused upload's error stays shown. Runs against the
 * device stand-in on this machine.
 */
public class BackupRestoreTest {

    @Test
    public void theBackupIsAZipOfTheActiveConfiguration() throws Exception {
        DeviceSession.put(ProtocolParameters.NAME, "Backed up");
        File file = backup();
        ZipFile zip = new ZipFile(file);
        assertTrue(new String(read(zip.getInputStream(zip.getEntry("cfg-active"))), "ISO-8859-1").indexOf("=4261636b6564207570") > 0);
        zip.close();
    }

    /** The restore's comparison shows the terminal's (the IDU's) release the device reports. */
    @Test
    public void theVersionsHoldTheTerminalsRelease() throws Exception {
        StringAttribute release = new StringAttribute(ContextIdentifier.fromName("idu", true), syviza.definition.AttributeIds.RELEASE, 0);
        release.setValue("05.06.01");
        DeviceSession.put(new MessageBase[] {release});
        wmt.common.sensormodels.ChannelBindings versions = (wmt.common.sensormodels.ChannelBindings) DeviceSession.open(ComponentId.softwareVersionsSensor);
        String shown = "";
        for (int i = 0; i < 300 && !shown.equals("05.06.01"); i++) {
            Thread.sleep(100);
            shown = versions.getSettings().getEntry(wmt.common.framework.ContextId.IDU).getChannel().getLow().toString();
        }
        assertEquals("05.06.01", shown);
    }

    @Test
    public void aRestoredBackupIsTheDevicesActiveConfigurationAgain() throws Exception {
        DeviceSession.put(ProtocolParameters.NAME, "Before");
        File file = backup();
        DeviceSession.put(ProtocolParameters.NAME, "After");
        ZipConfigReader reader = new ZipConfigReader();
        reader.open(file);
        // At security level 2 RestoreDialog refuses a configuration that fails this check.
        assertTrue(new PasswordPrompt().verify(reader.readConfigBytes()));
        String host = ConnectionManager.getInstance().getConnection().toString();
        String reply = new ApplianceConnection(host + "/restore-config").fetchText("pass".getBytes(), reader.openConfigStream());
        assertFalse(reply, reply.indexOf("Error") >= 0);
        ZipConfigReader restored = new ZipConfigReader();
        restored.open(backup());
        assertArrayEquals(reader.readConfigBytes(), restored.readConfigBytes());
    }

    /**
     * The restore dialog shows the upload's completion, then the reply's error: nothing the upload
     * queued may overwrite the error afterwards (a wrong password gave [restoreComplete]).
     */
    @Test(timeout = 60000)
    public void aRefusedRestoreKeepsItsErrorShown() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // A backup whose configuration is protected (PasswordPrompt's header), as the device saves it.
        File file = File.createTempFile("backup", ".zip");
        file.deleteOnExit();
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new java.util.zip.ZipEntry("cfg-active"));
        zip.write(new byte[] {18, -19, 88, -3, 15, 66, 83, 121, '1', '/', '1', '/', '0', '=', '0', '0', '\n'});
        zip.close();
        final ZipConfigReader reader = new ZipConfigReader();
        reader.open(file);
        DeviceStandInStarter.startWithLogin();
        PortalClient.setPort(26080);
        final ApplianceConnection connection = new ApplianceConnection("127.0.0.2/restore-config", true);
        final RestoreDialog[] dialog = new RestoreDialog[1];
        final String[] reply = new String[1];
        EventQueue.invokeAndWait(() -> {
            dialog[0] = new RestoreDialog(null);
            connection.addListener(new ProgressWatcher(dialog[0], reader));
            try {
                reply[0] = connection.fetchText("wrong".getBytes(), reader.openConfigStream());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            dialog[0].statusLabel.setText("shown error");
        });
        assertTrue(reply[0], reply[0].indexOf("Error") >= 0);
        EventQueue.invokeAndWait(() -> {
        });
        assertEquals("shown error", dialog[0].statusLabel.getText());
    }

    /** The dialog's error is one HTML text (a label shows the tags of a text that does not start with it). */
    @Test(timeout = 60000)
    public void aRefusedFileShowsItsErrorAsHtml() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final File text = File.createTempFile("notes", ".zip");
        text.deleteOnExit();
        final RestoreDialog[] dialog = new RestoreDialog[1];
        EventQueue.invokeAndWait(() -> dialog[0] = new RestoreDialog(null));
        // The file chooser the dialog opens first, given the file as the user picks it.
        EventQueue.invokeLater(() -> RestoreDialog.access$700(dialog[0]));
        JFileChooser chooser = null;
        while (chooser == null) {
            Thread.sleep(100);
            for (java.awt.Window window : java.awt.Window.getWindows())
                if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JFileChooser)
                    chooser = (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
        }
        final JFileChooser shown = chooser;
        EventQueue.invokeAndWait(() -> {
            shown.setSelectedFile(text);
            shown.approveSelection();
        });
        EventQueue.invokeAndWait(() -> {
        });
        assertTrue(dialog[0].statusLabel.getText(), dialog[0].statusLabel.getText().startsWith("<html>"));
    }

    @Test
    public void aFileThatIsNoBackupIsRefused() throws Exception {
        File text = File.createTempFile("notes", ".zip");
        text.deleteOnExit();
        FileOutputStream out = new FileOutputStream(text);
        out.write("no archive".getBytes());
        out.close();
        try {
            new ZipConfigReader().open(text);
            fail("a text file was taken as a backup");
        } catch (IOException expected) {
        }
    }

    /**
     * Saves a backup as SaveDialog does, through a backup model built as TerminalModelFactory builds it
     * (its download of the device's cfg-active; the settings exports need the session's models).
     */
    private static File backup() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
        NamedState owner = new NamedState("backup");
        ExportableReport[] parts = {new HttpResource(owner, "cfg-active", new ReportViewModelTest.Device(), new DispatcherFactory(null))};
        ReportViewModel report = new ReportViewModel(owner, parts, new ExportableReport[0], "helpdesk.dat");
        ReportSelector exporter = new ReportSelector(owner, new SettingEntry[] {new SettingEntry(report, "Config Backup", FileTypeFilter.archiveFilter)});
        // The dialog asks for the model's service before it saves.
        exporter.registerServiceRequest2(owner, new ModelEventListener() {
            public void onEvent(IndexedEvent event) {
            }
        });
        File file = File.createTempFile("backup", ".zip");
        file.deleteOnExit();
        // On the event thread, as SaveDialog saves: the models tell their listeners there, and a
        // change the service request queued could otherwise run in the middle of saveTo and write
        // the report before its download started (an empty cfg-active).
        EventQueue.invokeAndWait(() -> exporter.saveTo(file.getPath()));
        // Until its outcome is kept, as SaveDialog reads it when told: isRunning turns false before
        // the file is written.
        for (int i = 0; i < 300 && !exporter.hasResult() && !exporter.hasFailureMessage(); i++)
            Thread.sleep(100);
        assertTrue(exporter.getFailureMessage(), exporter.hasResult());
        return file;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
