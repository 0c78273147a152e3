/*
 * Models a position inside a terminal container as a container type, a signal type, a positive
 * index and an optional side variant, and derives its keys and labels once, when it is built. Side
 * variants and ODU counterparts are made on demand by withVariant and getOdu, cached on the
 * location they come from, and linked back through parent. Each new instance registers under its
 * ContextId in a static cache, which fromContextId reads to map ids back to locations.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Map;

import unnamed.Preconditions;
import unnamed.TerminalType;

/**
 * Describes a physical location (slot, ODU, terminal or fan) within a terminal
 * container, optionally with a variant.
 */
public final class PhysicalLocation
implements Comparable, NamedItem
{
    /**
     * Each container gets session-type slots, one codec-type terminal and framing-type fans, all
     * without a variant.
     */
    public static final PhysicalLocation CHASSIS_SLOT_1;
    public static final PhysicalLocation CHASSIS_SLOT_2;
    public static final PhysicalLocation CHASSIS_SLOT_3;
    public static final PhysicalLocation CHASSIS_SLOT_4;
    public static final PhysicalLocation CHASSIS_TERMINAL_1;
    public static final PhysicalLocation CHASSIS_FAN_1;

    public static final PhysicalLocation SHELF_SLOT_1;
    public static final PhysicalLocation SHELF_SLOT_2;
    public static final PhysicalLocation SHELF_SLOT_3;
    public static final PhysicalLocation SHELF_SLOT_4;
    public static final PhysicalLocation SHELF_SLOT_5;
    public static final PhysicalLocation SHELF_SLOT_6;
    public static final PhysicalLocation SHELF_SLOT_7;
    public static final PhysicalLocation SHELF_SLOT_8;
    public static final PhysicalLocation SHELF_SLOT_9;
    public static final PhysicalLocation SHELF_SLOT_10;
    public static final PhysicalLocation SHELF_TERMINAL_1;
    public static final PhysicalLocation SHELF_FAN_1;
    public static final PhysicalLocation SHELF_FAN_2;

    public static final PhysicalLocation SUBRACK_SLOT_1;
    public static final PhysicalLocation SUBRACK_SLOT_2;
    public static final PhysicalLocation SUBRACK_SLOT_3;
    public static final PhysicalLocation SUBRACK_TERMINAL_1;
    public static final PhysicalLocation SUBRACK_FAN_1;

    public static final PhysicalLocation MODULE_SLOT_1;
    public static final PhysicalLocation MODULE_SLOT_2;
    public static final PhysicalLocation MODULE_SLOT_3;
    public static final PhysicalLocation MODULE_SLOT_4;
    public static final PhysicalLocation MODULE_TERMINAL_1;
    public static final PhysicalLocation MODULE_FAN_1;

    /**
     * Maps a ContextId to the first location built for it; it is declared before the static block
     * so the map exists when the constants are constructed, otherwise their constructors would
     * fail on a null map.
     */
    private static Map instanceCache = new HashMap();


   static
   {
      CHASSIS_SLOT_1 = new PhysicalLocation(TerminalType.STANDARD, SignalType.sessionType, 1);
      CHASSIS_SLOT_2 = new PhysicalLocation(TerminalType.STANDARD, SignalType.sessionType, 2);
      CHASSIS_SLOT_3 = new PhysicalLocation(TerminalType.STANDARD, SignalType.sessionType, 3);
      CHASSIS_SLOT_4 = new PhysicalLocation(TerminalType.STANDARD, SignalType.sessionType, 4);
      CHASSIS_TERMINAL_1 = new PhysicalLocation(TerminalType.STANDARD, SignalType.codecType, 1);
      CHASSIS_FAN_1 = new PhysicalLocation(TerminalType.STANDARD, SignalType.framingType, 1);

      SHELF_SLOT_1 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 1);
      SHELF_SLOT_2 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 2);
      SHELF_SLOT_3 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 3);
      SHELF_SLOT_4 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 4);
      SHELF_SLOT_5 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 5);
      SHELF_SLOT_6 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 6);
      SHELF_SLOT_7 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 7);
      SHELF_SLOT_8 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 8);
      SHELF_SLOT_9 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 9);
      SHELF_SLOT_10 = new PhysicalLocation(TerminalType.WIDE, SignalType.sessionType, 10);

      SHELF_TERMINAL_1 = new PhysicalLocation(TerminalType.WIDE, SignalType.codecType, 1);

      SHELF_FAN_1 = new PhysicalLocation(TerminalType.WIDE, SignalType.framingType, 1);
      SHELF_FAN_2 = new PhysicalLocation(TerminalType.WIDE, SignalType.framingType, 2);

      SUBRACK_SLOT_1 = new PhysicalLocation(TerminalType.IDU_SMALL, SignalType.sessionType, 1);
      SUBRACK_SLOT_2 = new PhysicalLocation(TerminalType.IDU_SMALL, SignalType.sessionType, 2);
      SUBRACK_SLOT_3 = new PhysicalLocation(TerminalType.IDU_SMALL, SignalType.sessionType, 3);

      SUBRACK_TERMINAL_1 = new PhysicalLocation(TerminalType.IDU_SMALL, SignalType.codecType, 1);

      SUBRACK_FAN_1 = new PhysicalLocation(TerminalType.IDU_SMALL, SignalType.framingType, 1);

      MODULE_SLOT_1 = new PhysicalLocation(TerminalType.IDU_LARGE, SignalType.sessionType, 1);
      MODULE_SLOT_2 = new PhysicalLocation(TerminalType.IDU_LARGE, SignalType.sessionType, 2);
      MODULE_SLOT_3 = new PhysicalLocation(TerminalType.IDU_LARGE, SignalType.sessionType, 3);
      MODULE_SLOT_4 = new PhysicalLocation(TerminalType.IDU_LARGE, SignalType.sessionType, 4);

      MODULE_TERMINAL_1 = new PhysicalLocation(TerminalType.IDU_LARGE, SignalType.codecType, 1);

      MODULE_FAN_1 = new PhysicalLocation(TerminalType.IDU_LARGE, SignalType.framingType, 1);
   }

    private final TerminalType container;
    private final SignalType type;
    private final int index;
    private final String shortLabel;
    private final String label;
    private final String primaryKey;
    private final String alternateKey;

    /**
     * Must not be null, because the constructor calls variant.getCode() when building keys and
     * labels.
     */
    private final PortSide variant;
    /**
     * Location this one was derived from: the plain location for a variant, the slot for a plain
     * ODU, and null for the predefined constants.
     */
    private final PhysicalLocation parent;

    //variant instances, created by withVariant()
    private Map children = new HashMap();
    /**
     * ODU counterpart, built lazily by getOdu and reused afterwards.
     */
    private PhysicalLocation odu;

    private static int instanceCount = 0;

    private PhysicalLocation(TerminalType container, SignalType type, int index)
    {
        this(container, type, index, PortSide.NONE, null);
    }

    /**
     * Fields are assigned before the builders run, because buildKey, buildShortLabel and
     * buildLabel read index, container and variant from this object rather than only from their
     * arguments.
     */
    private PhysicalLocation(TerminalType container, SignalType type, int index, PortSide variant, PhysicalLocation parent)
    {
       instanceCount++;

        Preconditions.requireNonNull(container, type);
        assert index > 0;

        this.container = container;
        this.type = type;
        this.index = index;
        this.variant = variant;
        this.parent = parent;
        // The index and variant code are joined first, so slot 3 with side FIRST gives "3a" and
        // primary key "slot3a"; an ODU keeps "slot" plus the index as its primary key and gets
        // "odu" plus it as the alternate key.
        primaryKey = buildKey(type, "" + index + variant.getCode(), false);
        alternateKey = buildKey(type, "" + index + variant.getCode(), true);
        shortLabel = buildShortLabel(type, index, container);
        label = buildLabel(type, index, container);

		// Registration runs last, once every field is set; only the first location with a given id
		// is kept, so a later equal instance never replaces it.
		ContextId id = toContextId();
		if (!instanceCache.containsKey(id)) {
			instanceCache.put(id, this);
		}
    }

    public final String getShortLabel()
    {
        return shortLabel;
    }

    public final String getLabel()
    {
        return label;
    }

    public final TerminalType getContainer()
    {
        return container;
    }

    public final SignalType getType()
    {
        return type;
    }

    public final int getIndex()
    {
        return index;
    }

    public final String getName()
    {
        return primaryKey;
    }

    public final String getAlternateKey()
    {
        return alternateKey;
    }
    
    /**
     * Lowercases the key, and for keys starting with "inua" turns any "odu", "rac" or "dac" into
     * "slot" and drops the prefix: "INUAodu2" becomes "inuaslot2", then "slot2", matching slot 2
     * and its ODU. A null key throws NullPointerException.
     */
    public final boolean matchesKey(final String key)
    {
    	    String pk = key.toLowerCase();
    	    if (pk.startsWith("inua")) 
            {
                    pk = pk.replaceAll("odu|rac|dac","slot");
                pk = pk.replaceAll("inua", "");
            }        
        if ((pk.equalsIgnoreCase(primaryKey)) || pk.equalsIgnoreCase(alternateKey))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Compares index, signal type, container and variant; the parent is ignored, so locations with
     * the same four fields but different parents are equal.
     */
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof PhysicalLocation))
        {
            return false;
        }
        PhysicalLocation other = (PhysicalLocation) obj;
        if (index != other.index)
        {
            return false;
        }
        if (!type.equals(other.type))
        {
            return false;
        }
        if (!container.equals(other.container))
        {
            return false;
        }
        if (!unnamed.Preconditions.equalsNullSafe(variant, other.variant)) return false;

        return true;
    }

    /**
     * Uses the same four fields as equals, with a multiplier of 29.
     */
    public final int hashCode()
    {
        int result;
        result = container.hashCode() * 29 + type.hashCode();
        result = result * 29 + index;
        result = result * 29 + (variant == null ? 0 : variant.hashCode());
        return result;
    }

    /**
     * Session and alternate-session locations are ordered together by index, with signal type
     * breaking ties, so slot 2 sorts after ODU 1 (2 - 1 = 1); other same-type pairs go by index,
     * mixed types by signal type. Container and variant take no part, and a non-location always
     * gives 1.
     */
    public final int compareTo(Object other)
    {
        if (!(other instanceof PhysicalLocation)) return 1;
        PhysicalLocation pl = (PhysicalLocation)other;
        if (((type == SignalType.sessionType) || (type == SignalType.altSessionType)) &&
            ((pl.type == SignalType.sessionType) || (pl.type == SignalType.altSessionType)))
        {
            if (index == pl.index)
            {       // Equal indices, different types- go by type
                return type.compareTo(pl.type);

            } else
            {
                return index - pl.index;
            }
        } else if (type == pl.type)
        {
            return index - pl.index;
        } 
        return type.compareTo(pl.type);
    }

    /**
     * An identity check is enough because PortSide has only its three constants.
     */
    public final boolean hasVariant()
    {
        return variant != PortSide.NONE;
    }

    public final String toString()
    {
        return "PhysicalLocation[" + container.getName() + "," + type.getDescription() + "," + index + variant.getCode() + "]";
    }

    /**
     * Maps a slot to its ODU and an ODU to its slot through the container's findSlotByLocation,
     * keeping this location's side; other signal types give null.
     */
    public final PhysicalLocation getOpposite()
    {
        if (type == SignalType.sessionType)
        {
            return resolveVariant(container.findSlotByLocation(SignalType.altSessionType, index));
        }
        if (type == SignalType.altSessionType)
        {
            return resolveVariant(container.findSlotByLocation(SignalType.sessionType, index));
        }
        return null;
    }

    private PhysicalLocation resolveVariant(PhysicalLocation location)
    {
        if (hasVariant())
        {
            location = location.withVariant(variant);
        }
        return location;
    }

    /**
     * Reverses the offset that buildKey adds to fan keys: with a free slot count of 10, key index
     * 11 gives fan 1; other signal types pass through unchanged.
     */
    public static int computeIndex(TerminalType container, SignalType type, int index)
    {
        if (type == SignalType.framingType)
        {
            index -= container.getFreeSlotCount();
        }
        return index;
    }

    /**
     * Codec type gives "c2", framing type gives "F" plus the index only in a WIDE container, and
     * anything else gives the index with the variant code, such as "3a".
     */
    private String buildShortLabel(SignalType type, int index, TerminalType container)
    {
        String label; 
        if( type == SignalType.codecType )
        {
            label = "c2";
	    }
        else if (type == SignalType.framingType)
        {
            label = (container == TerminalType.WIDE) ? ("F" + index) : "F";
        } else
        {
            label = "" +  Integer.toString( index ) + variant.getCode();
        }
        return label;
    }
    
    /**
     * Slots read "Slot3"; ODUs read "ODU", "ODU 1" or "ODU 2" by side, prefixed with "Slot3 "
     * unless the container reports isIdu(); the codec type reads "NCC" and fans "Fan", numbered
     * only in a WIDE container.
     */
    private String buildLabel(SignalType type, int index, TerminalType container)
    {
        if (type == SignalType.sessionType)
        {
	    	    return "Slot" + index;
        } else if (type == SignalType.altSessionType)
        {
            String title;
            if (container.isIdu())
            {
                title = "";
            } else
            {
                title = "Slot" + index + " ";
            }
            if (PortSide.FIRST == variant)
            {
                return title + "ODU 1";
            }
            if (PortSide.SECOND == variant)
            {
                return title + "ODU 2";
            } else
            {
                return title + "ODU";
            }
        } else if (type == SignalType.codecType)
        {
            return "NCC";
        } else if (type == SignalType.framingType)
        {
            return (container == TerminalType.WIDE) ? ("Fan" + index) : "Fan";
        } else
        {
            return type.getDescription() + " " + this.index;
        }
    }

    /**
     * Gives the primary key when last is false and the alternate key when it is true; only the
     * alternate-session and codec types differ between the two, giving "odu"/"slot" plus idx and
     * "terminal"/"idu".
     */
    private String buildKey(SignalType type, String idx, boolean last)
    {
        if (type == SignalType.sessionType)
        {
            return "slot" + idx;
        }
        else if (type == SignalType.altSessionType)
        {
            return last ? "odu" + idx : "slot" + idx;
        }
        else if (type == SignalType.codecType)
        {
            return last ? "terminal" : "idu";
        }
        else if (type == SignalType.framingType)
        {
            // Fan keys ignore idx and its variant code and continue the slot numbering after the
            // container's free slots: with a free slot count of 10, fan 1 gets "slot11".
            int adjustedIndex;
            if (type == SignalType.sessionType)
            {
                adjustedIndex = index;
            }
            else if (type == SignalType.framingType)
            {
                adjustedIndex = index + container.getFreeSlotCount();
            }
            else
            {
                throw new IllegalArgumentException();
            }
            return "slot" + adjustedIndex;
        }
        else
        {
            return "idu";
        }
    }

    public final ContextId toContextId()
    {
        return ContextId.from(this);
    }

    /**
     * Tries the cache first. On a miss, an ODU id is resolved through the slot with the same index
     * and variant and then that slot's getOdu; any other id with a variant goes through its plain
     * cached location and withVariant. Instances created on the way register themselves, so a
     * repeat lookup hits the cache; anything else gives null.
     */
    public static PhysicalLocation fromContextId(ContextId id)
    {
        PhysicalLocation location = (PhysicalLocation)instanceCache.get(id);
        if (location == null)
        {
            if (id.isOdu())
            {
                location = fromContextId(ContextId.slot(id.getIndex()).withVariant(id.getVariant()));
                if (location != null)
                {
                    location = location.getOdu();
                }
            }
            else if (id.hasVariant())
            {
                location = (PhysicalLocation)instanceCache.get(id.withoutVariant());
                if (location != null)
                {
                    location = location.withVariant(id.getVariant());
                }
            }
        }
        return location;
    }

    /**
     * Built once and cached: a plain location creates an alternate-session location with itself as
     * parent, while a variant asks its plain parent for the ODU and applies its own side, so
     * SHELF_SLOT_3 side a yields ODU 3a, whose parent is SHELF_SLOT_3's plain ODU.
     */
    public final PhysicalLocation getOdu()
    {
        if (odu == null)
        {
            if (hasVariant())
            {
                odu = parent.getOdu().withVariant(variant);
            } else
            {
                odu = new PhysicalLocation(container, SignalType.altSessionType, index, variant, this);
            }
        }
        return odu;
    }

    public final PhysicalLocation getParent()
    {
        return parent;
    }

    /**
     * Children are keyed by the ContextId parsed from the primary key plus the side code, so
     * "slot3" with FIRST gives "slot3a" and repeated calls return the same instance; the child's
     * variant is taken from that parsed id, not from the argument.
     */
    public final PhysicalLocation withVariant(PortSide variant)
    {
        ContextId id = ContextId.forName(primaryKey + variant.getCode());

        if (children.get(id) == null)
        {
            PhysicalLocation child = new PhysicalLocation(container, type, index, id.getVariant(), this);
            children.put(id, child);
        }

        return (PhysicalLocation)children.get(id);
    }

    public final boolean isOduType()
    {
        return type == SignalType.altSessionType;
    }

    /**
     * Undoes getOdu: a non-ODU is its own base, a plain ODU returns its slot, and a variant ODU
     * goes two parents up to the plain slot and reapplies its side, landing on the child that
     * withVariant cached.
     */
    public final PhysicalLocation getBaseLocation()
    {
        if (!isOduType())
        {
            return this;
        }
        if (hasVariant())
        {
            return parent.parent.withVariant(variant);
        } else
        {
            return parent;
        }
    }
}
