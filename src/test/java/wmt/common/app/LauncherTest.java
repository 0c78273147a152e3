package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

import unnamed.IpAddress;

/**
 * An address handed to the next start through temp.data (in the working directory) is read
 * once; the file is consumed, also when it holds no address.
 */
public class LauncherTest {

    private final File file = new File("temp.data");

    @After
    public void tearDown() {
        file.delete();
    }

    private void write(String text) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    @Test
    public void thePendingAddressIsReadOnce() throws Exception {
        write("10.1.1.5\n");
        assertEquals(new IpAddress("10.1.1.5"), Launcher.readPendingAddress());
        assertFalse(file.exists());
        assertNull(Launcher.readPendingAddress());
    }

    @Test
    public void aFileWithoutAnAddressIsDropped() throws Exception {
        write("not an address\n");
        assertNull(Launcher.readPendingAddress());
        assertFalse(file.exists());
    }
}
