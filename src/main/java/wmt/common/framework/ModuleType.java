package wmt.common.framework;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

/**
 * The kinds of module (card, unit, slot) that a terminal holds, and the ways they are shown.
 * The set is closed: instances are compared by identity.
 */
public final class ModuleType {
    private static final int RAC_FLAG = 1;
    private static final int AUX_FLAG = 2;
    private static final int ETHERNET_FLAG = 4;

    public static final ModuleType NONE = new ModuleType("NONE", 0, 0);
    public static final ModuleType DEFAULT = new ModuleType("DEFAULT", 1, 0);
    public static final ModuleType ROOT = new ModuleType("ROOT", 2, 0);
    public static final ModuleType CHILD = new ModuleType("CHILD", 3, 0);
    public static final ModuleType STANDARD = new ModuleType("STANDARD", 4, 0);
    public static final ModuleType BORDERED = new ModuleType("BORDERED", 5, 0);
    public static final ModuleType HIDDEN = new ModuleType("HIDDEN", 6, 0);
    public static final ModuleType ICON_ONLY = new ModuleType("ICON_ONLY", 7, 0);
    public static final ModuleType EXCLUDED = new ModuleType("EXCLUDED", 8, 0);
    public static final ModuleType DAC = new ModuleType("DAC", 9, 0);
    public static final ModuleType DAC_GE = new ModuleType("DAC_GE", 10, ETHERNET_FLAG);
    public static final ModuleType DAC_GE3 = new ModuleType("DAC_GE3", 11, ETHERNET_FLAG);
    public static final ModuleType DAC_ES = new ModuleType("DAC_ES", 12, 0);
    public static final ModuleType DAC_155XM = new ModuleType("DAC_155XM", 13, 0);
    public static final ModuleType RAC = new ModuleType("RAC", 14, RAC_FLAG);
    public static final ModuleType RAC_SPE = new ModuleType("RAC_SPE", 15, RAC_FLAG);
    public static final ModuleType AUX = new ModuleType("AUX", 16, AUX_FLAG);
    public static final ModuleType AUX_B = new ModuleType("AUX_B", 17, AUX_FLAG);
    public static final ModuleType NCC = new ModuleType("NCC", 18, 0);
    public static final ModuleType NCM = new ModuleType("NCM", 19, 0);
    public static final ModuleType NPC = new ModuleType("NPC", 20, 0);
    public static final ModuleType NSM = new ModuleType("NSM", 21, 0);
    public static final ModuleType FAN = new ModuleType("FAN", 22, 0);
    public static final ModuleType FAN_2U = new ModuleType("FAN_2U", 23, 0);
    public static final ModuleType ODU = new ModuleType("ODU", 24, 0);
    public static final ModuleType IDU = new ModuleType("IDU", 25, 0);
    public static final ModuleType ETH_A = new ModuleType("ETH_A", 26, ETHERNET_FLAG);
    public static final ModuleType ETH_B = new ModuleType("ETH_B", 27, ETHERNET_FLAG);
    public static final ModuleType SUB_UNIT = new ModuleType("SUB_UNIT", 28, 0);
    public static final ModuleType TDM_SPARE = new ModuleType("TDM_SPARE", 29, 0);
    public static final ModuleType TDM_ALT = new ModuleType("TDM_ALT", 30, 0);
    public static final ModuleType SYNC_SOURCE = new ModuleType("SYNC_SOURCE", 31, 0);
    public static final ModuleType CLOCK = new ModuleType("CLOCK", 32, 0);
    public static final ModuleType PROTECTION = new ModuleType("PROTECTION", 33, 0);
    public static final ModuleType BASE_UNIT = new ModuleType("BASE_UNIT", 34, 0);
    public static final ModuleType MAIN_CONTROLLER = new ModuleType("MAIN_CONTROLLER", 35, 0);
    public static final ModuleType AUX_CONTROLLER = new ModuleType("AUX_CONTROLLER", 36, AUX_FLAG);
    public static final ModuleType CONTROL_UNIT = new ModuleType("CONTROL_UNIT", 37, 0);
    public static final ModuleType SLOT = new ModuleType("SLOT", 38, 0);
    public static final ModuleType POWER_SUPPLY = new ModuleType("POWER_SUPPLY", 39, 0);
    public static final ModuleType INPUT_CARD = new ModuleType("INPUT_CARD", 40, 0);
    public static final ModuleType OUTPUT_CARD = new ModuleType("OUTPUT_CARD", 41, 0);
    public static final ModuleType IO_CARD = new ModuleType("IO_CARD", 42, 0);
    public static final ModuleType COMBO_CARD = new ModuleType("COMBO_CARD", 43, 0);
    public static final ModuleType CLOCK_CARD = new ModuleType("CLOCK_CARD", 44, 0);
    public static final ModuleType PROCESSOR_CARD = new ModuleType("PROCESSOR_CARD", 45, 0);
    public static final ModuleType STORAGE_CARD = new ModuleType("STORAGE_CARD", 46, 0);
    public static final ModuleType OPTION_CARD = new ModuleType("OPTION_CARD", 47, 0);
    public static final ModuleType LINK_CARD = new ModuleType("LINK_CARD", 48, 0);
    public static final ModuleType EXTENSION_CARD = new ModuleType("EXTENSION_CARD", 49, 0);
    public static final ModuleType SPARE_CARD = new ModuleType("SPARE_CARD", 50, 0);
    public static final ModuleType TEST_CARD = new ModuleType("TEST_CARD", 51, 0);
    public static final ModuleType VERTICAL_UNIT = new ModuleType("VERTICAL_UNIT", 52, 0);
    public static final ModuleType VERTICAL_MODULE = new ModuleType("VERTICAL_MODULE", 53, 0);
    public static final ModuleType GE_V3 = new ModuleType("GE_V3", 54, ETHERNET_FLAG);
    public static final ModuleType a = new ModuleType("a", 55, 0);
    public static final ModuleType d = new ModuleType("d", 56, 0);
    public static final ModuleType e = new ModuleType("e", 57, 0);
    public static final ModuleType f = new ModuleType("f", 58, 0);
    public static final ModuleType g = new ModuleType("g", 59, 0);
    public static final ModuleType h = new ModuleType("h", 60, 0);
    public static final ModuleType i = new ModuleType("i", 61, 0);
    public static final ModuleType j = new ModuleType("j", 62, 0);
    public static final ModuleType l = new ModuleType("l", 63, 0);
    public static final ModuleType m = new ModuleType("m", 64, 0);
    public static final ModuleType n = new ModuleType("n", 65, 0);
    public static final ModuleType o = new ModuleType("o", 66, 0);
    public static final ModuleType p = new ModuleType("p", 67, 0);
    public static final ModuleType q = new ModuleType("q", 68, 0);
    public static final ModuleType r = new ModuleType("r", 69, 0);
    public static final ModuleType s = new ModuleType("s", 70, 0);
    public static final ModuleType t = new ModuleType("t", 71, 0);
    public static final ModuleType u = new ModuleType("u", 72, 0);
    public static final ModuleType v = new ModuleType("v", 73, 0);
    public static final ModuleType w = new ModuleType("w", 74, 0);
    public static final ModuleType z = new ModuleType("z", 75, 0);
    public static final ModuleType A = new ModuleType("A", 76, 0);
    public static final ModuleType B = new ModuleType("B", 77, 0);
    public static final ModuleType C = new ModuleType("C", 78, 0);
    public static final ModuleType D = new ModuleType("D", 79, 0);
    public static final ModuleType E = new ModuleType("E", 80, 0);

    public static final ModuleType FIXED = new ModuleType("FIXED", 81, 0);
    public static final ModuleType EXPANDABLE = new ModuleType("EXPANDABLE", 82, 0);
    // The circuit kinds ConnectionSizes registers its circuit factories under are the modules
    // themselves, by what each factory sizes (guess): the Ethernet cards (EthernetCircuitOperation
    // reads their port configuration), the channelized card, the radio and the DAC
    // (BothAuxOperator sizes AUX, TDM and Ethernet from the tributary bit rate) and the AUX module
    // (SharedCircuitFactory: the largest AUX allocation). BASIC (CircuitBuilder) sizes from the
    // radio capacity hub's row, which a DAC has not: no fitted module is of that kind.
    public static final ModuleType BASIC = new ModuleType("BASIC", 83, 0);
    public static final ModuleType BASIC_EXTENDED = DAC_ES;
    public static final ModuleType CAPACITY = DAC_GE;
    public static final ModuleType CAPACITY_EXTENDED = DAC_GE3;
    public static final ModuleType CHANNELIZED = DAC_155XM;
    public static final ModuleType GENERIC = new ModuleType("GENERIC", 88, 0);
    public static final ModuleType INDOOR = RAC;
    public static final ModuleType LOCAL = new ModuleType("LOCAL", 90, 0);
    public static final ModuleType SHARED = AUX;
    public static final ModuleType SYSTEM = new ModuleType("SYSTEM", 92, 0);
    public static final ModuleType VIRTUAL = new ModuleType("VIRTUAL", 93, 0);

    private final String name;
    private final int code;
    private final int flags;

    private ModuleType(String name, int code, int flags) {
        this.name = name;
        this.code = code;
        this.flags = flags;
    }

    /** The constant's name, for example "DAC_GE3". */
    public String getName() {
        return name;
    }

    /** A number unique to the type. */
    public int getCode() {
        return code;
    }

    /** The name for display: underscores shown as spaces, for example "DAC GE3". */
    public String getLabel() {
        return name.replace('_', ' ');
    }

    /** Same as {@link #getLabel}. */
    public String getLabelText() {
        return getLabel();
    }

    /** Same as {@link #getLabel}. */
    public String getDisplayName() {
        return getLabel();
    }

    /** The constant's name. */
    public String getShortLabel() {
        return name;
    }

    /** True for every type but NONE. */
    public boolean isDefined() {
        return this != NONE;
    }

    /** True for NONE. */
    public boolean isEmpty() {
        return this == NONE;
    }

    /** True for the types that stand for no module: the tree, display and placeholder types. */
    public boolean isNonPhysical() {
        return this == NONE || this == DEFAULT || this == ROOT || this == CHILD || this == STANDARD
                || this == BORDERED || this == HIDDEN || this == ICON_ONLY || this == EXCLUDED;
    }

    /** True for the fan types. */
    public boolean isFan() {
        return this == FAN || this == FAN_2U;
    }

    /** True for the DAC Ethernet types. */
    public boolean isDacEthernet() {
        return this == DAC_GE || this == DAC_GE3 || this == DAC_ES;
    }

    /** True for the indoor unit and its controller card. */
    public boolean isTerminalOrIdu() {
        return this == IDU || this == NCC;
    }

    /** The type's icon at full size. */
    public Icon getIcon3() {
        return getScaledIcon(1F);
    }

    /** Same as {@link #getIcon3}. */
    public Icon toIcon() {
        return getIcon3();
    }

    /** True for the radio access card types. */
    public boolean isRac() {
        return (flags & RAC_FLAG) != 0;
    }

    /** True for the auxiliary types. */
    public boolean isAuxType() {
        return (flags & AUX_FLAG) != 0;
    }

    /** True for the Ethernet card types. */
    public boolean isEthernetGroup() {
        return (flags & ETHERNET_FLAG) != 0;
    }

    /** True for card type C. */
    public boolean isCardC() {
        return this == C;
    }

    /** True for card type A. */
    public boolean isGroupA() {
        return this == A;
    }

    /** True for card type B. */
    public boolean isGroupB() {
        return this == B;
    }

    /** True for card type C. */
    public boolean isGroupC() {
        return this == C;
    }

    /** True for the card that has a first and a second side (card type C). */
    public boolean hasBothSides() {
        return this == C;
    }

    /** True for the types that have a linked outdoor part: the radio cards and card type C. */
    public boolean hasLinkedComponent() {
        return isRac() || this == C;
    }

    /** True for the card that takes up more than one slot: the card with two sides (card type C). */
    public boolean isMultiSlot() {
        return hasBothSides();
    }

    /** True for the types that hold an outdoor part, reported at its ODU context (as hasLinkedComponent). */
    public boolean isContainer() {
        return hasLinkedComponent();
    }

    /** True for the type of a real fitted module (as isDetectable). */
    public boolean isActive() {
        return isDetectable();
    }

    /** True for the types that are fitted as a protectable pair: the radio cards and the outdoor unit. */
    public boolean isProtected() {
        return isRac() || this == ODU;
    }

    /** True for the types of a real module, whose presence the device reports. */
    public boolean isDetectable() {
        return !isNonPhysical();
    }

    /** True for the types that end circuits: the DAC cards and the radio cards. */
    public boolean isCircuitCapable() {
        return this == DAC || this == DAC_155XM || isDacEthernet() || isRac();
    }

    /** True for the radio access card: a circuit of this size category ends on a radio. */
    public boolean isLarge() {
        return this == RAC;
    }

    /** True for the radio access card with its own processing (RAC SPE). */
    public boolean isExtraLarge() {
        return this == RAC_SPE;
    }

    /** True for the default type, which stands for any module. */
    public boolean isGeneric() {
        return this == DEFAULT;
    }

    /**
     * True for the modules whose circuit ends are named per sub-connectable kind: the radio cards
     * (capacity parts, wayside, DPP port) and the DAC GE (DPP ports).
     */
    public boolean hasModes() {
        return isRac() || this == DAC_GE;
    }

    /** True for the radio cards: a link with a near and a far end stands on them. */
    public boolean isRaised() {
        return isRac();
    }

    /** True for the radio cards, the modules that transmit. */
    public boolean isTransmitting() {
        return isRac();
    }

    /** True for the types that stand for no module, where the user is given a hint to fit one. */
    public boolean hasHint() {
        return isNonPhysical();
    }

    /** The event prefixes of the modules, on both INU and IDU terminals. */
    private static final java.util.List MODULE_EVENTS = EventOID.makeList(new String[] {
            EventOID.RAC_SUFFIX, EventOID.RAC_SPE_SUFFIX, EventOID.DAC_SUFFIX, EventOID.DAC_SMX_SUFFIX,
            EventOID.ES_SUFFIX, EventOID.GE_SUFFIX, EventOID.CE_SUFFIX, EventOID.AUX_SUFFIX,
            EventOID.NSM_SUFFIX, EventOID.NCM_SUFFIX, ".1.2", ".1.6"});

    /** True if the event is one of a module: its id is a module's event prefix or lies below one. */
    public static boolean hasEventId(EventOID oid) {
        String id = oid.getDotString();
        for (int i = 0; i < MODULE_EVENTS.size(); i++) {
            String prefix = ((EventOID) MODULE_EVENTS.get(i)).getDotString();
            if (id.equals(prefix) || id.startsWith(prefix + ".")) {
                return true;
            }
        }
        return false;
    }

    /** The terminal's unit protection (that of its PROT0 pairing) as last read, or null. */
    private static volatile ProtectionType unitProtection;

    /**
     * Takes the terminal's unit protection, read with the protection pairings: while it is an IDU
     * hot standby, the indoor unit's label icon carries the protection mark.
     */
    public static void applyHotStandbyLabels(ProtectionType type) {
        unitProtection = type;
    }

    /** The type's icon: a box with the label, drawn at the given scale (1 is 16 pixels high). */
    public Icon getScaledIcon(float scale) {
        ProtectionType unit = unitProtection;
        return draw(this, scale, this == IDU && unit != null && unit.isUnitProtection());
    }

    /** The type's icon at full size, with a protection mark if asked. */
    public static Icon iconFor(ModuleType type, boolean includeProtection) {
        return draw(type, 1F, includeProtection);
    }

    private static Icon draw(ModuleType type, float scale, boolean protection) {
        int h = Math.max(4, Math.round(16 * scale));
        int w = Math.max(h, Math.round(h * 0.6F * Math.max(1, type.getLabel().length())));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.LIGHT_GRAY);
        g.fillRoundRect(0, 0, w - 1, h - 1, h / 3, h / 3);
        g.setColor(Color.DARK_GRAY);
        g.drawRoundRect(0, 0, w - 1, h - 1, h / 3, h / 3);
        g.setFont(new Font("Dialog", Font.PLAIN, Math.max(3, h * 2 / 3)));
        g.drawString(type.getLabel(), 2, h * 3 / 4);
        if (protection) {
            g.setColor(Color.RED);
            g.fillOval(w - h / 2, 0, h / 2, h / 2);
        }
        g.dispose();
        return new ImageIcon(image);
    }

    /** The component picture of the type; its description is the image's location. */
    public ImageIcon describe() {
        IconLoader icon = isRac() ? ActionIcons.compRacIcon : isCircuitCapable() ? ActionIcons.compDacIcon
            : isAuxType() ? ActionIcons.compAuxIcon : this == NCC ? ActionIcons.compNccIcon : this == NPC ? ActionIcons.compNpcIcon
            : this == NSM ? ActionIcons.compNsmIcon : isFan() ? ActionIcons.compFanIcon : this == ODU ? ActionIcons.compOduIcon
            : this == IDU ? ActionIcons.compIduIcon : ActionIcons.compUnexpectedIcon;
        return icon.getIcon();
    }

    /** Fixed parts of the terminal, present whatever is plugged in (guess). */
    public boolean isIndependent() {
        return isFan() || isTerminalOrIdu() || this == SUB_UNIT;
    }

    /** Plug-in modules, which belong to the slot or odu they sit in (guess). */
    public boolean isContextBound() {
        return isCircuitCapable() || isAuxType() || this == ODU || this == NPC || this == NSM;
    }

    public String toString() {
        return name;
    }
}
