package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

import wmt.common.framework.Version;

/**
 * Software management: the chosen SWPACK is a jar holding a BDF; the pack's version
 * comes from the BDF's name when the BDF carries none, and the pack is unpacked into the folder
 * the device then pulls it from, never outside it.
 */
public class SoftwareBundleTest {

    private static File pack(File dir, String[] names) throws IOException {
        File file = new File(dir, "pack.swpack");
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(file));
        for (int i = 0; i < names.length; i++) {
            jar.putNextEntry(new JarEntry(names[i]));
            jar.write(("content of " + names[i] + "\n").getBytes("UTF-8"));
            jar.closeEntry();
        }
        jar.close();
        return file;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
            delete(children[i]);
        file.delete();
    }

    @Test
    public void readsTheVersionFromTheBdfNameAndUnpacksThePack() throws Exception {
        File dir = Files.createTempDirectory("swpack").toFile();
        try {
            SoftwareBundle bundle = new SoftwareBundle(pack(dir, new String[] {"PACK-05_05_19.bdf", "sub/radio.bin"}));
            assertEquals("PACK-05_05_19.bdf", bundle.getBdfName());
            assertEquals(0, bundle.getInfo().compareTo(new Version("5.5.19")));
            File out = new File(dir, "out");
            bundle.extractTo(out.getPath());
            assertEquals("content of sub/radio.bin\n", new String(Files.readAllBytes(new File(out, "sub/radio.bin").toPath()), "UTF-8"));
        } finally {
            delete(dir);
        }
    }

    @Test
    public void refusesAMissingPackOnesWithoutBdfAndEntriesOutsideTheFolder() throws Exception {
        File dir = Files.createTempDirectory("swpack").toFile();
        try {
            try {
                new SoftwareBundle(new File(dir, "none.swpack"));
                fail("missing pack accepted");
            } catch (ComponentException expected) {
            }
            try {
                new SoftwareBundle(pack(dir, new String[] {"radio.bin"}));
                fail("pack without BDF accepted");
            } catch (ComponentException expected) {
            }
            SoftwareBundle bundle = new SoftwareBundle(pack(dir, new String[] {"A-01_00_00.BDF", "../escaped.bin"}));
            File out = new File(dir, "out");
            try {
                bundle.extractTo(out.getPath());
                fail("entry outside the folder extracted");
            } catch (IOException expected) {
            }
            assertFalse(new File(dir, "escaped.bin").exists());
        } finally {
            delete(dir);
        }
    }
}
