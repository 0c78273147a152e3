/*
 * Holds an in-memory table of placeholder object definitions keyed by name, plus a rename table
 * that sends some names to other definitions. The static initializer fills both maps once, at
 * class load. It uses the put helpers, which wrap value arrays in ObjectDef instances with a fixed
 * type code and size for each kind of value, and the build helpers, which produce four
 * index-aligned 64-entry arrays. getDefinition checks the rename table first and hands renamed
 * names to ObjectDefinitions; other names fall back to the local table. applyRename does the same
 * redirection against a map of definitions that the caller supplies, and isEnabledDefinition
 * resolves an attribute through ObjectLookup instead of either table. No method shown changes
 * either map after the initializer finishes.
 */
package syviza.definition;

import static unnamed.IncrementOperation.toBoolean;
import static unnamed.CheckBoxSlotSelectorWidget.boxInteger;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import portal.publishers.Attribute;

import unnamed.ByteKey;
import unnamed.ObjectDefinitions;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.ZonedDate;

/**
 * Every member is static, so the first call to any public method here initializes the class and
 * runs the whole static block before that call goes on.
 */
public final class FakeDefinitions
{
   // Fake definitions, keyed by object ID
   private static final Map definitions = new HashMap();

   // Extra renamed entries for definitions coming off the wire
   private static Map renamedKeys = new HashMap();

   /**
    * Both arrays size every array the build helpers return: (4 * 8) << 1 = 64, because * binds
    * tighter than <<. They must stay declared above the static block, because static initializers
    * run in textual order and the block calls the build helpers that read them.
    */
   private static final ModulationType baseTypes[] = {
      ModulationType.qpsk, ModulationType.sixteenQam, ModulationType.sixtyFourQam, ModulationType.twoFiftySixQam
   };

   /**
    * Eight entries, each base type followed by its MaxGain variant. buildRepeatedEncodings writes
    * each one eight times in this order, so reordering this array reorders the values of
    * AM_MAX_POWER_OPERATIONAL.
    */
   private static final ModulationType extendedTypes[] = { ModulationType.qpsk,
                                              ModulationType.qpskMaxGain,
                                              ModulationType.sixteenQam,
                                              ModulationType.sixteenQamMaxGain,
                                              ModulationType.sixtyFourQam,
                                              ModulationType.sixtyFourQamMaxGain,
                                              ModulationType.twoFiftySixQam,
                                              ModulationType.twoFiftySixQamMaxGain
   };

   /**
    * Runs once during class initialization. It fills definitions first and renamedKeys second, so
    * neither map is complete until the block ends. put replaces an existing mapping, so reusing a
    * key further down silently discards the earlier fake entry or rename target.
    */
   static
   {
      // Populate the definitions with fake data

      // String values are defined with a size of 32
      putStringDefinition("CE_CONFIG_SCH_PROFILE_NAME",
                          "Profile 1",
                          "Profile 2",
                          "Profile 3",
                          "Profile 4",
                          "Profile 5",
                          "Profile 6",
                          "Profile 7",
                          "Profile 8" );

      // putRepeatedBoolean builds an array of the given depth that holds the same Boolean
      // reference in every slot; here each of the two fault flags gets twelve slots of
      // toBoolean(false).
      putRepeatedBoolean("CE_FAULT_PORT_MAC_FLUSH", 12, toBoolean( false ) );
      putRepeatedBoolean("CE_FAULT_PORT_RESET", 12, toBoolean( false ) );

      // The depth argument alone fixes how many indexed values the key gets, so it has to change
      // together with any reader that iterates over the key. The fill value is one boxed Integer
      // shared by every slot.
      putRepeatedInteger( "CE_CONFIG_SCH_ARB_GROUP", 64, boxInteger( 0 ) ); // Should have 64 values
      putRepeatedInteger( "CE_CONFIG_SCH_WRR_WEIGHT", 64, boxInteger( 1 ) ); // Should have 64 values
      putRepeatedInteger( "CE_CONFIG_PORT_PVID", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedInteger( "CE_CONFIG_PORT_ACC_FRAME_TYPE", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedInteger( "CE_CONFIG_PORT_ING_TAG_MODE", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedInteger( "CE_CONFIG_PORT_TAG0_TPID", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedBoolean( "CE_CONFIG_PORT_ING_VLAN_TRANS", 11, toBoolean(true) ); // Should have 11 values
      putRepeatedInteger( "CE_CONFIG_PORT_EGR_TAG_STATE", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedBoolean( "CE_CONFIG_PORT_EGR_VLAN_TRANS", 11, toBoolean(true) ); // Should have 11 values
      putRepeatedInteger( "CE_CONFIG_PORT_VLAN_MEMBERSHIP", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedInteger( "CE_CONFIG_PORT_MASTER_SLAVE_MODE", 11, boxInteger( 1 ) ); // Should have 11 values
      putRepeatedInteger( "CE_STATUS_PORT_MASTER_SLAVE_MODE", 11, boxInteger( 1 ) ); // Should have 11 values
      // The four VID tables share a depth of twenty but use fill values 1 to 4, which keeps each
      // table's values distinct from the other three.
      putRepeatedInteger( "CE_CONFIG_ING_VID", 20, boxInteger( 1 ) ); // Should have 20 values
      putRepeatedInteger( "CE_CONFIG_ING_MAPPED_VID", 20, boxInteger( 2 ) ); // Should have 20 values
      putRepeatedInteger( "CE_CONFIG_EGR_VID", 20, boxInteger( 3 ) ); // Should have 20 values
      putRepeatedInteger( "CE_CONFIG_EGR_MAPPED_VID", 20, boxInteger( 4 ) ); // Should have 20 values

      // Three more depth-eleven port tables, with fill values true, 10 and 3.
      putRepeatedBoolean("CE_CONFIG_PORT_RWPR_ENABLE", 11, toBoolean(true) ); // Should have 11 values
      putRepeatedInteger("CE_CONFIG_PORT_RWPR_COST", 11, boxInteger(10) ); // Should have 11 values
      putRepeatedInteger("CE_CONFIG_PORT_RWPR_PRIORITY", 11, boxInteger(3) ); // Should have 11 values

      // A depth of 1000 yields a 1000-element array whose slots all refer to the single Integer
      // returned by boxInteger(127).
      putRepeatedInteger("UNITY_RM_CONFIG_CAPABILITY_CUT_OFF_CAPACITY", 1000, boxInteger(127) );

      // One ByteKey over a 1000-byte array. The call below places this same instance in all twenty
      // slots rather than twenty separate ones.
      ByteKey fakeBytes = new ByteKey( new byte[1000] );

      putBinaryDefinition("CE_STATS_PACKED_DATA", fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes,
                          fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes,
                          fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes, fakeBytes,
                          fakeBytes);

      // Entry i equals 4095 with bit i cleared: index 0 is 4095 - 1 = 4094, index 3 is 4095 - 8 =
      // 4087, and index 11 is 4095 - 2048 = 2047. The twelve entries cover bits 0 to 11.
      putIntegerDefinition("CE_CONFIG_PORT_PVLAN_MASK",
                           boxInteger(4094),
                           boxInteger(4093),
                           boxInteger(4091),
                           boxInteger(4087),
                           boxInteger(4079),
                           boxInteger(4063),
                           boxInteger(4031),
                           boxInteger(3967),
                           boxInteger(3839),
                           boxInteger(3583),
                           boxInteger(3071),
                           boxInteger(2047));

      // Twelve zeros, one per port, index-aligned with the mask table above.
      putIntegerDefinition("CE_CONFIG_PORT_PVLAN_GROUP",
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0));

      // Only index 0 is 1 and the other eleven entries are 0; the scheduler-profile table below
      // has the same shape.
      putIntegerDefinition("CE_CONFIG_PORT_USE",
                           boxInteger(1),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0));

      putIntegerDefinition("CE_CONFIG_PORT_SCH_PROFILE",
                           boxInteger(1),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0));

      // A single argument becomes a one-element array through varargs, so this key has exactly one
      // value, at index 0.
      putIntegerDefinition("CE_FAULT_MIRROR_DURATION", boxInteger(0) );

      // Eleven values, matching the depth-eleven port tables above rather than the twelve-entry
      // tables around it, so the valid indices are 0 to 10.
      putIntegerDefinition("CE_CONFIG_PORT_TYPE",
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(2),
                           boxInteger(2),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(3) );

      // Twelve entries; only indices 0, 1, 5 and 11 carry non-empty text. This key is also a
      // renamedKeys key, so getDefinition never returns this entry.
      putStringDefinition("CE_CONFIG_PORT_NAME",
                          "Name 1",
                          "Name 2",
                          "",
                          "",
                          "",
                          "Name 6",
                          "",
                          "",
                          "",
                          "",
                          "",
                          "Name 12" );

      // The speed cycles 1, 2, 3, so index i holds (i % 3) + 1; for example, index 11 gives 11 % 3
      // = 2, so the value is 3.
      putIntegerDefinition("CE_CONFIG_PORT_SPEED",
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3) );

      // Every port reports duplex 1 here; the status table further down alternates 1 and 2
      // instead.
      putIntegerDefinition("CE_CONFIG_PORT_DUPLEX",
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1) );

      putBooleanDefinition("CE_CONFIG_PORT_AUTONEG",
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true) );

      putIntegerDefinition("CE_CONFIG_PORT_MDI_X",
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1) );

      putBooleanDefinition("CE_CONFIG_PORT_MAC_LEARNING",
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true) );

      // The values run in pairs 100, 100, 200, 200 and repeat that pattern, except the last pair,
      // which is 300, 300.
      putIntegerDefinition("CE_CONFIG_PORT_MAX_FRAMESIZE",
                           boxInteger(100),
                           boxInteger(100),
                           boxInteger(200),
                           boxInteger(200),
                           boxInteger(100),
                           boxInteger(100),
                           boxInteger(200),
                           boxInteger(200),
                           boxInteger(100),
                           boxInteger(100),
                           boxInteger(300),
                           boxInteger(300) );

      // Alternates true and false through index 7, then indices 8 to 11 run false, true, false,
      // true.
      putBooleanDefinition("CE_CONFIG_PORT_FLOW_CONTROL",
                           toBoolean(true),
                           toBoolean(false),
                           toBoolean(true),
                           toBoolean(false),
                           toBoolean(true),
                           toBoolean(false),
                           toBoolean(true),
                           toBoolean(false),
                           toBoolean(false),
                           toBoolean(true),
                           toBoolean(false),
                           toBoolean(true) );

      putIntegerDefinition("CE_CONFIG_PORT_CONNECTION_ID",
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0) );

      // The six values come from ProtectionType constants through intValue(), so this entry
      // follows whatever numbers ProtectionType assigns, in the order listed.
      putIntegerDefinition("UNITY_RM_CAPABILITY_PROTECTION_TYPE",
                           boxInteger(ProtectionType.HOT_STANDBY.intValue()),
                           boxInteger(ProtectionType.RING_PROTECTION.intValue()),
                           boxInteger(ProtectionType.SPACE_DIVERSITY.intValue()),
                           boxInteger(ProtectionType.FREQUENCY_DIVERSITY.intValue()),
                           boxInteger(ProtectionType.SUPER_FREQUENCY_DIVERSITY.intValue()),
                           boxInteger(ProtectionType.SUPER_RING_PROTECTION.intValue()));

      putBinaryDefinition("CE_FAULT_MAC_PACKED_DATA", new ByteKey(new byte[]{1,1,5,5,6,6,7,7,4,4,4,4,1})); // 13 bytes
      // A single integer value, separate from the thirteen-byte packed value above.
      putIntegerDefinition("CE_FAULT_MAC_TABLE_SIZE", boxInteger(15));

      // Passes an explicit one-element array; Java accepts an array in a varargs position, so this
      // is the same as passing the single string directly.
      putStringDefinition("RF_CONFIG_ENCRYPTION_LINK_ID", new String[] {""});

      // The trunk mode and trunk member tables each hold five entries that line up by index; only
      // the member table has non-zero values, at indices 0 to 2.
      putIntegerDefinition("CE_CONFIG_TRUNK_MODE", boxInteger(0), boxInteger(0), boxInteger(0), boxInteger(0), boxInteger(0));
      putIntegerDefinition("CE_CONFIG_TRUNK_MEMBER", boxInteger(11), boxInteger(84), boxInteger(3968), boxInteger(0), boxInteger(0));

      // This key and the auto-negotiation key below are also renamedKeys keys, so getDefinition
      // hands them to ObjectDefinitions under their ETH_STATUS names instead of returning these
      // entries.
      putBooleanDefinition("CE_STATUS_PORT_PHY_LINK_UP",
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true) );

      putBooleanDefinition("CE_STATUS_PORT_AUTO_NEG_RESOLVED",
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true),
                           toBoolean(true) );

      // Duplex alternates 1 and 2 by index parity, as MDI-X does below, while speed cycles 1 to 4,
      // so speed index i holds (i % 4) + 1.
      putIntegerDefinition("CE_STATUS_PORT_DUPLEX",
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2) );

      putIntegerDefinition("CE_STATUS_PORT_SPEED",
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(4),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(4),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(4) );

      putIntegerDefinition("CE_STATUS_PORT_MDI_X",
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(1),
                           boxInteger(2) );

      putIntegerDefinition("CE_STATUS_PORT_SFP_TYPE",
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1),
                           boxInteger(1) );

      // Twelve zeros, one per port.
      putIntegerDefinition("CE_STATUS_PORT_CHANNEL_STATUS",
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0) );

      // Only index 0 carries capacity figures, 96 here against 187 in the maximum-capacity table
      // below; every other port reports 0 in both.
      putIntegerDefinition("CE_STATUS_PORT_SHAPED_CAPACITY",
                           boxInteger(96),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0) );

      putIntegerDefinition("CE_STATUS_PORT_MAXIMUM_CAPACITY",
                           boxInteger(187),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0) );

      // A twelve-byte binary value passed as one ByteKey, so the key has one entry rather than
      // twelve.
      putBinaryDefinition("CE_CONFIG_BRIDGE_ID", new ByteKey(new byte[12]));

      // Repeated values
      putRepeatedInteger("CE_CONFIG_POLICER_SCHEME", 12, boxInteger(1));
      // This and the other policer tables around it use depth twelve and fill value 1.
      // CE_CONFIG_POLICER_RED_COMMAND is also the target of the CE_CONFIG_POLICER_RED_CMD alias
      // registered further down.
      putRepeatedInteger("CE_CONFIG_POLICER_COLOR_MODE", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_TBCIR", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_TBCBS", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_TBEBS", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_TBPIR", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_TBPBS", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_YELLOW_CMD", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_RED_COMMAND", 12, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_POLICER_REMARK_QOS", 12, boxInteger(1));
      // The port QoS tables mix depths: TC mode and maximum set capacity use eleven, while trust
      // QoS, default QoS and modify-up use twelve.
      putRepeatedInteger("CE_CONFIG_PORT_TC_MODE", 11, boxInteger(1));
      putRepeatedInteger("CE_CONFIG_PORT_MAX_SET_CAPACITY", 11, boxInteger(123));
      putRepeatedInteger("CE_CONFIG_PORT_TRUST_QOS", 12, boxInteger(7));
      putRepeatedInteger("CE_CONFIG_PORT_DEFAULT_QOS", 12, boxInteger(2));
      // Spelled MODIFYUP, this key differs from the renamed CE_CONFIG_PORT_MODIFY_UP_ENABLE, so
      // getDefinition still returns this local entry.
      putRepeatedBoolean("CE_CONFIG_PORT_MODIFYUP_ENABLE", 12, toBoolean(true));

      // Each binary map is a single four-byte ByteKey. The EXP and modify-up maps below repeat the
      // same bytes in array literals of their own, so editing one leaves the others unchanged.
      putBinaryDefinition("CE_CONFIG_QOS_MAP_TAG", new ByteKey(new byte[] { 118, 84, 50, 16 }));

      // Thirty-two bytes held in one ByteKey, so this key exposes a single binary value rather
      // than thirty-two separate entries.
      putBinaryDefinition("CE_CONFIG_QOS_MAP_DSCP", new ByteKey(new byte[] {  119,  119,  119,  119,   102,  102,  102,   102,  85, 85,  85,  85,  68,  68,  68,  68,  51,  51,  51, 51,  34,  34,  34,  34, 17,  17,  17,  17,  0,  0,  0,  0 }  ));
      putBinaryDefinition("CE_CONFIG_QOS_MAP_EXP", new ByteKey(new byte[] { 118, 84, 50, 16 }));
      putBinaryDefinition("CE_CONFIG_QOS_MODIFYUP", new ByteKey(new byte[] { 118, 84, 50, 16 }));

      // Static definitions
      definitions.put("ENG_PROVISION_LOCKOUT", new ObjectDef("ENG_PROVISION_LOCKOUT", true, (byte) 2, 32, 0, true, "(B_DEFAULT|W_VIEW)"));

      // These entries are built directly with the ObjectDef constructor, so the type code, size
      // and access string are written out for each one. Like ENG_PROVISION_LOCKOUT,
      // SESSIONS_PORTAL_WRITE_ACCESS_LOCKOUT_TIMER and CTU_UNIT_CONFIG_CAPABILITY_MAX_AUX, this
      // entry uses the seven-argument form, which has no trailing byte.
      definitions.put("ENG_PROVISION_LOCKOUT_IP",
         new ObjectDef("ENG_PROVISION_LOCKOUT_IP",
                       false,
                       (byte) 20,
                       32,
                       new String[] { "10.16.1.126" },
                       true,
                       "(B_DEFAULT|W_VIEW)" ) );

      // Same arguments as ENG_PROVISION_LOCKOUT apart from the name.
      definitions.put("SESSIONS_PORTAL_WRITE_ACCESS_LOCKOUT_TIMER", new ObjectDef("SESSIONS_PORTAL_WRITE_ACCESS_LOCKOUT_TIMER", true, (byte) 2, 32, 0, true, "(B_DEFAULT|W_VIEW)"));

      // A string value with type code 20 and size 32, the same pair putStringDefinition uses, plus
      // the trailing byte 0 the helpers pass.
      definitions.put("MFG_DETAILS_INFO_CLEI",
                      new ObjectDef("MFG_DETAILS_INFO_CLEI",
                                    false,
                                    (byte) 20,
                                    32,
                                    new String[] { "FAKE" },
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte) 0) );
      // Uses type code 2, as putIntegerDefinition does, but with a size of 32 instead of 4, and
      // holds its two values in a Number array.
      definitions.put("TRIB_CAPABILITY_PROTECTION_TYPE",
                      new ObjectDef("TRIB_CAPABILITY_PROTECTION_TYPE",
                                    false,
                                    (byte) 2,
                                    32,
                                    new Number[] {boxInteger(8), boxInteger(9)},
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte) 0) );
      // A one-value entry built like the protection-type entry above; the auxiliary entry below
      // drops the trailing byte, and the wayside entry holds 2.
      definitions.put("CTU_UNIT_CONFIG_CAPABILITY_MAX_TRIB",
                      new ObjectDef("CTU_UNIT_CONFIG_CAPABILITY_MAX_TRIB",
                                    false,
                                    (byte) 2,
                                    32,
                                    new Number[] {boxInteger(1)},
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte) 0) );
      definitions.put("CTU_UNIT_CONFIG_CAPABILITY_MAX_AUX",
                      new ObjectDef("CTU_UNIT_CONFIG_CAPABILITY_MAX_AUX",
                                    false,
                                    (byte) 2, 32,
                                    new Number[] {boxInteger(1)},
                                    true,
                                    "(B_DEFAULT|W_VIEW)") );
      definitions.put("CTU_UNIT_CONFIG_CAPABILITY_MAX_WAYSIDE",
                      new ObjectDef("CTU_UNIT_CONFIG_CAPABILITY_MAX_WAYSIDE",
                                    false,
                                    (byte) 2,
                                    32,
                                    new Number[] {boxInteger(2)},
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte) 0) );
      // Revert modes
      definitions.put("PROT_CONFIG_TX_REVERT_MODE",
                      new ObjectDef("PROT_CONFIG_TX_REVERT_MODE",
                                    false,
                                    (byte) 2,
                                    96,
                                    new Number[] { boxInteger(2),boxInteger(1),boxInteger(0),
                                                   boxInteger(2),boxInteger(1),boxInteger(0) },
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte) 0 ) );

      // Seven values. The timer entry below differs from this one only in its first value (29
      // against 28), its size (31 against 32) and the boolean after the data (false against true).
      definitions.put("PROT_CONFIG_TX_REVERT_WAIT_DURATION",
                      new ObjectDef("PROT_CONFIG_TX_REVERT_WAIT_DURATION",
                                    false,
                                    (byte) 2,
                                    32,
                                    new Number[]{ boxInteger(28),boxInteger(24),boxInteger(25),
                                                  boxInteger(26),boxInteger(27),boxInteger(94),boxInteger(95) },
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte)0 ) );
      definitions.put("PROT_CONFIG_TX_REVERT_WAIT_TIMER",
                      new ObjectDef("PROT_CONFIG_TX_REVERT_WAIT_TIMER",
                                    false,
                                    (byte) 2,
                                    31,
                                    new Number[]{ boxInteger(29),boxInteger(24),boxInteger(25),
                                                  boxInteger(26),boxInteger(27),boxInteger(94),boxInteger(95) },
                                    false,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte)0 ) );
      // GregorianCalendar counts months from zero, so the month argument 1 selects the second
      // month. The twenty entries differ only in the hour argument: 2, then 4, then 3 for the
      // remaining eighteen. Each uses TimeZone.getDefault(), so the zone is the JVM default at the
      // moment the class initializes.
      definitions.put("PROT_CONFIG_TX_REVERT_TIME_OF_DAY",
                      new ObjectDef("PROT_CONFIG_TX_REVERT_TIME_OF_DAY",
                                    false,
                                    (byte) 36,
                                    96,
                                    new ZonedDate[]{
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,2,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,4,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                     new ZonedDate(new GregorianCalendar(1900,1,1,3,0,0).getTime(),TimeZone.getDefault()),
                                                   },
                                    true,
                                    "(B_DEFAULT|W_VIEW)",
                                    (byte)0 ) );

      putBooleanDefinition("DPP_CAPABILITY_SUPPORTED", toBoolean(false));
      // RF_CONFIG_ACU_CAPABLE is renamed to this name further down, but getDefinition resolves
      // that rename through ObjectDefinitions.find, not by reading this entry directly.
      putBooleanDefinition("RF_CONFIG_CAPABILITY_ACU_CAPABLE", toBoolean(false));

      // LICENSE_NODAL_DETAILS_CONTEXT_NAME - String - 6 values
      // LICENSE_NODAL_DETAILS_ALLOCATED_CAPACITY - Integer - 6 values
      // LICENSE_NODAL_DETAILS_USED_CAPACITY - Integer - 6 values
      // LICENSE_CERTIFICATE_VERSION - number - 1 value
      // LICENSE_NODAL_CERT_CAPABILITIES_MAX_CAPACITY - Number - value 1

      putIntegerDefinition("LICENSE_CERTIFICATE_VERSION", boxInteger(1));

      // Entry i here lines up with entry i of the allocated and used capacity tables below; for
      // example, the name at index 2 pairs with 50 allocated and 0 used.
      putStringDefinition("LICENSE_NODAL_DETAILS_CONTEXT_NAME",
                          "slot1",
                          "slot2",
                          "slot3",
                          "slot4",
                          "slot5",
                          "slot6");

      putIntegerDefinition("LICENSE_NODAL_DETAILS_ALLOCATED_CAPACITY",
                           boxInteger(50),
                           boxInteger(50),
                           boxInteger(50),
                           boxInteger(50),
                           boxInteger(50),
                           boxInteger(50));

      putIntegerDefinition("LICENSE_NODAL_DETAILS_USED_CAPACITY",
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0),
                           boxInteger(0));

      // A single value, stored as a one-element array.
      putIntegerDefinition("LICENSE_NODAL_CERT_CAPABILITIES_MAX_CAPACITY",
                           boxInteger(30000));

      // The protection ID table has four entries and the state table below has seven, so the two
      // only line up for indices 0 to 3.
      putIntegerDefinition("INU_ES_FAULT_STATUS_PORT_DPP_PROT_ID",
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ) );

      putIntegerDefinition("INU_ES_FAULT_STATUS_PORT_DPP_PROT_STATE",
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ),
                           boxInteger( 0 ) );

      // The four AM_MAX_POWER arrays have 64 entries each and line up by index. Index 13, for
      // example, pairs extended type 13 / 8 = 1 (qpskMaxGain) with base type (13 % 8) / 2 = 2
      // (sixtyFourQam); its flag is true because 13 is odd, and its power value is 13 + 20 = 33.
      putBooleanDefinition("AM_MAX_POWER_IS_ETSI", buildAlternatingFlags() );
      putIntegerDefinition("AM_MAX_POWER_MASK", buildEncodingValues() );
      putIntegerDefinition("AM_MAX_POWER_OPERATIONAL", buildRepeatedEncodings() );
      putIntegerDefinition("AM_MAX_POWER_POWER", buildSequentialValues() );

      putBooleanDefinition("LICENSE_NODAL_AUTO_ALLOCATION", toBoolean( false ) );

      // Five entries that pair by index with the record counts below; each count stays at or below
      // its maximum, for example 555 against 1111 at index 3.
      putIntegerDefinition("EVENT_MAX_RECORDS",
                           boxInteger(100),
                           boxInteger(110),
                           boxInteger(1100),
                           boxInteger(1111),
                           boxInteger(10000) );

      putIntegerDefinition("EVENT_NUMBER_OF_RECORDS",
                           boxInteger(50),
                           boxInteger(51),
                           boxInteger(500),
                           boxInteger(555),
                           boxInteger(5000) );

      // Both sync keys are renamedKeys keys, so getDefinition sends them to the NET_SYNC names and
      // never returns these local entries.
      putIntegerDefinition("CE_CONFIG_SYNC_ETH_SOURCE",
                           boxInteger(1),
                           boxInteger(2),
                           boxInteger(3),
                           boxInteger(4) );
      putBooleanDefinition("CE_CONFIG_SYNC_ETH_ENABLE",
         toBoolean( true ) );

      // Also a renamedKeys key, so getDefinition resolves it to the FORWARD_POWER_OFFSET name
      // instead of returning this entry.
      putIntegerDefinition("RF_CONFIG_RFU_CALIB_POWER_OFFSET", boxInteger(0) );

      // An explicit Integer array passed in the varargs position, giving two values.
      putIntegerDefinition("INU_SMX_B_TRIB_CONFIG_VITRUAL_MAP_MODE",
                           new Integer[]{boxInteger( 0 ), boxInteger( 0 )});


      // Security related config

      putIntegerDefinition("UM_RADIUS_RETRY_COUNT", boxInteger( 2 ) );
      // The two UM_RADIUS retry entries are the targets of the SECURITY_RADIUS_RETRY renames
      // registered below.
      putIntegerDefinition("UM_RADIUS_RETRY_INTERVAL", boxInteger( 5 ) );

      // The EVENTLOG_SYSLOG keys in this block are also renamedKeys keys, so getDefinition
      // redirects them and never returns these local entries.
      putBooleanDefinition("EVENTLOG_SYSLOG_ENABLE", toBoolean( true ), toBoolean( true ), toBoolean( true ) );

      putIntegerDefinition("EVENTLOG_SYSLOG_DISTRIBUTION_MODE", boxInteger( 1 ) );

      // Three entries that line up by index with the three enable flags above.
      putStringDefinition("EVENTLOG_SYSLOG_IP_ADDR", "172.20.16.90", "172.20.16.92", "172.20.16.92" );

      putIntegerDefinition("SECURITY_TROUBLESHOOTING", boxInteger( 500 ) );

      // The EVENT_SYSLOG entries are targets of the EVENTLOG_SYSLOG renames for enable and
      // distribution mode. The IP address rename ends up pointing elsewhere, because a later put
      // overwrites it.
      putBooleanDefinition("EVENT_SYSLOG_ENABLE", toBoolean( true ), toBoolean( true ), toBoolean( true ) );

      putIntegerDefinition("EVENT_SYSLOG_DISTRIBUTION_MODE", boxInteger( 1 ) );

      putStringDefinition("EVENT_SYSLOG_IP_ADDR", "172.20.16.90", "172.20.16.91", "172.20.16.92" );

      // These are keys that are just alternate names for the ones already in there
      registerAlias("CE_CONFIG_PORT_ING_TAG0_TPID", "CE_CONFIG_PORT_ING_TAG0_TPID_MASK" );
      // registerAlias stores the second name as the key, so
      // getDefinition("CE_CONFIG_PORT_ING_TAG1_TPID_MASK") asks ObjectDefinitions for
      // CE_CONFIG_PORT_ING_TAG1_TPID. A lookup of the first name is not redirected; it falls
      // through to definitions, which has no entry for it, and returns null.
      registerAlias("CE_CONFIG_PORT_ING_TAG1_TPID", "CE_CONFIG_PORT_ING_TAG1_TPID_MASK" );
      registerAlias("CE_CONFIG_PORT_EGR_TAG0_TPID", "CE_CONFIG_PORT_EGR_TAG0_TPID_IDX" );
      registerAlias("CE_CONFIG_PORT_EGR_TAG1_TPID", "CE_CONFIG_PORT_EGR_TAG1_TPID_IDX" );
      registerAlias("CE_CONFIG_PORT_LSP_MODE", "CE_CONFIG_PORT_LSP_SHUTDOWN_MODE" );

      // Lookups of CE_CONFIG_POLICER_RED_CMD go to ObjectDefinitions.find under
      // CE_CONFIG_POLICER_RED_COMMAND, not straight to the local policer entry of that name.
      registerAlias("CE_CONFIG_POLICER_RED_COMMAND", "CE_CONFIG_POLICER_RED_CMD" );
      registerAlias("CE_FAULT_PRBS_ERR_COUNTER", "CE_FAULT_PRBS_ERROR_COUNTER" );
      registerAlias("CE_FAULT_PKT_ANA_ERR", "CE_FAULT_PKT_ANA_ERROR" );

      registerAlias("CE_FAULT_PKT_ERR_COUNTER", "CE_FAULT_PKT_ERROR_COUNTER" );

      registerAlias("CE_CONFIG_PORT_Tx_DROP_BUFFER_MODE", "CE_CONFIG_PORT_TX_DROP_BUFFER_MODE" );
      // The CE master/slave names have local depth-eleven entries; lookups of the ETH names are
      // sent to ObjectDefinitions.find with those CE names.
      registerAlias("CE_STATUS_PORT_MASTER_SLAVE_MODE", "ETH_STATUS_PORT_MASTER_SLAVE_MODE" );
      registerAlias("CE_CONFIG_PORT_MASTER_SLAVE_MODE", "ETH_CONFIG_PORT_MASTER_SLAVE_MODE" );

      registerAlias("CE_CONFIG_ING_TPID_TABLE", "CE_CONFIG_ING_TPID" );
      registerAlias("CE_CONFIG_EGR_TPID_TABLE", "CE_CONFIG_EGR_TPID" );
      // Same direction as the other aliases: DPP_CONFIG_DPP_ENABLED is redirected to the UNITY
      // name.
      registerAlias("UNITY_DPP_CONFIG_DPP_ENABLED", "DPP_CONFIG_DPP_ENABLED" );

      // Direct puts keep the natural direction, with the requested name as key and the replacement
      // as value, so RF_CONFIG_ACU_CAPABLE resolves through ObjectDefinitions to
      // RF_CONFIG_CAPABILITY_ACU_CAPABLE.
      renamedKeys.put("RF_CONFIG_ACU_CAPABLE", "RF_CONFIG_CAPABILITY_ACU_CAPABLE" );
      renamedKeys.put("UNITY_RM_CONFIG_CAPABILITY_NUM_OF_TRIB_CHAN_MAX", "UNITY_RM_CONFIG_CAPABILITY_NUM_TRIBS");

      // Map the key names used on the wire to their newer names
      renamedKeys.put("CIR_CONFIG_CONNECTION_NAME", "CIR_CONFIG_NEW_CIRCUIT_NAME");
      renamedKeys.put("CIR_CONFIG_CONNECTION_TYPE", "CIR_CONFIG_NEW_CIRCUIT_TYPE");
      renamedKeys.put("CIR_CONFIG_CONNECTION_SIZE", "CIR_CONFIG_NEW_CIRCUIT_SIZE");
      renamedKeys.put("CIR_CONFIG_CONNECTION_POINT_1_CONTEXT_NAME", "CIR_CONFIG_NEW_CIRCUIT_CONTEXT1");
      renamedKeys.put("CIR_CONFIG_CONNECTION_POINT_1_CONNECTABLE", "CIR_CONFIG_NEW_CIRCUIT_CONNECTABLE1");
      renamedKeys.put("CIR_CONFIG_CONNECTION_POINT_1_PORT", "CIR_CONFIG_NEW_CIRCUIT_PORT1");
      renamedKeys.put("CIR_CONFIG_CONNECTION_POINT_2_CONTEXT_NAME", "CIR_CONFIG_NEW_CIRCUIT_CONTEXT2");
      renamedKeys.put("CIR_CONFIG_CONNECTION_POINT_2_CONNECTABLE", "CIR_CONFIG_NEW_CIRCUIT_CONNECTABLE2");
      renamedKeys.put("CIR_CONFIG_CONNECTION_POINT_2_PORT", "CIR_CONFIG_NEW_CIRCUIT_PORT2");
      renamedKeys.put("CIR_CONFIG_CONNECTION_LAST_COMMIT_TIME", "CIR_CONFIG_NEW_CIRCUIT_COMMIT_TIME");
      renamedKeys.put("CIR_CONFIG_CONNECTION_NUM_OF_ROWS", "CIR_CONFIG_NEW_CIRCUIT_NUM_ROWS");
      renamedKeys.put("CIR_CONFIG_CONNECTION_CIRCUIT_DETAILS_NAME", "CIR_CONFIG_NEW_CIRCUIT_INDIVIDUAL_NAME");
      renamedKeys.put("CIR_CONFIG_CONNECTION_CIRCUIT_DETAILS_TABLE_ROW", "CIR_CONFIG_NEW_CIRCUIT_INDIVIDUAL_ID");
      renamedKeys.put("CIR_CONFIG_CONNECTION_DUMP", "CIR_CONFIG_NEW_DUMP");

      // Each SECURITY name is redirected to a UM or COMM name. Of those targets, only the two
      // RADIUS retry names also have local fake entries, defined in the security block above.
      renamedKeys.put("SECURITY_MODE", "UM_SEC_MODE");
      renamedKeys.put("SECURITY_PPP_ENABLE", "COMM_PPP_ENABLE");
      renamedKeys.put("SECURITY_SNMP_MODE", "COMM_FW_SNMP_MODE");
      renamedKeys.put("SECURITY_RADIUS_SERVER_ENABLE", "UM_RADIUS_IP_ENABLE");
      renamedKeys.put("SECURITY_RADIUS_SERVER_IP_ADDR", "UM_RADIUS_IP_ADDR");
      renamedKeys.put("SECURITY_RADIUS_SERVER_PORT_NUMBER", "UM_RADIUS_PORT");
      renamedKeys.put("SECURITY_RADIUS_SERVER_SHARED_SECRET", "UM_RADIUS_PASSWORD");
      renamedKeys.put("SECURITY_USER_NAME", "UM_SEC_USER_NAME");
      renamedKeys.put("SECURITY_USER_PASSWORD", "UM_SEC_USER_PASSWORD");
      renamedKeys.put("SECURITY_USER_CLASS", "UM_SEC_USER_CLASS");
      renamedKeys.put("SECURITY_RADIUS_ENABLE", "UM_RADIUS_ENABLE");
      renamedKeys.put("SECURITY_RADIUS_PURGE_CACHE", "UM_RADIUS_CACHE_PURGE");
      renamedKeys.put("SECURITY_RADIUS_RETRY_COUNT", "UM_RADIUS_RETRY_COUNT");
      renamedKeys.put("SECURITY_RADIUS_RETRY_INTERVAL", "UM_RADIUS_RETRY_INTERVAL");
      renamedKeys.put("SECURITY_RADIUS_CACHE_ENABLE", "UM_RADIUS_CACHE_ENABLE");
      renamedKeys.put("SECURITY_RADIUS_CACHE_TIMEOUT", "UM_RADIUS_CACHE_TIMEOUT");
      renamedKeys.put("SECURITY_CIPHER_SUITE_ENABLE", "UM_CIPHER_SUITE_ENABLE");
      renamedKeys.put("SECURITY_CIPHER_SUITE_NAME", "UM_CIPHER_SUITE_LABEL");
      renamedKeys.put("SECURITY_ETHERNET_ENABLE", "COMM_PHY_ENABLED");


      // These EVENTLOG_SYSLOG names also have local fake entries, which getDefinition never
      // returns because the rename check runs first.
      renamedKeys.put("EVENTLOG_SYSLOG_DISTRIBUTION_MODE", "EVENT_SYSLOG_DISTRIBUTION_MODE");
      renamedKeys.put("EVENTLOG_SYSLOG_ENABLE", "EVENT_SYSLOG_ENABLE");
      // The three puts for EVENTLOG_SYSLOG_IP_ADDR share one key, so only the last survives and
      // the name resolves to EVENTLOG_SYSLOG_IP_ADDRESS; the two earlier targets are replaced.
      renamedKeys.put("EVENTLOG_SYSLOG_IP_ADDR", "EVENT_SYSLOG_IP_ADDR");
      renamedKeys.put("EVENTLOG_SYSLOG_IP_ADDR", "EVENT_SYSLOG_IP_ADDRESS");
      renamedKeys.put("EVENTLOG_SYSLOG_IP_ADDR", "EVENTLOG_SYSLOG_IP_ADDRESS");


      // This name has a local fake entry too, so that entry is shadowed by the rename.
      renamedKeys.put("RF_CONFIG_RFU_CALIB_POWER_OFFSET", "RF_CONFIG_RFU_CALIB_FORWARD_POWER_OFFSET");

      // CE_CONFIG_PORT_NAME, _TYPE, _USE, _SPEED, _DUPLEX, _MDI_X, _MAX_FRAMESIZE and
      // _FLOW_CONTROL all have local fake entries. With these renames in place, getDefinition
      // sends them to ObjectDefinitions under ETH names and never reads the local tables for those
      // keys.
      renamedKeys.put("CE_CONFIG_PORT_NAME", "ETH_CONFIG_PORT_NAME");
      renamedKeys.put("CE_CONFIG_PORT_TYPE", "ETH_CONFIG_PORT_TYPE");
      renamedKeys.put("CE_CONFIG_PORT_USE", "ETH_CONFIG_PORT_MODE");
      renamedKeys.put("CE_CONFIG_PORT_SPEED", "ETH_CONFIG_PORT_SPEED");
      renamedKeys.put("CE_CONFIG_PORT_DUPLEX", "ETH_CONFIG_PORT_DUPLEX");
      renamedKeys.put("CE_CONFIG_PORT_MDI_X", "ETH_CONFIG_PORT_MDI");
      renamedKeys.put("CE_CONFIG_PORT_MAX_FRAMESIZE", "ETH_CONFIG_PORT_MAX_FRAME_SIZE");
      renamedKeys.put("CE_CONFIG_PORT_FLOW_CONTROL", "ETH_CONFIG_PORT_FLOW_CONTROL");
      // The QoS map and default-QoS keys likewise have local entries that these renames shadow in
      // getDefinition.
      renamedKeys.put("CE_CONFIG_QOS_MAP_TAG", "ETH_CONFIG_QO_S_MAP_TAG");
      renamedKeys.put("CE_CONFIG_QOS_MAP_DSCP", "ETH_CONFIG_QO_S_MAP_DSCP");
      renamedKeys.put("CE_CONFIG_QOS_MAP_EXP", "ETH_CONFIG_QO_S_MAP_EXP");
      renamedKeys.put("CE_CONFIG_QOS_MODIFYUP", "ETH_CONFIG_QOS_MODIFY_UP");
      renamedKeys.put("CE_CONFIG_PORT_DEFAULT_QOS", "ETH_CONFIG_PORT_DEFAULT_QO_S");
      renamedKeys.put("CE_CONFIG_PORT_MODIFY_UP_ENABLE", "ETH_CONFIG_PORT_MODIFY_UP_ENABLE");
      renamedKeys.put("CE_STATS_IN_BAD_CRC", "ETH_PERFORM_STATS_IN_BAD_CRC");
      renamedKeys.put("CE_STATS_IN_RX_ERR", "ETH_PERFORM_STATS_IN_RX_ERR");
      renamedKeys.put("CE_STATS_IN_JABBER", "ETH_PERFORM_STATS_IN_JABBER");
      renamedKeys.put("CE_STATS_IN_OVERSIZE", "ETH_PERFORM_STATS_IN_OVERSIZE");
      renamedKeys.put("CE_STATS_IN_FRAGMENTS", "ETH_PERFORM_STATS_IN_FRAGMENTS");
      renamedKeys.put("CE_STATS_IN_UNDERSIZE", "ETH_PERFORM_STATS_IN_UNDERSIZE");
      renamedKeys.put("CE_STATS_IN_OVERFLOW", "ETH_PERFORM_STATS_IN_OVERFLOW");
      renamedKeys.put("CE_STATS_IN_FC", "ETH_PERFORM_STATS_IN_FC");
      renamedKeys.put("CE_STATS_IN_UC", "ETH_PERFORM_STATS_IN_UC");
      renamedKeys.put("CE_STATS_IN_MC", "ETH_PERFORM_STATS_IN_MC");
      renamedKeys.put("CE_STATS_IN_BC", "ETH_PERFORM_STATS_IN_BC");
      renamedKeys.put("CE_STATS_IN_GOOD_FRAMES", "ETH_PERFORM_STATS_IN_GOOD_FRAMES");
      renamedKeys.put("CE_STATS_IN_GOOD_OCTETS", "ETH_PERFORM_STATS_IN_GOOD_OCTETS");
      renamedKeys.put("CE_STATS_IN_BAD_OCTETS", "ETH_PERFORM_STATS_IN_BAD_OCTETS");
      renamedKeys.put("CE_STATS_OUT_LATE_COLLISION", "ETH_PERFORM_STATS_OUT_LATE_COLLISION");
      renamedKeys.put("CE_STATS_OUT_COLLISION", "ETH_PERFORM_STATS_OUT_COLLISION");
      renamedKeys.put("CE_STATS_EXCESSIVE_COLLISION", "ETH_PERFORM_STATS_OUT_EXCESSIVE_COLLISION");
      renamedKeys.put("CE_STATS_OUT_MULTIPLE", "ETH_PERFORM_STATS_OUT_MULTIPLE");
      renamedKeys.put("CE_STATS_OUT_DEFERED", "ETH_PERFORM_STATS_OUT_DEFERRED");
      renamedKeys.put("CE_STATS_OUT_ERR", "ETH_PERFORM_STATS_OUT_ERR");
      renamedKeys.put("CE_STATS_OUT_FC", "ETH_PERFORM_STATS_OUT_FC");
      renamedKeys.put("CE_STATS_OUT_UC", "ETH_PERFORM_STATS_OUT_UC");
      renamedKeys.put("CE_STATS_OUT_MC", "ETH_PERFORM_STATS_OUT_MC");
      renamedKeys.put("CE_STATS_OUT_BC", "ETH_PERFORM_STATS_OUT_BC");
      renamedKeys.put("CE_STATS_OUT_GOOD_FRAMES", "ETH_PERFORM_STATS_OUT_GOOD_FRAMES");
      renamedKeys.put("CE_STATS_OUT_GOOD_OCTETS", "ETH_PERFORM_STATS_OUT_GOOD_OCTETS");
      renamedKeys.put("CE_STATS_IN_OUT_64_OCTETS", "ETH_PERFORM_STATS_OUT_64_OCTETS");
      renamedKeys.put("CE_STATS_IN_OUT_65_127_OCTETS", "ETH_PERFORM_STATS_OUT_65_TO_127_OCTETS");
      renamedKeys.put("CE_STATS_IN_OUT_128_255_OCTETS", "ETH_PERFORM_STATS_OUT_128_TO_255_OCTETS");
      renamedKeys.put("CE_STATS_IN_OUT_256_511_OCTETS", "ETH_PERFORM_STATS_OUT_256_TO_511_OCTETS");
      renamedKeys.put("CE_STATS_IN_OUT_512_1023_OCTETS", "ETH_PERFORM_STATS_OUT_512_TO_1023_OCTETS");
      renamedKeys.put("CE_STATS_IN_OUT_1024_MAX_OCTETS", "ETH_PERFORM_STATS_OUT_1024_TO_MAX_OCTETS");
      renamedKeys.put("CE_STATS_OPERATION", "ETH_PERFORM_STATS_OPERATION");
      renamedKeys.put("CE_STATS_CLEAR", "ETH_PERFORM_STATS_CLEAR");
      // The 1000-byte packed statistics entry defined above is shadowed by this rename in the same
      // way.
      renamedKeys.put("CE_STATS_PACKED_DATA", "ETH_PERFORM_STATS_PACKED_DATA");
      // Unlike the CE mappings above, these three rename one ETH name to another.
      renamedKeys.put("ETH_STATUS_PORT_DUPLEX", "ETH_CONFIG_PORT_DETECTED_DUPLEX");
      renamedKeys.put("ETH_STATUS_PORT_SPEED", "ETH_CONFIG_PORT_DETECTED_SPEED");
      renamedKeys.put("ETH_STATUS_PORT_MDI", "ETH_CONFIG_PORT_DETECTED_MDI");

      renamedKeys.put("CE_STATUS_L1LA_DEVICE_LINK_ST", "CE_STATUS_L1_LA_DEVICE_LINK_STATE");
      renamedKeys.put("CE_STATUS_L1LA_DEVICE_LINK_UP", "CE_STATUS_L1_LA_DEVICE_LINK_CAPACITY");
      // Neither name here has a local entry; only CE_FAULT_MIRROR_DURATION is defined locally.
      renamedKeys.put("CE_FAULT_MIRROR_ENABLE", "CE_FAULT_MIRROR_MODE");

      // These trust-QoS names carry suffixes, so they leave the unsuffixed local
      // CE_CONFIG_PORT_TRUST_QOS table reachable.
      renamedKeys.put( "CE_CONFIG_PORT_TRUST_QOS_TAG", "ETH_CONFIG_PORT_TRUST_QO_S_TAG" );
      renamedKeys.put( "CE_CONFIG_PORT_TRUST_QOS_DSCP", "ETH_CONFIG_PORT_TRUST_QO_S_DSCP" );
      renamedKeys.put( "CE_CONFIG_PORT_TRUST_QOS_EXP", "ETH_CONFIG_PORT_TRUST_QO_S_EXP" );


      // The sync enable and source names defined locally are redirected here to NET_SYNC names.
      renamedKeys.put("CE_CONFIG_SYNC_ETH_ENABLE", "NET_SYNC_MODE");
      renamedKeys.put("CE_CONFIG_SYNC_ETH_SOURCE", "NET_SYNC_CLOCK_SOURCE");
      renamedKeys.put("CE_CONFIG_SYNC_ETH_SOURCE_VALID", "NET_SYNC_CLOCK_SOURCE_VALID");
      renamedKeys.put("CE_FAULT_SYNC_ETH_LOCK_DURATION", "CE_FAULT_SYNC_ETH_LOCK_SOURCE_DURATION");

      // The last two renames shadow the local link-up and auto-negotiation tables.
      renamedKeys.put("CE_STATUS_PORT_PHY_LINK_UP", "ETH_STATUS_PORT_LINK_UP");
      renamedKeys.put("CE_STATUS_PORT_AUTO_NEG_RESOLVED", "ETH_STATUS_PORT_AUTO_NEG_RESOLVED");
   }

   /**
    * Takes the existing name first and the alternate second but stores alternate to existing, so a
    * lookup of realKey is redirected to fakeKey. Swapping the arguments reverses which name gets
    * redirected.
    */
   private static void registerAlias(String fakeKey, String realKey)
   {
      renamedKeys.put(realKey, fakeKey);
   }

   /**
    * Returns def unchanged when it is null, when its name has no rename, or when attrs has no
    * non-null value under the renamed name; otherwise it returns the definition found in attrs.
    * Values in attrs are cast to ObjectDef, so a value of another type under the renamed name
    * throws ClassCastException.
    */
   public static ObjectDef applyRename( ObjectDef def, Map attrs )
   {
      // Attempt to apply a definition rename if this key has an alternate definition in the defs.
      if ( def != null )
      {
         // Only names that appear as keys in renamedKeys are candidates; a name that is only a
         // rename target is left alone.
         if ( renamedKeys.containsKey( def.getName() ) )
         {
            ObjectDef alt = (ObjectDef) attrs.get( renamedKeys.get( def.getName() ) );

            // A missing alternate keeps the original definition rather than producing null, so a
            // non-null def always comes back non-null.
            if ( alt != null )
            {
               // The leading exclamation mark sets this message apart from the similar one
               // getDefinition prints.
               if ( ObjectDefinitions.debugEnabled )
               {
                  System.out.println( "!Using Renamed definition for " + def.getName() + "." );
               }

               def = alt;
            }
         }
      }

      return def;
   }

   /**
    * Resolves a name in one of two ways that exclude each other: renamed names go to
    * ObjectDefinitions.find with their replacement name, and only names without a rename are
    * looked up in the local table. For example, getDefinition("CE_FAULT_MAC_TABLE_SIZE") returns
    * the local entry holding 15, while getDefinition("CE_CONFIG_PORT_SPEED") asks
    * ObjectDefinitions for ETH_CONFIG_PORT_SPEED.
    */
   public static ObjectDef getDefinition( String key )
   {
      ObjectDef val = null;

      if ( renamedKeys.containsKey( key ) )
      {
         if ( ObjectDefinitions.debugEnabled )
         {
            System.out.println( "Using renamed definition for " + key + "." );
         }

         // This path never reads definitions, and its result is whatever find returns, which need
         // not match any local entry under the original key.
         val = ObjectDefinitions.getInstance().find( (String) renamedKeys.get( key ) );
      }
      else
      {
         // An unknown key yields null here, and that null is returned as it is.
         val = (ObjectDef)definitions.get( key );

         // Missing entries are returned as null
         if ( val == null )
         {
            if ( ObjectDefinitions.debugEnabled )
            {
               // Goes to standard error, whereas both rename messages go to standard output.
               System.err.println( "Missing fake definition for " + key + "." );
            }
         }
      }

      return val;
   }


   /**
    * Produces 64 base-type encodings grouped by extended type. For each of the eight extended
    * types it writes the encoding of each of the four base types twice, so index k holds the
    * encoding of baseTypes[(k % 8) / 2]; indices 0 to 7 follow qpsk, qpsk, sixteenQam, sixteenQam,
    * sixtyFourQam, sixtyFourQam, twoFiftySixQam, twoFiftySixQam, and that block repeats eight
    * times.
    */
   private static Integer[] buildEncodingValues()
   {
      // Two entries per base type for each extended type
      Integer[] values = new Integer[baseTypes.length * extendedTypes.length << 1];
      // The running write position. The three nested loops make 8 * 4 * 2 = 64 writes, exactly the
      // array length, so no slot is left null.
      int i = 0;

      // Each pass of this loop writes one eight-entry block, which keeps the blocks index-aligned
      // with those of buildRepeatedEncodings.
      for ( ModulationType r : extendedTypes )
      {
         for ( ModulationType br : baseTypes )
         {
            for ( int b = 0; b < 2 ; b++ )
            {
               // Writing the same encoding twice in a row pairs it with the alternating flags,
               // whose odd indices are true.
               values[i++] = boxInteger( br.getEncoding() );
            }
         }
      }

      return values;
   }


   /**
    * Writes the encoding of each extended type baseTypes.length << 1 = 8 times in a row, so index
    * k holds the encoding of extendedTypes[k / 8]; for example, indices 8 to 15 all hold the
    * encoding of qpskMaxGain. Read alongside buildEncodingValues, this pairs every extended type
    * with every base type, twice each.
    */
   private static Integer[] buildRepeatedEncodings()
   {
      Integer[] values = new Integer[baseTypes.length * extendedTypes.length << 1];
      int i = 0;

      for ( ModulationType r : extendedTypes )
      {
         // The count of 8 must match the eight-entry blocks of buildEncodingValues for the
         // AM_MAX_POWER arrays to stay aligned.
         for ( int b = 0; b < baseTypes.length << 1; b++ )
         {
            values[i++] = boxInteger( r.getEncoding() );
         }
      }

      return values;
   }


   /**
    * Returns 64 flags alternating false, true, false and so on: index 0 is false and every odd
    * index is true, which marks the second copy of each pair written by buildEncodingValues.
    */
   private static Boolean[] buildAlternatingFlags()
   {
      Boolean[] values = new Boolean[baseTypes.length * extendedTypes.length << 1];
      // Starting at true makes the first stored value false, because the flag is flipped before
      // each store.
      boolean bool = true;

      for ( int x = 0; x < values.length; x++ )
      {
         values [ x ] = toBoolean( bool = !bool);
      }

      return values;
   }


   /**
    * Returns 64 distinct integers, with 20 + i at index i, so indices 0 to 63 hold 20 to 83.
    */
   private static Integer[] buildSequentialValues()
   {
      Integer[] values = new Integer[baseTypes.length * extendedTypes.length << 1];

      for ( int i = 0; i < values.length; i++ )
      {
         values[i] = boxInteger( i + 20 ); // a little varience
      }

      return values;
   }

   /**
    * Wraps the given Booleans in one ObjectDef with type code 68 and size 1 and replaces any
    * existing entry under key. putRepeatedBoolean passes its array straight into this varargs
    * parameter, so Java builds no new array for that call.
    */
   private static void putBooleanDefinition( String key, Boolean ... data  )
   {
      definitions.put( key,
         new ObjectDef( key, false, ( byte ) 68, 1, data, true, "(B_DEFAULT|W_VIEW)", ( byte ) 0 ) );
   }

   /**
    * The integer counterpart, using type code 2 and size 4; entries built directly with code 2 use
    * size 32 instead.
    */
   private static void putIntegerDefinition( String key, Integer ... data )
   {
      definitions.put( key,
         new ObjectDef( key, false, ( byte ) 2, 4, data, true, "(B_DEFAULT|W_VIEW)", ( byte ) 0 ) );
   }


   /**
    * Builds an array of length depth with fillValue in every slot and stores it through
    * putIntegerDefinition. A depth of 0 stores an empty array, and a negative depth throws
    * NegativeArraySizeException.
    */
   private static void putRepeatedInteger( String key, int depth, Integer fillValue )
   {
      Integer[] j = new Integer[depth];

      for ( int i = 0; i < depth; i++ )
      {
         j[i] = fillValue;
      }

      FakeDefinitions.putIntegerDefinition( key, j );
   }


   /**
    * The boolean counterpart of putRepeatedInteger, with the same depth rules, delegating to
    * putBooleanDefinition.
    */
   private static void putRepeatedBoolean( String key, int depth, Boolean fillValue )
   {
      Boolean[] j = new Boolean[depth];

      for ( int i = 0; i < depth; i++ )
      {
         j[i] = fillValue;
      }

      FakeDefinitions.putBooleanDefinition( key, j );
   }

   /**
    * Binary values use type code 4 and size 4. Each ByteKey argument becomes one entry, which is
    * why whole byte tables above are passed as a single ByteKey.
    */
   private static void putBinaryDefinition( String key, ByteKey ... data  )
   {
      definitions.put( key,
         new ObjectDef( key, false, ( byte ) 4, 4, data, true, "(B_DEFAULT|W_VIEW)", ( byte ) 0 ) );
   }

   /**
    * Strings use type code 20 and size 32, the same pair as the directly built
    * MFG_DETAILS_INFO_CLEI entry.
    */
   private static void putStringDefinition( String key, String ... data  )
   {
      definitions.put( key,
         new ObjectDef( key,
                        false,
                        (byte) 20,
                        32,
                        data,
                        true,
                        "(B_DEFAULT|W_VIEW)",
                        (byte) 0 ) );
   }

  // Looks up the attribute's definition and reports whether it is wrapped
  public static boolean isEnabledDefinition( Attribute att )
  {
     // Resolves the attribute through ObjectLookup rather than the local tables, so the result
     // depends on neither definitions nor renamedKeys.
     Attribute definition = portal.publishers.ObjectLookup.lookup( att );

     // instanceof is false for null, so a failed lookup returns false just as a result of any
     // other type does.
     if ( ! (definition instanceof ObjectDef ) )
     {
        return false;
     }

     // Only reached for an ObjectDef; the answer comes entirely from its isWrapped method.
     return ((ObjectDef)definition).isWrapped();
  }
}
