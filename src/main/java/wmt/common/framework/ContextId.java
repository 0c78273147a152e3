package wmt.common.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Preconditions;
import unnamed.StringUtils;

/**
 * The purpose of class is to identify context. The context id is made up of the
 * type and an index.
 * 
 */
@SuppressWarnings("unchecked")
public final class ContextId implements Comparable, NamedItem {
    /**
     * Do not construct directly, use forName or the constants.
     * 
     * The names all start as lowercase from this point on.
     */
    private ContextId(final String context) {
        // The name is matched in lower case, so "SLOT1" and "slot1" are the same id; for example
        // "slot10b" gives type "slot", index 10 and variant b.
        Preconditions.requireNonNull(context);
        Preconditions.checkArgument(contextPattern.matcher(context
                .toLowerCase(Locale.US)).matches(), "Illegal context id format " + "('" + context + "')!");
        this.name = context.toLowerCase(Locale.US);
        // The id is registered before its fields are parsed, so the registry briefly holds a
        // partly built entry.
        this.register();
        Matcher m = contextPattern.matcher(this.name);
        m.find();
        // The pattern has three groups, so groupCount is always 3 and the variant is always read;
        // an empty third group gives the code "".
        assert (m.groupCount() == 2) || (m.groupCount() == 3);
        this.type = m.group(1);
        String numberString = m.group(2);
        if (numberString.equals("")) {
            // Integer.MIN_VALUE marks a name without a number, such as "terminal"; getDisplayName
            // then leaves out the index.
            this.index = Integer.MIN_VALUE;
        } else {
            this.index = Integer.parseInt(numberString);
            assert (this.index != Integer.MIN_VALUE);
        }

        if (m.groupCount() == 3) {
            this.variant = PortSide.fromCode(m.group(3));
        }
    }

    private void register() {
       // Registering the same name twice is caught only when assertions are on; otherwise the
       // later id replaces the earlier one.
       assert (!contexts.containsKey(this.name)) : "Cannot add a context string twice " + this.name;
        
        contexts.put(this.name, this);
    }

    /**
     * Special case for the invalid context only.
     */
    private ContextId() {
        // Only INVALID is built this way; its variant keeps the default NONE.
        this.name = "";
        this.type = "";
        this.index = Integer.MIN_VALUE;
        this.register();
    }

    public static ContextId from(NamedItem n) {
        if (n instanceof ContextId) { return ((ContextId) n); }
        return ContextId.forName(n.getName());
    }

    /**
     * Looks up a context by name, also accepting suffixed and alternate forms.
     */
    public static ContextId forName(final String name) {
        ContextId ret;
        ret = (ContextId) contexts.get(name);
        if (ret != null) { return (ret); }
        String test = name.toLowerCase(Locale.US);
        String str = ContextId.normalize(test);
        // For example "RAC3" becomes "rac3" and then "slot3", and "inuadac2" becomes "slot2".
        ret = (ContextId) contexts.get(str);
        // A name ending in a or b whose root is a known slot or odu is created and registered the
        // first time it is looked up; a second lookup finds it in the registry.
        if ((ret == null) && ContextId.isSuffixedName(str)) { return new ContextId(str); }
        if (ret == null) {
            // Unknown names throw instead of returning INVALID; safeName and equals catch this.
            throw new IllegalArgumentException("Invalid context string: " + "'"
                    + str + "'");
        }
        return ret;
    }

    /*
     * This test will consider ContextId literals and also those that require
     * some transformation.
     */
    static public boolean isValid(final String name) {
        return ContextId.isSlotOrOduName(name) || ContextId.isSuffixedName(name);
    }

    static private boolean isSlotOrOduName(final String name) {
        ContextId ret;
        ret = (ContextId) contexts.get(name);
        if (ret == null) {
            ret = (ContextId) contexts.get(ContextId.normalize(name
                    .toLowerCase(Locale.US)));
        }
        return (ret != null) && (ret.isSlot() || ret.isOdu());
    }

    static private boolean isSuffixedName(String name) {
        // Only lower-case suffixes are checked, so "slot1A" is not a suffixed name.
        if (name.endsWith("a") || name.endsWith("b")) {
            // Check the root
            return ContextId.isSlotOrOduName(name.substring(0,
                    name.length() - 1));
        }
        return false;
    }

    static private String normalize(final String name) {
        String ret = name;

        if (ret.startsWith("inua")) {
            ret = ret.substring(4);
        }
        if (ret.startsWith("rac")) {
            ret = "slot" + ret.substring(3);
        } else if (ret.startsWith("dac")) {
            ret = "slot" + ret.substring(3);
        }
        return ret;
    }

    public final String toString() {
        if (this.name == null)  return "<none>";
        return this.name;
    }

    public final boolean equals(final Object obj) {
        try {
            if (obj == null) { return false; }
            // Anything that cannot be turned into a ContextId is unequal instead of throwing;
            // other NamedItems and strings can equal a ContextId, but not the other way round.
            return this.compareTo(obj) == 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Order is by:
     * <ul>
     * <li>type, then
     * <li>index, then
     * <li>variant
     * </ul>
     * Variants are currently 'a' or 'b'.
     */
    public final int compareTo(final Object obj) {
        if (obj == null) { return 1; }
        ContextId ret;
        if (obj instanceof ContextId) {
            ret = (ContextId) obj;
        } else if (obj instanceof NamedItem) {
            ret = ContextId.forName(((NamedItem) obj).getName());
        } else {
            ret = ContextId.forName(obj.toString());
        }
        // Alias names map to the same instance, so "inu" and "idu" compare as equal.
        if (this == ret)  return 0;
        if (this.type.equals(ret.type)) {
            // same type
            if (this.index == ret.index) {
                // same index
                return this.variant.getCode().compareTo(
                        ret.variant.getCode());
            }
            if (this.index < ret.index) return -1;
            if (this.index > ret.index) return 1;
            return 0;
        }
        // different types
        return this.type.compareTo(ret.type);
    }

    public final int hashCode() {
        int hash = 0;
        // The hash includes the name, so two ids that compareTo reports as equal but that have
        // different names hash differently.
        hash = 31 * hash + (null == this.name ? 0 : this.name.hashCode());
        hash = 31 * hash + (null == this.type ? 0 : this.type.hashCode());
        hash = 31 * hash + this.index;
        hash = 31 * hash + (null == this.variant ? 0 : this.variant.hashCode());
        return hash;
    }

    /**
     * Searches the list for an entry that denotes the same context as ctx.
     */
    public static boolean containsContext(NamedItem[] list, NamedItem ctx) {
        for (NamedItem i: list) {
            // Null entries match only a null ctx.
            if ((ctx != null) && (i != null)) {
                if (ContextId.from(ctx).equals(ContextId.from(i))) {
                    return true;
                }
            } else if (ctx == i) return true;
        }
        return false;
    }

    public final String getDisplayName() {
        String ret = StringUtils.capitalize(this.type);
        // The idu and terminal types are both shown as "NCC".
        if (ret.equals("Idu") || ret.equals("Terminal")) return "NCC";
        if (this.index == Integer.MIN_VALUE) return ret ;
        return ret + " " + this.index;
    }

    public static String safeName(String name) {
        try {
            return ContextId.forName(name).toString();
        } catch (IllegalArgumentException e) { // expected
        }
        return name;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isRingOrProt() {
        if (!this.type.startsWith("ring") && !this.type.startsWith("prot")) { return false; }
        return true;
    }

    public final boolean isProt() {
        return this.type.startsWith("prot");
    }

    public final boolean isSlot() {
        return this.type.startsWith("slot");
    }

    public final boolean isOdu() {
        return this.type.startsWith("odu");
    }

    public final boolean isRing() {
        return this.type.startsWith("ring");
    }

    public final boolean isTerminalOrIdu() {
        if ((this == ContextId.IDU)
                || (this == ContextId.TERMINAL)) { return true; }
        // The terminal's system and management alarm groups (read in the terminal context).
        if ((this == ContextId.SYSTEM) || (this == ContextId.MANAGEMENT)) { return true; }
        return false;
    }

    /** Whether this is the invalid context, the only one with an empty name. */
    public final boolean isEmpty() {
        return this.name.length() == 0;
    }

    /** Whether the context splits into an a and a b side: a slot or odu without a variant. */
    public final boolean hasChildren() {
        return (isSlot() || isOdu()) && !hasVariant();
    }

    public final int getIndex() {
        return this.index;
    }

    public final ContextId getOdu() {
        assert "slot".equals(this.type) : this.type;
        // Returns null when no odu with this index exists, such as for slot11.
        return ((ContextId) contexts.get(("odu" + this.index)));
    }

    public static ContextId slot(final int n) {
        return ContextId.forName("slot" + n);
    }

    // private
    private final String name;
    private String type; // slot, odu, etc
    private int index;
    
    private PortSide variant = PortSide.NONE;

    // Any type supplied may be applied so for instance "odu" is valid, also,
    // "slot" is valid.. The name, however, must be well formed.
    private static final Pattern contextPattern = Pattern
            .compile("([a-z]+)(\\d*)([ab]?)");

    private static final Map contexts = new HashMap();

    public final String getVariantName() {
        return this.variant.getCode();
    }

    public final PortSide getVariant() {
        return this.variant;
    }

    public final ContextId withVariant(final PortSide dir) {
        // For example slot1 with variant b looks up "slot1b", which is created on first use when
        // slot1 is a slot.
        return ContextId.forName(this.name + dir.getCode());
    }

    public final boolean hasVariant() {
        if (this.variant != PortSide.NONE)
                return true;
        return false;
    }

    public final ContextId withoutVariant() {
        // The variant is a single character, so removing the last character gives the root name.
        String name = (this.variant == PortSide.NONE) ? this .name
                : this.name.substring(0, this.name.length() - 1);
        return ContextId.forName(name);
    }

    /**
     * @param reqProtType
     *            If this is a ring protection select the ring contexts else the
     *            protection ones.
     * @return An array of the ten ring or protection contexts.
     */
    public static ContextId[] protectionContexts(
            final ProtectionType reqProtType) {
        List<ContextId> ret = new ArrayList<ContextId>();
        for (int i = 0; i < 10; i++) {
            // Indexes 0 to 9 match the PROT and RING constants defined below.
            ret.add(ContextId.forName((reqProtType.isRingProtection() ? "ring"
                    : "prot")
                    + i));
        }
        return ret.toArray(new ContextId[0]);
    }

    public final ContextId toSlot() {
    	if (!this.name.startsWith("odu")) { return null; }
    	// Variant and index characters are copied as they are, so "odu3" becomes "slot3".
    	return ContextId.forName("slot" + this.name.substring(3));
	}

	public final ContextId toOdu() {
    	if (this.name.startsWith("slot")) 
    		try {return ContextId.forName("odu" + this.name.substring(4)); } catch (IllegalArgumentException ex){ return null; }
    	return null ;
	}

	/** The slot of channel index n, or null when no such slot exists. */
	public static ContextId forIndex(final int n) {
		return (ContextId) contexts.get("slot" + n);
	}

	/** A slot itself, without a side variant. */
	public final boolean isDirect() {
		return isSlot() && !hasVariant();
	}

	/** An odu mirrors the slot of the same index. */
	public final boolean isMirror() {
		return isOdu();
	}

	public final ContextId getMirrored() {
		return toSlot();
	}

	/** A side variant is derived from the context of its index. */
	public final boolean isDerived() {
		return hasVariant();
	}

	public final int getBaseIndex() {
		return this.index;
	}

	public final boolean isComposite() {
		return isRingOrProt();
	}

	/** The "a" side of a context. */
	public final boolean isPrimary() {
		return this.variant == PortSide.FIRST;
	}

	/** The "b" side of a context. */
	public final boolean isSecondary() {
		return this.variant == PortSide.SECOND;
	}

	/** A ring or protection group names no location of its own. */
	public final boolean hasLocation() {
		return !isRingOrProt();
	}

	/** A ring or protection group: its name is kept with the protection pairings. */
	public final boolean isShared() {
		return isRingOrProt();
	}

	/** The terminal itself: its name is the terminal's identity name. */
	public final boolean isDefault() {
		return isTerminalOrIdu();
	}

	/** A slot or odu, where a module can be plugged in (guess). */
	public final boolean isBindable() {
		return isSlot() || isOdu();
	}

	/** The b side of a pair is set through its a side (guess). */
	public final boolean isReadOnly() {
		return isSecondary();
	}

	/** Any real context shows its panels (guess). */
	public final boolean isVisible() {
		return !isEmpty();
	}

	/** A context naming a location of its own has product details (guess). */
	public final boolean isSupported() {
		return hasLocation();
	}
    
	/**
	 * These constants must stay after contextPattern and contexts in the file, because each
	 * constructor uses both during class setup.
	 */
	public static final ContextId SLOT1 = new ContextId("slot1");
	public static final ContextId ODU1   = new ContextId("odu1");
	public static final ContextId SLOT1A = new ContextId("slot1a");
	public static final ContextId SLOT1B = new ContextId("slot1b");
	
	public static final ContextId SLOT2 = new ContextId("slot2");
	static { new ContextId("odu2"); }
	public static final ContextId SLOT3 = new ContextId("slot3");
	static { new ContextId("odu3"); }
	public static final ContextId SLOT4 = new ContextId("slot4");
	static { new ContextId("odu4"); }
	public static final ContextId SLOT5 = new ContextId("slot5");
	static { new ContextId("odu5"); }
	public static final ContextId SLOT6 = new ContextId("slot6");
	static { new ContextId("odu6"); }
	public static final ContextId SLOT7 = new ContextId("slot7");
	static { new ContextId("odu7"); }
	public static final ContextId SLOT8 = new ContextId("slot8");
	static { new ContextId("odu8"); }
	public static final ContextId SLOT9 = new ContextId("slot9");
	static { new ContextId("odu9"); }
	public static final ContextId SLOT10 = new ContextId("slot10");
	static { new ContextId("odu10"); }
	/**
	 * slot11 and slot12 have no odu, so toOdu returns null for them.
	 */
	public static final ContextId SLOT11 = new ContextId("slot11");
	public static final ContextId SLOT12 = new ContextId("slot12");
	public static final ContextId PROT0 = new ContextId("prot0");
	private static ContextId PROT1 = new ContextId("prot1");
	private static ContextId PROT2 = new ContextId("prot2");
	private static ContextId PROT3 = new ContextId("prot3");
	private static ContextId PROT4 = new ContextId("prot4");
	private static ContextId PROT5 = new ContextId("prot5");
	private static ContextId PROT6 = new ContextId("prot6");
	private static ContextId PROT7 = new ContextId("prot7");
	private static ContextId PROT8 = new ContextId("prot8");
	private static ContextId PROT9 = new ContextId("prot9");

	private static ContextId RING0 = new ContextId("ring0");
	private static ContextId RING1 = new ContextId("ring1");
	private static ContextId RING2 = new ContextId("ring2");
	private static ContextId RING3 = new ContextId("ring3");
	private static ContextId RING4 = new ContextId("ring4");
	private static ContextId RING5 = new ContextId("ring5");
	private static ContextId RING6 = new ContextId("ring6");
	private static ContextId RING7 = new ContextId("ring7");
	private static ContextId RING8 = new ContextId("ring8");
	private static ContextId RING9 = new ContextId("ring9");
	public static final ContextId TERMINAL = new ContextId("terminal");
	public static final ContextId IDU = new ContextId("idu");
	/** The pseudo contexts of the local and the remote terminal end, and of the system and management alarm groups. */
	public static final ContextId LOCAL = new ContextId("local");
	public static final ContextId REMOTE = new ContextId("remote");
	public static final ContextId SYSTEM = new ContextId("system");
	public static final ContextId MANAGEMENT = new ContextId("management");
	public static final ContextId INVALID = new ContextId();

	// Alternate forms needed for context compare
	static
	{
		// This array is never used; only the alias entries below change the registry.
		ContextId[] allProtections =
		{
			ContextId.PROT0,
			ContextId.PROT1,
			ContextId.PROT2,
			ContextId.PROT3,
			ContextId.PROT4,
			ContextId.RING0,
			ContextId.RING1,
			ContextId.RING2,
			ContextId.RING3,
			ContextId.RING4,
			ContextId.PROT5,
			ContextId.PROT6,
			ContextId.PROT7,
			ContextId.PROT8,
			ContextId.PROT9,
			ContextId.RING5,
			ContextId.RING6,
			ContextId.RING7,
			ContextId.RING8,
			ContextId.RING9
		};
		// These aliases share an instance with their target, so forName returns the same object
		// for both.
		contexts.put("inu", ContextId.IDU);
		contexts.put("inua" , ContextId.IDU);
		contexts.put("unknown", ContextId.IDU);
		contexts.put("terminala" , ContextId.TERMINAL);
		contexts.put("invalid", ContextId.INVALID);
	}
	
}
