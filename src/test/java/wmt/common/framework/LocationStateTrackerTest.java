package wmt.common.framework;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The modules at a terminal's slots: each slot keeps its current component and its backup apart.
 */
public class LocationStateTrackerTest {

    private static PhysicalComponent at(final PhysicalLocation location) {
        return new PhysicalComponent() {
            public ModuleType getType() {
                return null;
            }

            public String getDescription() {
                return "";
            }

            public PhysicalLocation getPhysicalLocation() {
                return location;
            }

            public boolean isLoadable() {
                return false;
            }

            public int compareTo(Object other) {
                return 0;
            }
        };
    }

    @Test
    public void aSlotGivesItsComponentAndItsBackup() {
        PhysicalLocation slot = PhysicalLocation.CHASSIS_SLOT_2;
        PhysicalComponent component = at(slot);
        PhysicalComponent backup = at(slot);
        LocationStateTracker tracker = new LocationStateTracker();
        tracker.setLocations(new PhysicalLocation[] {slot});
        tracker.updateComponents(new PhysicalComponent[] {component});
        tracker.updateBackups(new PhysicalComponent[] {backup});

        assertSame(component, tracker.getComponentFor(slot));
        assertSame(backup, tracker.getBackupFor(slot));
    }
}
