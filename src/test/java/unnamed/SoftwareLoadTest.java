package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import syviza.definition.AttributeIds;
import wmt.common.components.SensorSelectionTable;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.ChannelSet;

/**
 * Software management: the status table lists the modules, and a load and activate
 * started from it serves the pack over FTP; the terminal pulls the pack's files and reports the
 * pack's version as its active one.
 */
public class SoftwareLoadTest {

    @BeforeClass
    public static void display() {
        MultilinkPppTabTest.display();
    }

    @Test(timeout = 120000)
    public void aLoadEndsWithTheDeviceHoldingThePacksFiles() throws Exception {
        String content = "radio image " + System.nanoTime();
        SensorSelectionTable table = load("RADIO-05_05_31.bdf", content);
        assertTrue("the load did not end", table.isValid());

        PhysicalComponent module = ((ChannelSet) DeviceSession.open(ComponentId.softwareProgressSensor)).getTimeZone2()[0];
        ContextIdentifier context = ContextIdentifier.fromName(module.getPhysicalLocation().getAlternateKey(), true);
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new OctetStringAttribute(context, AttributeIds.NEW_VERSION, 0)), RequestFlags.of(GetRequestType.GET), 30000);
        assertEquals("05.05.31", new String(((OctetStringAttribute) reply.toEntryArray()[0]).getBytes(), "UTF-8"));
        File fetched = new File("target/device-stub/loaded/" + context.getFlags() + "/radio.bin");
        assertEquals(content, new String(Files.readAllBytes(fetched.toPath()), "UTF-8"));
    }

    /**
     * A pack whose BDF names no version fails on the terminal (a red status in every module): the
     * load's result lists each module as failed.
     */
    @Test(timeout = 120000)
    public void aFailedLoadListsItsModulesAsFailed() throws Exception {
        SensorSelectionTable table = load("RADIO.bdf", "radio image");
        assertTrue("the load did not end", table.isValid());
        String result = String.join("\n", table.getOptions());
        PhysicalComponent[] modules = ((ChannelSet) DeviceSession.open(ComponentId.softwareProgressSensor)).getTimeZone2();
        for (int i = 0; i < modules.length; i++)
            assertTrue(result, result.indexOf(modules[i].getPhysicalLocation().getLabel() + ": ") >= 0);
    }

    /**
     * Right after File > [RELOAD_SCREEN] (as at F5, the slots then give new component
     * objects), the status table's version column, which the downgrade question compares with a
     * pack's version, still reads the version loaded.
     */
    @Test(timeout = 120000)
    public void theVersionsStayListedRightAfterReloadScreen() throws Exception {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        final SensorSelectionTable table = load("RADIO-05_05_33.bdf", "radio image");
        for (int i = 0; i < 300 && !"05.05.33".equals(table.getValue(0, 3).toString()); i++)
            Thread.sleep(100);
        final ChannelSet progress = (ChannelSet) DeviceSession.open(ComponentId.softwareProgressSensor);
        final PhysicalComponent first = progress.getTimeZone2()[0];
        MultilinkPppTabTest.reloadScreen(DeviceSession.start(), () -> { });
        final List<String> versions = new ArrayList<>();
        for (int i = 0; i < 3000 && versions.isEmpty(); i++) {
            EventQueue.invokeAndWait(() -> {
                if (progress.getTimeZone2().length > 0 && progress.getTimeZone2()[0] != first)
                    versions.addAll(versions(table));
            });
            Thread.sleep(10);
        }
        assertEquals(Collections.nCopies(table.getSettings().getRowCount(), "05.05.33"), versions);
    }

    /**
     * With versions set apart per module, each row reads its own module's version, an
     * ODU's from its own context (odu2, which a load writes), not its slot's.
     */
    @Test(timeout = 120000)
    public void eachRowShowsItsOwnModulesVersion() throws Exception {
        final SensorSelectionTable table = table();
        final List<String> expected = new ArrayList<>();
        final List<MessageBase> versions = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            for (int row = 0; row < table.getSettings().getRowCount(); row++) {
                OctetStringAttribute version = new OctetStringAttribute(ContextIdentifier.fromName(
                    ((PhysicalLocation[]) table.getValue(row, 1))[0].getAlternateKey(), true), AttributeIds.NEW_VERSION, 0);
                version.setString("07.01.0" + row);
                versions.add(version);
                expected.add("07.01.0" + row);
            }
        });
        DeviceSession.put(versions.toArray(new MessageBase[0]));
        final List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !expected.equals(shown); i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> {
                shown.clear();
                shown.addAll(versions(table));
            });
        }
        assertEquals(expected, shown);
    }

    /**
     * A pack with a file in a folder: the transfer unpacks it too and follows each module's load,
     * whose progress reaches 100 % (it stayed at 0: the folder was not made, the unpacking failed).
     */
    @Test(timeout = 120000)
    public void aPackWithAFolderShowsEachModulesLoadDone() throws Exception {
        SensorSelectionTable table = load("RADIO-05_05_34.bdf", "radio image", "notes/readme.txt");
        List<Object> progress = progress(table);
        for (int i = 0; i < 300 && !progress.equals(Collections.nCopies(progress.size(), 100)); i++) {
            Thread.sleep(100);
            progress = progress(table);
        }
        assertTrue(progress.size() > 0);
        assertEquals(Collections.nCopies(progress.size(), 100), progress);
    }

    /** The progress column of the rows of the modules a load goes to. */
    private static List<Object> progress(SensorSelectionTable table) {
        final List<Object> progress = new ArrayList<>();
        for (int row = 0; row < table.getSettings().getRowCount(); row++) {
            String key = ((PhysicalLocation[]) table.getValue(row, 1))[0].getAlternateKey();
            if (!key.equals("idu") && !key.equals("terminal"))
                progress.add(table.getValue(row, 6));
        }
        return progress;
    }

    /** The version column of every row, read on the event thread. */
    private static List<String> versions(SensorSelectionTable table) {
        final List<String> versions = new ArrayList<>();
        for (int row = 0; row < table.getSettings().getRowCount(); row++)
            versions.add(table.getValue(row, 3).toString());
        return versions;
    }

    /** The status table, opened in the session, once it lists the modules. */
    static SensorSelectionTable table() throws Exception {
        SensorSelectionTable table = (SensorSelectionTable) DeviceSession.open(ComponentId.softwareLoadingViewModel);
        for (int i = 0; i < 300 && table.getSettings().getRowCount() == 0; i++)
            Thread.sleep(100);
        assertTrue("no module rows", table.getSettings().getRowCount() > 0);
        return table;
    }

    /** Loads and activates a pack of a BDF and an image from the status table, until the load ends. */
    static SensorSelectionTable load(String bdf, String content) throws Exception {
        return load(bdf, content, null);
    }

    /** As above, the pack also holding an entry of the given path, when one is given. */
    static SensorSelectionTable load(String bdf, String content, String extra) throws Exception {
        SensorSelectionTable table = table();

        File dir = Files.createTempDirectory("swload").toFile();
        File pack = new File(dir, "pack.swpack");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        zip.putNextEntry(new ZipEntry(bdf));
        zip.write("bdf\n".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("radio.bin"));
        zip.write(content.getBytes("UTF-8"));
        if (extra != null) {
            zip.putNextEntry(new ZipEntry(extra));
            zip.write("notes\n".getBytes("UTF-8"));
        }
        zip.close();
        table.load(pack);
        table.setSettings(LoadMode.LOAD_AND_ACTIVATE_LOCAL);
        for (int i = 0; i < 300 && !table.isDirty(); i++)
            Thread.sleep(100);
        table.reset();
        for (int i = 0; i < 300 && !table.isValid(); i++)
            Thread.sleep(100);
        return table;
    }
}
