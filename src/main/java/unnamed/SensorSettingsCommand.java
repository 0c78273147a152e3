/*
 * Loads and writes three integer sensor attributes (level, model and enabled) at the loader's
 * location, and copies results into the SensorSettings given to the constructor. onRefresh queues
 * the three attributes in level, model, enabled order, and onResult relies on that order when it
 * reads allResults[0], [1] and [2]. onInitialLoad queues level and model built from the current
 * settings. Invalid results are replaced by defaults and reported through addFormattedMessage, and
 * complete() is called after all three are handled.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.sensormodels.ClockSource;
import syviza.definition.AttributeIds;

public final class SensorSettingsCommand extends RemoteDataLoader {

    public SensorSettingsCommand(String name, AddressableSource keyProvider, Locatable locationProvider,
            SensorSettings settings) {
        super(name,   keyProvider, locationProvider);
        // Null settings are rejected at once because every callback reads or writes them.
        Preconditions.requireNonNull(settings);
        this.settings = settings;
    }

    protected final void onRefresh(Transaction context) {
    	final ContextIdentifier target = getLocationStrict();

        IntegerAttribute value;

        value = new IntegerAttribute(target, AttributeIds.SENSOR_LEVEL, 0);
        context.add(value);

        value = new IntegerAttribute(target, AttributeIds.SENSOR_MODEL, 0);
        context.add(value);

        value = new IntegerAttribute(target, AttributeIds.SENSOR_ENABLED, 0);
        context.add(value);
    }

    protected final void onInitialLoad(Transaction lc) {
        final int value = settings.getLevel();

        final IntegerAttribute level = new IntegerAttribute(getLocationLenient(), AttributeIds.SENSOR_LEVEL, 0);
        level.setInt(value);

        final IntegerAttribute model = new IntegerAttribute(getLocationLenient(), AttributeIds.SENSOR_MODEL, 0);
        model.setInt(settings.getModel().getCode());

        // the order in which level and model are written depends on the level
        if (value == DiagnosticControlState.DISABLED.getDuration()) {
            lc.add(level);
            lc.add(model);
        } else {
            lc.add(model);
            lc.add(level);
        }
    }

    protected final void onResult(Object[] allResults) {
        IntegerAttribute max = (IntegerAttribute) allResults[0];
        // If reading or setting the level throws IllegalArgumentException, the level falls back to
        // 0, and the message shows the rejected value next to "0".
        try {
            int val = max.getValue();
            settings.setLevel(val);
        } catch (IllegalArgumentException e) {
            settings.setLevel(0);
            final LocalizedString message = AttributeKeys.INVALID_SENSOR_LEVEL;
            addFormattedMessage(message.resolve(false, new String[0]), Integer.toString(max.getValue()), "0");
        }


        max = (IntegerAttribute) allResults[1];

        // An unknown model code falls back to ClockSource.FIRST_SOURCE; for code 7, the message
        // shows "Unknown(7)" against that default.
        try {
            final ClockSource model = ClockSource.fromCode(max.getValue());

            settings.setModel(model);
        } catch (IllegalArgumentException e) {
            settings.setModel(ClockSource.FIRST_SOURCE);
            final LocalizedString message = AttributeKeys.INVALID_SENSOR_MODEL;
            final String messageText = message.resolve(false, new String[0]);
            final StringBuffer sb = new StringBuffer();
            sb.append("Unknown(");
            sb.append(max.getValue());
            sb.append(")");
            addFormattedMessage(messageText, sb.toString(), ClockSource.FIRST_SOURCE
                    .toString());
        }

        max = (IntegerAttribute) allResults[2];

        final int count = max.getValue();

        // Only 0 and 1 are accepted, with 1 enabling and 0 disabling; any other value, such as 5,
        // disables the sensor and reports "Unknown(5)" with the default "false".
        switch (count) {
        case 0:
        case 1:
            settings.setEnabled(count == 1);
            break;

        default:
            settings.setEnabled(false);
            final LocalizedString message = AttributeKeys.INVALID_SENSOR_STATE;
            final String messageText = message.resolve(false, new String[0]);
            final StringBuffer sb = new StringBuffer();
            sb.append("Unknown(");
            sb.append(count);
            sb.append(")");
            addFormattedMessage(messageText, sb.toString(), "false");
            break;
        }

        // This runs after all three results are handled, including after any fallbacks.
        complete();
    }

    private final SensorSettings settings;
}
