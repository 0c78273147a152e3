package syviza.definition;

import unnamed.EnumBase;

/**
 * Each constant pairs a column name with its ObjectDefs entry, and the table interfaces bind to
 * these constants by name.
 */
public final class MibColumn extends EnumBase {
	private static Class					enumClass;

	/**
	 * Each ordinal must equal the constant's index in VALUES, from 0 to 42. A new column needs the
	 * next ordinal and a matching array slot.
	 */
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_MODULATION	= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_MODULATION", 0, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_MODULATION);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_CAPACITY		= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_CAPACITY", 1, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_CAPACITY);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX = new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX", 2, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH	= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH", 3, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH);
	private static MibColumn				EVENT_ACTION_IDENTITY					= new MibColumn(
			"EVENT_ACTION_IDENTITY", 4, ObjectDefs.EVENT_ACTION_IDENTITY);
	private static MibColumn				EVENT_ACTION_DEFINITION					= new MibColumn(
			"EVENT_ACTION_DEFINITION", 5, ObjectDefs.EVENT_ACTION_DEFINITION);
	private static MibColumn				EVENT_ACTION_CONTEXT_NAME				= new MibColumn(
			"EVENT_ACTION_CONTEXT_NAME", 6, ObjectDefs.EVENT_ACTION_CONTEXT_NAME);
	private static MibColumn				EVENT_ACTION_UNIT						= new MibColumn(
			"EVENT_ACTION_UNIT", 7, ObjectDefs.EVENT_ACTION_UNIT);
	private static MibColumn				EVENT_ACTION_SEVERITY_THRESHOLD			= new MibColumn(
			"EVENT_ACTION_SEVERITY_THRESHOLD", 8, ObjectDefs.EVENT_ACTION_SEVERITY_THRESHOLD);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_OBSOLETE		= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_OBSOLETE", 9, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_OBSOLETE);
	private static MibColumn				EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC	= new MibColumn(
			"EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC", 10, ObjectDefs.EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX = new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX", 11, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_BIT_RATE		= new MibColumn(
			 "UNITY_RM_CONFIG_CAPABILITY_BIT_RATE", 12, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_BIT_RATE);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE	= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE", 13, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_UNUSED		= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_UNUSED", 14, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_UNUSED);
	private static MibColumn				ETH_CONFIG_PORT_NAME					= new MibColumn(
			"ETH_CONFIG_PORT_NAME", 15, ObjectDefs.ETH_CONFIG_PORT_NAME);
	private static MibColumn				ETH_CONFIG_PORT_TYPE					= new MibColumn(
			"ETH_CONFIG_PORT_TYPE", 16, ObjectDefs.ETH_CONFIG_PORT_TYPE);
	private static MibColumn				ETH_CONFIG_PORT_MODE					= new MibColumn(
			"ETH_CONFIG_PORT_MODE", 17, ObjectDefs.ETH_CONFIG_PORT_MODE);
	private static MibColumn				CE_CONFIG_PORT_CONNECTION_ID			= new MibColumn(
			"CE_CONFIG_PORT_CONNECTION_ID", 18, ObjectDefs.CE_CONFIG_PORT_CONNECTION_ID);
	private static MibColumn				ETH_CONFIG_PORT_SPEED					= new MibColumn(
			"ETH_CONFIG_PORT_SPEED", 19, ObjectDefs.ETH_CONFIG_PORT_SPEED);
	private static MibColumn				ETH_CONFIG_PORT_DUPLEX					= new MibColumn(
			"ETH_CONFIG_PORT_DUPLEX", 20, ObjectDefs.ETH_CONFIG_PORT_DUPLEX);
	private static MibColumn				ETH_CONFIG_PORT_MAX_FRAME_SIZE			= new MibColumn(
			"ETH_CONFIG_PORT_MAX_FRAME_SIZE", 21, ObjectDefs.ETH_CONFIG_PORT_MAX_FRAME_SIZE);
	private static MibColumn				ETH_CONFIG_PORT_FLOW_CONTROL			= new MibColumn(
			 "ETH_CONFIG_PORT_FLOW_CONTROL", 22, ObjectDefs.ETH_CONFIG_PORT_FLOW_CONTROL);
	private static MibColumn				CE_CONFIG_PORT_MAC_LEARNING				= new MibColumn(
			"CE_CONFIG_PORT_MAC_LEARNING", 23, ObjectDefs.CE_CONFIG_PORT_MAC_LEARNING);
	private static MibColumn				CE_CONFIG_PORT_MAX_SET_CAPACITY			= new MibColumn(
			"CE_CONFIG_PORT_MAX_SET_CAPACITY", 24, ObjectDefs.CE_CONFIG_PORT_MAX_SET_CAPACITY);
	private static MibColumn				CE_CONFIG_PORT_TC_MODE					= new MibColumn(
			"CE_CONFIG_PORT_TC_MODE", 25, ObjectDefs.CE_CONFIG_PORT_TC_MODE);
	private static MibColumn				CE_CONFIG_POLICER_SCHEME				= new MibColumn(
			 "CE_CONFIG_POLICER_SCHEME", 26, ObjectDefs.CE_CONFIG_POLICER_SCHEME);
	private static MibColumn				CE_CONFIG_POLICER_COLOR_MODE			= new MibColumn(
			"CE_CONFIG_POLICER_COLOR_MODE", 27, ObjectDefs.CE_CONFIG_POLICER_COLOR_MODE);
	private static MibColumn				CE_CONFIG_POLICER_TBCIR					= new MibColumn(
			"CE_CONFIG_POLICER_TBCIR", 28, ObjectDefs.CE_CONFIG_POLICER_TBCIR);
	private static MibColumn				CE_CONFIG_POLICER_TBCBS					= new MibColumn(
			"CE_CONFIG_POLICER_TBCBS", 29, ObjectDefs.CE_CONFIG_POLICER_TBCBS);
	private static MibColumn				CE_CONFIG_POLICER_TBEBS					= new MibColumn(
			"CE_CONFIG_POLICER_TBEBS", 30, ObjectDefs.CE_CONFIG_POLICER_TBEBS);
	private static MibColumn				CE_CONFIG_POLICER_TBPIR					= new MibColumn(
			 "CE_CONFIG_POLICER_TBPIR", 31, ObjectDefs.CE_CONFIG_POLICER_TBPIR);
	private static MibColumn				CE_CONFIG_POLICER_TBPBS					= new MibColumn(
			"CE_CONFIG_POLICER_TBPBS", 32, ObjectDefs.CE_CONFIG_POLICER_TBPBS);
	private static MibColumn				CE_CONFIG_POLICER_YELLOW_CMD			= new MibColumn(
			"CE_CONFIG_POLICER_YELLOW_CMD", 33, ObjectDefs.CE_CONFIG_POLICER_YELLOW_CMD);
	private static MibColumn				CE_CONFIG_POLICER_RED_CMD				= new MibColumn(
			"CE_CONFIG_POLICER_RED_CMD", 34, ObjectDefs.CE_CONFIG_POLICER_RED_CMD);
	private static MibColumn				CE_CONFIG_POLICER_REMARK_QOS			= new MibColumn(
			"CE_CONFIG_POLICER_REMARK_QOS", 35, ObjectDefs.CE_CONFIG_POLICER_REMARK_QOS);
	private static MibColumn				CE_CONFIG_PORT_POLICER_ENTRY			= new MibColumn(
			"CE_CONFIG_PORT_POLICER_ENTRY", 36, ObjectDefs.CE_CONFIG_PORT_POLICER_ENTRY);
	private static MibColumn				ETH_CONFIG_PORT_MASTER_SLAVE_MODE		= new MibColumn(
			"ETH_CONFIG_PORT_MASTER_SLAVE_MODE", 37, ObjectDefs.ETH_CONFIG_PORT_MASTER_SLAVE_MODE);
	private static MibColumn				AC_RUNTIME_DEBUG						= new MibColumn(
			"AC_RUNTIME_DEBUG", 38, ObjectDefs.AC_RUNTIME_DEBUG);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_INFO			= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_INFO", 39, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_INFO);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_XPIC			= new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_XPIC", 40, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_XPIC);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION = new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION", 41, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION);
	private static MibColumn				UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY = new MibColumn(
			"UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY", 42, ObjectDefs.UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY);

	/**
	 * Assigned once in the constructor and returned unchanged by getMapping.
	 */
	private final ObjectDef					definition;
	/**
	 * Filled only in the static block below. The field initialisers above run first, so every
	 * element is non-null.
	 */
	private static final MibColumn[]		VALUES;

	static {
		// Array order must match the ordinals given to the constructors. For example, index 15
		// holds ETH_CONFIG_PORT_NAME, whose ordinal is 15. The clone means the array passed to
		// register is a different array object from VALUES.
		MibColumn[] values = (VALUES = new MibColumn[] { UNITY_RM_CONFIG_CAPABILITY_MODULATION,
				UNITY_RM_CONFIG_CAPABILITY_CAPACITY, UNITY_RM_CONFIG_CAPABILITY_NUM_OF_AUX_CHAN_MAX,
				UNITY_RM_CONFIG_CAPABILITY_BANDWIDTH, EVENT_ACTION_IDENTITY, EVENT_ACTION_DEFINITION,
				EVENT_ACTION_CONTEXT_NAME, EVENT_ACTION_UNIT, EVENT_ACTION_SEVERITY_THRESHOLD,
				UNITY_RM_CONFIG_CAPABILITY_OBSOLETE, EVENT_ACTION_SEVERITY_THRESHOLD_LOGIC,
				UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX, UNITY_RM_CONFIG_CAPABILITY_BIT_RATE,
				UNITY_RM_CONFIG_CAPABILITY_TRIB_TYPE, UNITY_RM_CONFIG_CAPABILITY_UNUSED, ETH_CONFIG_PORT_NAME,
				ETH_CONFIG_PORT_TYPE, ETH_CONFIG_PORT_MODE, CE_CONFIG_PORT_CONNECTION_ID, ETH_CONFIG_PORT_SPEED,
				ETH_CONFIG_PORT_DUPLEX, ETH_CONFIG_PORT_MAX_FRAME_SIZE, ETH_CONFIG_PORT_FLOW_CONTROL,
				CE_CONFIG_PORT_MAC_LEARNING, CE_CONFIG_PORT_MAX_SET_CAPACITY, CE_CONFIG_PORT_TC_MODE,
				CE_CONFIG_POLICER_SCHEME, CE_CONFIG_POLICER_COLOR_MODE, CE_CONFIG_POLICER_TBCIR,
				CE_CONFIG_POLICER_TBCBS, CE_CONFIG_POLICER_TBEBS, CE_CONFIG_POLICER_TBPIR, CE_CONFIG_POLICER_TBPBS,
				CE_CONFIG_POLICER_YELLOW_CMD, CE_CONFIG_POLICER_RED_CMD, CE_CONFIG_POLICER_REMARK_QOS,
				CE_CONFIG_PORT_POLICER_ENTRY, ETH_CONFIG_PORT_MASTER_SLAVE_MODE, AC_RUNTIME_DEBUG,
				UNITY_RM_CONFIG_CAPABILITY_INFO, UNITY_RM_CONFIG_CAPABILITY_XPIC,
				UNITY_RM_CONFIG_CAPABILITY_PAYLOAD_ENCRYPTION, UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY })
				.clone();
		// enumClass is null on first initialisation, so MibColumn.class is taken from an empty
		// array's component type and cached.
		Class type = MibColumn.enumClass;
		if (type == null) {
			type = new MibColumn[0].getClass().getComponentType();
			MibColumn.enumClass = type;
		}
		// Registration comes last so that all 43 constants and the Class object are in place.
		EnumBase.register(values, type);
	}

	/**
	 * Private, so the 43 constants above are the only instances.
	 */
	private MibColumn(String name, int ordinal, ObjectDef objectDef) {
		super(name, ordinal);
		definition = objectDef;
	}

	/**
	 * Returns the ObjectDefs entry given at construction.
	 */
	public final ObjectDef getMapping() {
		return definition;
	}
}
