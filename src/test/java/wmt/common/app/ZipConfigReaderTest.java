package wmt.common.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ApplianceConnection;
import unnamed.DeviceStandInStarter;
import unnamed.PortalClient;

/**
 * Restoring a backup reads cfg-active from the chosen zip and uploads it to the device's
 * restore-config (the device stand-in answers with the number of bytes it received).
 */
public class ZipConfigReaderTest {

    @BeforeClass
    public static void device() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
    }

    private static File zip(String entry, byte[] data) throws Exception {
        File file = File.createTempFile("backup", ".zip");
        file.deleteOnExit();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry(entry));
        out.write(data);
        out.closeEntry();
        out.close();
        return file;
    }

    /** A configuration larger than the reader's 64 KiB chunk, so the chunks must be joined. */
    private static byte[] config() {
        byte[] data = new byte[150000];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) ('a' + i % 26);
        return data;
    }

    @Test
    public void restoreUploadsTheBackupsActiveConfiguration() throws Exception {
        ZipConfigReader reader = new ZipConfigReader();
        reader.open(zip("cfg-active", config()));
        String response = new ApplianceConnection("127.0.0.1/restore-config", true).fetchText(null, reader.openConfigStream());
        // The stand-in counts the bytes of the file it received.
        assertTrue(response, response.startsWith("OK") && response.indexOf(config().length + " bytes") > 0);
    }

    @Test
    public void theConfigurationIsReadWholeAcrossChunks() throws Exception {
        ZipConfigReader reader = new ZipConfigReader();
        reader.open(zip("cfg-active", config()));
        assertArrayEquals(config(), reader.readConfigBytes());
    }

    /** A zip without cfg-active is not a backup; one without settings.xml has no settings. */
    @Test
    public void aZipWithoutTheConfigurationIsRefusedAndMissingSettingsAreNull() throws Exception {
        ZipConfigReader reader = new ZipConfigReader();
        try {
            reader.open(zip("settings.xml", "<settings/>".getBytes("UTF-8")));
            fail();
        } catch (FileNotFoundException expected) {
        }
        reader = new ZipConfigReader();
        reader.open(zip("cfg-active", new byte[] {1}));
        assertNull(reader.getSettings());
    }

    /** The user picked a zip that is no backup: the refused archive is not left open. */
    @Test
    public void aRefusedZipIsClosed() throws Exception {
        File file = zip("settings.xml", "<settings/>".getBytes("UTF-8"));
        try {
            new ZipConfigReader().open(file);
            fail();
        } catch (FileNotFoundException expected) {
        }
        // The descriptors this process holds open, each a link to what it has open.
        int open = 0;
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.getCanonicalFile().equals(file.getCanonicalFile()))
                open++;
        assertEquals(0, open);
    }

    @Test(expected = java.io.IOException.class)
    public void theConfigurationCannotBeReadBeforeAFileIsOpened() throws Exception {
        new ZipConfigReader().openConfigStream();
    }
}
