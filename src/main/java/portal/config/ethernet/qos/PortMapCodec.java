package portal.config.ethernet.qos;

import java.util.prefs.Preferences;

import portal.publishers.ColumnTable;

import unnamed.Applicator;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Decimal;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

import syviza.definition.ArbiterGroup;
import syviza.definition.Attributes;

/**
 * A conversion routine to convert a port table or stored
 * preferences into SchedulerConfig objects.
 */
final class PortMapCodec implements ValueMapper {
    /**
     * Reads the scheduler configuration from the preferences.
     *
     * @param store the preferences data
     * @return the scheduler configuration
     */
    private static SchedulerConfig fromPreferences(Preferences store) {
        // A missing key gives an empty string, which splits into one entry and so one default row.
        String configString = store.get(SchedulerConfig.PREFERENCE_KEY, "");
        // Entries look like "mode,weight" joined by colons, for example "1,10:2,20" gives two
        // rows.
        String[] entries = configString.split(":");

        ArbiterGroup[] modes = new ArbiterGroup[entries.length];
        Integer[] weights = new Integer[entries.length];
        for (int i = 0; i < entries.length; i++) {
            String[] values = entries[i].split(",");

            // Set default values
            modes[i] = ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1;
            weights[i] = CheckBoxSlotSelectorWidget.boxInteger(0);

            // Extract selected values
            try {
                // An entry without exactly two fields keeps the default mode and a weight of 0.
                if (values.length == 2) {
                    modes[i] = (ArbiterGroup)ArbiterGroup.type
                            .lookupOrInvalid(Integer.parseInt(values[0]));
                    weights[i] = CheckBoxSlotSelectorWidget.boxInteger(Integer.parseInt(values[1]));
                }
            }
            catch (NumberFormatException e) {}
        }
        return(new SchedulerConfig(modes, weights));
    }

    /**
     * Method to process a widget value into a MIB map value.
     *
     * @param table the table of values
     * @return the value map
     */
    public final Applicator map(Object table) {
        ColumnTable columns = (ColumnTable)table;

        // Extract the values from the port table
        ArbiterGroup[] modes = new ArbiterGroup[columns.getRowCount()];
        Integer[] weights = new Integer[columns.getRowCount()];
        for (int i = 0; i < columns.getRowCount(); i++) {
            modes[i] = (ArbiterGroup)columns.getValue(i, Attributes.ARBITER_GROUP);
            weights[i] = CheckBoxSlotSelectorWidget.boxInteger(((Decimal)
                    columns.getValue(i, Attributes.ARBITER_WEIGHT)).intValue());
        }
        return(new SchedulerConfig(modes, weights));
    }

    /**
     * Returns the default widget value given no preference data.
     *
     * @param value not used
     * @return the default value
     */
    public final Object getDefault(ModuleType value) {
        // With no preference data the strict priority configuration is used.
        return(SchedulerConfig.strictPriority());
    }

	/**
     * Method to convert the preferences into a table of values.
     *
     * @param store the preferences data
     * @return the table data
     */
    public final Object read(Preferences store) {
        return(fromPreferences(store));
    }
}
