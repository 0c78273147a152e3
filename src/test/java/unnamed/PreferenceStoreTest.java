package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wmt.common.app.AppPreferences;
import wmt.common.framework.ModuleType;

/**
 * The client's custom settings (its preferences subtree) are written to an XML file and
 * read back. The test works in a node of its own, removed afterwards.
 */
public class PreferenceStoreTest {

    private Preferences node;
    private File file;

    @Before
    public void setUp() throws Exception {
        System.setProperty("java.awt.headless", "true");
        node = AppPreferences.root().node("test-" + System.nanoTime());
        file = File.createTempFile("settings", ".xml");
        file.deleteOnExit();
    }

    @After
    public void tearDown() throws Exception {
        node.removeNode();
        file.delete();
    }

    @Test
    public void exportedSettingsComeBackOnImport() throws Exception {
        node.put("preset", "strict <8> & \"weighted\"");
        node.node("policer").put("rate", "1000");
        PreferenceStore.exportSettings(file);
        node.put("preset", "changed");
        node.node("policer").removeNode();
        PreferenceStore.importSettings(file);
        assertEquals("strict <8> & \"weighted\"", node.get("preset", null));
        assertEquals("1000", node.node("policer").get("rate", null));
    }

    /** Import merges: a key that is not in the file is kept. */
    @Test
    public void importKeepsKeysTheFileDoesNotName() throws Exception {
        node.put("kept", "no");
        PreferenceStore.exportSettings(file);
        node.put("added", "yes");
        PreferenceStore.importSettings(file);
        assertEquals("yes", node.get("added", null));
        assertEquals("no", node.get("kept", null));
    }

    /** The file declares its encoding; names outside ASCII survive, also outside that encoding. */
    @Test
    public void valuesOutsideAsciiSurviveTheRoundTrip() throws Exception {
        node.put("name", "Qualit\u00e9 \u00bd \u20ac");
        PreferenceStore.exportSettings(file);
        node.put("name", "changed");
        PreferenceStore.importSettings(file);
        assertEquals("Qualit\u00e9 \u00bd \u20ac", node.get("name", null));
    }

    /** A file that is no settings file is refused with an error for the menu to show, and changes nothing. */
    @Test
    public void aTextFileIsRefusedOnImport() throws Exception {
        node.put("kept", "yes");
        java.io.FileWriter text = new java.io.FileWriter(file);
        text.write("not a settings file");
        text.close();
        try {
            PreferenceStore.importSettings(file);
            org.junit.Assert.fail("a text file was imported");
        } catch (java.io.IOException expected) {
        }
        assertEquals("yes", node.get("kept", null));
    }

    /** A comment before the settings element, as in a file edited by hand, does not stop the import. */
    @Test
    public void aCommentBeforeTheSettingsIsSkippedOnImport() throws Exception {
        node.put("preset", "strict");
        PreferenceStore.exportSettings(file);
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
        java.nio.file.Files.write(file.toPath(), text.replaceFirst("<settings", "<!-- saved settings --><settings").getBytes("ISO-8859-1"));
        node.put("preset", "changed");
        PreferenceStore.importSettings(file);
        assertEquals("strict", node.get("preset", null));
    }

    private static PreferenceKeySet preset(String name, String[] items) {
        return new PreferenceKeySet(name, Arrays.asList(items));
    }

    /** Presets saved under a name are listed and load back; saving again replaces the whole set. */
    @Test
    public void aSavedPresetLoadsBackAndASecondSaveReplacesIt() {
        PreferenceStore store = new PreferenceStore(node, new StoreFactory());
        store.save(ModuleType.RAC, "Mine", preset("Mine", new String[] {"a", "b", "c"}));
        store.save(ModuleType.RAC, "Mine", preset("Mine", new String[] {"x"}));
        assertEquals(preset("Mine", new String[] {"x"}), store.load(ModuleType.RAC, "Mine"));
        assertEquals(Arrays.asList(new String[] {"Mine"}), store.listNames(ModuleType.RAC));
        assertEquals("Mine", store.findKeyForValue(ModuleType.RAC, preset("Mine", new String[] {"x"}), new java.util.HashMap(), "none"));
    }

    /** A missing, empty or unnamed preset loads as the module's default (the empty set). */
    @Test
    public void aMissingOrEmptyPresetLoadsAsTheDefault() {
        PreferenceStore store = new PreferenceStore(node, new StoreFactory());
        store.save(ModuleType.RAC, "Empty", preset("Empty", new String[0]));
        assertTrue(store.load(ModuleType.RAC, "Empty") instanceof EmptyConfig);
        assertFalse(store.listNames(ModuleType.RAC).contains("Empty"));
        assertTrue(store.load(ModuleType.RAC, "Nothing") instanceof EmptyConfig);
        assertTrue(store.load(ModuleType.RAC, "") instanceof EmptyConfig);
    }
}
