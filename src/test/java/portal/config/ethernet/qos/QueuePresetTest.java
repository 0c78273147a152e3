package portal.config.ethernet.qos;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.prefs.Preferences;

import org.junit.Test;

import unnamed.AttributeKeys;
import unnamed.PreferenceStore;
import wmt.common.framework.ModuleType;

/**
 * GEv3 QoS presets: a priority-to-queue map saved as a preset in the client's settings,
 * as the map's editor (MapKind) stores it, loads back as that map, not the default one.
 */
public class QueuePresetTest {

    @Test
    public void aSavedPresetLoadsBack() throws Exception {
        Preferences root = Preferences.userRoot().node("queue-preset-test");
        try {
            PreferenceStore presets = new PreferenceStore(root, QueueSetting.queuePreset);
            presets.save(ModuleType.DAC_GE3, "mine", new QueueSetting(QueueSetting.queueColumn, Arrays.asList(new Integer[] {6, 7, 4, 5, 2, 3, 0, 7})));
            Preferences copy = root.node("copy");
            ((QueueSetting) presets.load(ModuleType.DAC_GE3, "mine")).save(copy);
            assertEquals("6,7,4,5,2,3,0,7", copy.get(AttributeKeys.QUEUE_PREF_KEY.format(false, new String[0]), ""));
        } finally {
            root.removeNode();
        }
    }
}
