/*
 * Holds a zoned date attribute in an ObservableValue that listeners can watch. setDaBase decodes
 * incoming octet bytes into the value and zone, getDaBase builds an outgoing attribute from the
 * stored value and zone, and setObject takes edits, moving them into the sensor model's zone when
 * one is given. A decode failure falls back to the epoch in UTC.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

public final class TimeZoneDateValue implements DatabaseHolder {

    private final ObservableValue valueHolder;
    private final String name;
    private final wmt.common.sensormodels.TimeZoneSource sensorModel;
    private final syviza.definition.ObjectDef protocolDefinition;
    private final IntValue owner;
    /**
     * getDaBase pairs the stored value with this zone; setObject does not change it, so it follows
     * the last decoded or default zone.
     */
    private TimeZone currentZone;


	public TimeZoneDateValue (String name, syviza.definition.ObjectDef protocolDefinition, IntValue owner) {
		this(name, protocolDefinition, owner, null);
	}

	public TimeZoneDateValue (String name, syviza.definition.ObjectDef protocolDefinition, IntValue owner,
			wmt.common.sensormodels.TimeZoneSource sensorModel) {
		// UTC_ZONE, though declared last, is a static field set when the class is initialized, so
		// it is ready before any instance is built.
		this.currentZone = UTC_ZONE;
		this.protocolDefinition = protocolDefinition;
		this.owner = owner;
		this.name = name;
		this.sensorModel = sensorModel;
		this.valueHolder = new ObservableValue(this, wmt.common.framework.ZonedDate.class, TimeZoneDateValue.defaultValue());
	}

	public final void setDaBase(MessageBase target) throws wmt.common.framework.AttributeSetComponent {
		try {
			// Check that it's the correct definition
			assert target.getDefinition().equals(protocolDefinition);

			// Decode the date
			var newValue = portal.core.protocol.commander.CommandSender.decodeTime(
					((OctetStringAttribute) target).getBytes());
			currentZone = newValue.getZone();
			// The decoded date is committed as the accepted value.
			valueHolder.setCommitted(newValue);

		} catch (IllegalArgumentException e) {
			String targetName = target.getName();

			// resets to the default value
			var defaultValue = defaultValue();
			// On a bad encoding the zone is reset to UTC first, before either branch below runs.
			currentZone = defaultValue.getZone();

			// A read-only holder takes the default as committed and returns without error.
			if (valueHolder.isFrozen()) {
				valueHolder.setCommitted(defaultValue);
				return;
			 }

			// Throw an exception, and set to the default value.
			StringBuffer sb = new StringBuffer();
			sb.append(AttributeKeys.invalidDatePrefix.format(false));
			sb.append(" ");
			sb.append(targetName);
			sb.append(AttributeKeys.invalidDateDefault.format(false));
			sb.append(" ");
			// The message shows the default date with weekday, day-month-year, time to the
			// millisecond and zone name.
			sb.append(DateFormats.format(
					defaultValue.getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", defaultValue.getZone(), false));
			sb.append(".");
			String history = sb.toString();
			// The default is set but not committed, and the exception carries the message to the
			// caller.
			this.valueHolder.setValue(defaultValue);
			throw new wmt.common.framework.AttributeSetComponent(history,
					new wmt.common.framework.MessageBuilder(false, history));
		}
	}

	public final MessageBase getDaBase(ContextIdentifier context) {
		var alteredObject = ObjectDefinitions.createAttribute(protocolDefinition, owner, context);
		// protect the underlying date from modification
		var underlyingValue = (wmt.common.framework.ZonedDate) valueHolder.getValue();
		var clonedDate = new wmt.common.framework.ZonedDate(underlyingValue, currentZone);
		alteredObject.setValue(clonedDate);
		return alteredObject;
	}

	public final String getName() {
		return name;
	}

	public final void addManagedObjectChangeListener(ValueListener listener) {
		valueHolder.addListener(listener);
	}

	public final void removeManagedObjectChangeListener(ValueListener listener) {
		valueHolder.removeListener(listener);
	}

	public final wmt.common.framework.ZonedDate getValue() {
		return (wmt.common.framework.ZonedDate) valueHolder.getValue();
	}

	public final void setReadOnly(boolean frozen) {
		valueHolder.setFrozen(frozen);
	}

	public final boolean isReadOnly() {
		return valueHolder.isFrozen();
	}

	public final void wrote() {
		// Commits the pending value once it has been written.
		valueHolder.commit();
	}

	public final String stringValue() {
		return getValue().toString();
	}

	public final Object getObject() {
		return getValue();
	}

	public final void setObject(Object value) {
		// Validate the type of the value
		var newValue = (wmt.common.framework.ZonedDate) value;

		// Note: it is assumed that the date will always be in a valid range for the model
		if (sensorModel != null) {
			assert sensorModel.isEnabled2();
			var modelZone = sensorModel.getTimeZone2();
			// The same instant is kept and only the zone changes; a value whose zone already has
			// the model zone's rules is left as it is.
			if (!newValue.getZone().hasSameRules(modelZone)) {
				newValue = new wmt.common.framework.ZonedDate(newValue.getDate(), modelZone);
			}
		}

		// Save a defensive copy
		var savedDate = new wmt.common.framework.ZonedDate(newValue);
		valueHolder.setValue(savedDate);
	}

	private static wmt.common.framework.ZonedDate defaultValue() {
		// Date(0) is the Unix epoch, 1970-01-01 00:00:00.000 in UTC.
		return new wmt.common.framework.ZonedDate(new Date(0), UTC_ZONE);
	}

	private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

}
