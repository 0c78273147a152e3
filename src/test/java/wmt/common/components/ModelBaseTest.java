package wmt.common.components;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.FileSystem;
import unnamed.Session;

/**
 * Software management's file server: a file the client asks for in ASCII mode is sent from the
 * served folder, and a name the folder does not hold is refused with a reply.
 */
public class ModelBaseTest {

    @Test
    public void anAsciiTransferOfAMissingFileIsRefused() throws Exception {
        File dir = Files.createTempDirectory("served").toFile();
        try {
            ByteArrayOutputStream control = new ByteArrayOutputStream();
            ModelBase.sendAsciiFile("missing.txt", new Session(control, new FileSystem(dir)));
            assertEquals("553 Filename not allowed (missing.txt)\r\n", control.toString("US-ASCII"));
        } finally {
            dir.delete();
        }
    }
}
