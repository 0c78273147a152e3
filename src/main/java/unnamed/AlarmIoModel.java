/*
 * Builds the alarm-IO tables for one node and matches them against a list of preset
 * configurations. The constructor joins two parameter tables and the settings records into one
 * operand table and maps its type and severity columns. It then splits that table by alarmIoType
 * into a NORMAL_CLOSED view and an UNUSED view, and each view gets its own alarm-type columns. The
 * two static helpers work the other way round: one finds the configuration that fits the current
 * rows, and the other writes a configuration's types back into the rows.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import portal.publishers.ColumnTable;
import portal.publishers.CompositeTable;
import portal.publishers.EnumConverter;
import portal.publishers.FlaggedTable;
import portal.publishers.IndexedList;
import portal.publishers.MappedTable;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.TableFilters;
import portal.publishers.ConvertingTable;
import wmt.common.framework.AlarmSeverity;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

public final class AlarmIoModel {
	private static final ObjectDef[] primaryDefs = new ObjectDef[] {
			ObjectDefs.SECONDARY_ALARM_TYPE
	};
	private static final ObjectDef[] secondaryDefs = new ObjectDef[] {
			ObjectDefs.ALARM_IO_TYPE,
			ObjectDefs.PRIMARY_ALARM_TYPE
	};
	/**
	 * Shared column key holding each row's AlarmIoType; both filtered views and both static
	 * helpers read or write it.
	 */
	public static final Attribute alarmIoType = new BasicAttribute("alarm_io_type", true);
	public static final Attribute alarmIoSubtype = new BasicAttribute(AttributeKeys.ALARM_IO_SUBTYPE_NAME.getText(false, new String[0]), true);
	public static final Attribute primaryAlarmType = new BasicAttribute(true);
	public static final Attribute secondaryAlarmType = new BasicAttribute(true);
	final IndexedList operandSource;
	final AlarmIoConfigPublisher handler;
	private final ColumnTable inputPublisher;
	final MappedTable operandsPublisher;
	private final ColumnTable primaryPublisher;
	private final ColumnTable secondaryPublisher;
	/**
	 * True only while access$1200 writes configuration types into the rows.
	 */
	boolean updating;

	public AlarmIoModel(Scope scope) {
		this(scope.getRegistry(), scope.getContext());
	}
	
	public AlarmIoModel(ProtocolFactory factory, FrameworkNode node) {
		Scope scope = new Scope(factory, node);
		// Only the first table is requested with a delay, 4000, through createWithDelayPlain; both
		// tables use the same factory and node type.
		TableObjectKey primaryKey = TableObjectKey.createWithDelayPlain(
				node.getType(),
				primaryDefs,
				4000);
		TableObjectKey secondaryKey = TableObjectKey.createPlain(
				node.getType(),
				secondaryDefs);
		ParameterSet primaryParams = factory.tableFor(primaryKey);
		ParameterSet secondaryParams = factory.tableFor(secondaryKey);
		CompositeTable combined = new CompositeTable(primaryParams, secondaryParams);
		inputPublisher = SettingsRecordSource.create(scope);
		// The two derived views below read through this mapped table over the parameter tables and
		// settings records.
		operandsPublisher = new MappedTable(new CompositeTable(combined, inputPublisher));
		operandsPublisher.mapColumn(
				alarmIoType,
				ObjectDefs.ALARM_IO_TYPE,
				AlarmIoType.alarmIoTypeProperty);
		operandsPublisher.mapColumn(
				alarmIoSubtype,
				ObjectDefs.ALARM_IO_SEVERITY,
				AlarmSeverity.converter);
		// Rows are split by their mapped alarmIoType value: NORMAL_CLOSED rows feed the primary
		// publisher and UNUSED rows the secondary one.
		ColumnTable closedPublisher = TableFilters.filterByValue(
				operandsPublisher,
				alarmIoType,
				AlarmIoType.NORMAL_CLOSED);
		ColumnTable unusedPublisher = TableFilters.filterByValue(
				operandsPublisher,
				alarmIoType,
				AlarmIoType.UNUSED);
		MappedTable closedOperands = new MappedTable(closedPublisher);
		// Both views map the same two alarm-type columns, but this view converts through
		// alarmIoConditionProperty and the UNUSED view through IO_CONDITION.
		closedOperands.mapColumn(
				primaryAlarmType,
				ObjectDefs.PRIMARY_ALARM_TYPE,
				new EnumConverter(AlarmIoConditionType.alarmIoConditionProperty));
		closedOperands.mapColumn(
				secondaryAlarmType,
				ObjectDefs.SECONDARY_ALARM_TYPE,
				new EnumConverter(AlarmIoConditionType.alarmIoConditionProperty));
		MappedTable unusedOperands = new MappedTable(unusedPublisher);
		unusedOperands.mapColumn(
				primaryAlarmType,
				ObjectDefs.PRIMARY_ALARM_TYPE,
				new EnumConverter(AlarmIoCondition.IO_CONDITION));
		unusedOperands.mapColumn(
				secondaryAlarmType,
				ObjectDefs.SECONDARY_ALARM_TYPE,
				new EnumConverter(AlarmIoCondition.IO_CONDITION));
		// Only the UNUSED view is wrapped with flagSecond and an AlarmIoChangeHandler bound to
		// this model.
		FlaggedTable secondary = new FlaggedTable(
				unusedOperands,
				SettingsRecordSource.flagSecond,
				new AlarmIoChangeHandler(this));
		primaryPublisher = closedOperands;
		secondaryPublisher = secondary;
		IndexedList forwarding = scope.getIndexedList(ObjectDefs.ALARM_IO_CONFIGURATIONS, 0);
		operandSource = new ConvertingTable(forwarding, new AlarmIoConfigurationConverter());
		// Created last, after every other field is assigned, so the publisher receives a model
		// whose tables already exist.
		handler = new AlarmIoConfigPublisher(this);
	}
	
	public final ColumnTable getPrimaryPublisher() {
		return primaryPublisher;
	}
	
	public final ColumnTable getSecondaryPublisher() {
		return secondaryPublisher;
	}
	
	public final Publisher getHandler() {
		return handler;
	}
	
	public final IndexedList getOperandSource() {
		return operandSource;
	}
	
	/**
	 * Example: row 0 of type NORMAL_CLOSED gets NORMAL_CLOSED_LABEL plus " 1" (i + 1). UNUSED rows
	 * count down as 6 - i, so row 0 gets " 6" and row 2 gets " 4". Any other type gets
	 * DEFAULT_IO_LABEL with no number.
	 */
	public static String buildLabel(int i, AlarmIoType type) {
		if (type == AlarmIoType.NORMAL_CLOSED) {
			return new StringBuffer().append(AttributeKeys.NORMAL_CLOSED_LABEL.getText(false, new String[0])).
					append(" ").append(i + 1).toString();
		}
		else if (type == AlarmIoType.UNUSED) {
			return new StringBuffer().append(AttributeKeys.UNUSED_LABEL.getText(false, new String[0])).
					append(" ").append(6 - i).toString();
		}
		return AttributeKeys.DEFAULT_IO_LABEL.getText(false, new String[0]);
	}
	
	public final ColumnTable getOperandsPublisher() {
		return operandsPublisher;
	}
	
	public final ColumnTable getInputPublisher() {
		return inputPublisher;
	}
	
	// Returns the configuration whose types match every row, else the first configuration.
	static AlarmIoConfiguration access$1100(AlarmIoModel model) {
		// Configurations are tried in list order and the first full match wins; with no operand
		// rows every configuration matches, so the first is returned.
		for (int i = 0; i < model.operandSource.getSize(); i++) {
			AlarmIoConfiguration config = (AlarmIoConfiguration) model.operandSource.getElement(i);
			boolean matches = true;
			for (int row = 0; row < model.operandsPublisher.getRowCount(); row++) {
				if (!((AlarmIoType) model.operandsPublisher.getValue(row, alarmIoType)).equals(config.getType(row))) {
					matches = false;
					break;
				}
			}
			if (matches) {
				return config;
			}
		}
		return (AlarmIoConfiguration) model.operandSource.getElement(0);
	}
	
	// Applies the configuration's type to each row and relabels the rows that changed.
	static void access$1200(AlarmIoModel model, AlarmIoConfiguration config) {
		model.updating = true;
		for (int i = 0; i < model.operandsPublisher.getRowCount(); i++) {
			AlarmIoType type = config.getType(i);
			// The label is rewritten from the new type and row index only for rows where setValue
			// reports true.
			if (model.operandsPublisher.setValue(i, alarmIoType, type)) {
				model.operandsPublisher.setValue(i, ObjectDefs.LABEL, buildLabel(i, type));
			}
		}
		model.updating = false;
		// The selection is published only after the rows are written and updating is cleared.
		model.handler.selection.setValue(config);
	}
}
