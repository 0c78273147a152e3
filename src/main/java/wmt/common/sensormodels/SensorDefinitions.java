/*
 * Builds a fixed catalogue of forty ParameterDefinition slots and serves them as a ParameterSet.
 * The static block creates every definition once, when the class is initialised. Each gets its own
 * number from 1 to 40, the same 8, a kind constant, a localised name and description, and two
 * booleans. Each constructor call then adds those shared objects to a per-instance OffsetItemList,
 * which getParameters exposes. getLength reports a fixed 320 that is not computed from that list,
 * and an instance can be passed to SensorSlot.fromDefinitions as one of its ParameterSets.
 */
package wmt.common.sensormodels;

import unnamed.AttributeKeys;

public final class SensorDefinitions implements ParameterSet {

    /**
     * Per-instance list that only the constructor fills; the definitions it holds are the static
     * objects, so two SensorDefinitions instances have separate lists that point at the same forty
     * definitions.
     */
    private final OffsetItemList modelList = new OffsetItemList(0);
    /**
     * The public slots can be read from other classes. The private ones (12, 15, 18 to 20, 25 and
     * 27 to 40) are not final, but this class assigns them only once, in the static block.
     */
    public final static ParameterDefinition sensorSlot01;
    public final static ParameterDefinition sensorSlot02;
    public final static ParameterDefinition sensorSlot03;
    public final static ParameterDefinition sensorSlot04;
    public final static ParameterDefinition sensorSlot05;
    public final static ParameterDefinition sensorSlot06;
    public final static ParameterDefinition sensorSlot07;
    public final static ParameterDefinition sensorSlot08;
    public static final ParameterDefinition sensorSlot09;
    public static final ParameterDefinition sensorSlot10;
    public static final ParameterDefinition sensorSlot11;
    private static ParameterDefinition sensorSlot12;
    public final static ParameterDefinition sensorSlot13;
    public final static ParameterDefinition sensorSlot14;
    private static ParameterDefinition sensorSlot15;
    public final static ParameterDefinition sensorSlot16;
    public final static ParameterDefinition sensorSlot17;
    private static ParameterDefinition sensorSlot18;
    private static ParameterDefinition sensorSlot19;
    private static ParameterDefinition sensorSlot20;
    public final static ParameterDefinition sensorSlot21;
    public final static ParameterDefinition sensorSlot22;
    public static final ParameterDefinition sensorSlot23;
    public static final ParameterDefinition sensorSlot24;
    private static ParameterDefinition sensorSlot25;
    public final static ParameterDefinition sensorSlot26;
    private static ParameterDefinition sensorSlot27;
    private static ParameterDefinition sensorSlot28;
    private static ParameterDefinition sensorSlot29;
    private static ParameterDefinition sensorSlot30;
    private static ParameterDefinition sensorSlot31;
    private static ParameterDefinition sensorSlot32;
    private static ParameterDefinition sensorSlot33;
    private static ParameterDefinition sensorSlot34;
    private static ParameterDefinition sensorSlot35;
    private static ParameterDefinition sensorSlot36;
    private static ParameterDefinition sensorSlot37;
    private static ParameterDefinition sensorSlot38;
    private static ParameterDefinition sensorSlot39;
    private static ParameterDefinition sensorSlot40;

    /**
     * Relies on the static block having run, which Java guarantees before any constructor, so none
     * of the forty fields is null here; slots are added in ascending number, 1 through 40.
     */
    public SensorDefinitions() {
        modelList.add(sensorSlot01);
        modelList.add(sensorSlot02);
        modelList.add(sensorSlot03);
        modelList.add(sensorSlot04);
        modelList.add(sensorSlot05);
        modelList.add(sensorSlot06);
        modelList.add(sensorSlot07);
        modelList.add(sensorSlot08);
        modelList.add(sensorSlot09);
        modelList.add(sensorSlot10);
        modelList.add(sensorSlot11);
        modelList.add(sensorSlot12);
        modelList.add(sensorSlot13);
        modelList.add(sensorSlot14);
        modelList.add(sensorSlot15);
        modelList.add(sensorSlot16);
        modelList.add(sensorSlot17);
        modelList.add(sensorSlot18);
        modelList.add(sensorSlot19);
        modelList.add(sensorSlot20);
        modelList.add(sensorSlot21);
        modelList.add(sensorSlot22);
        modelList.add(sensorSlot23);
        modelList.add(sensorSlot24);
        modelList.add(sensorSlot25);
        modelList.add(sensorSlot26);
        modelList.add(sensorSlot27);
        modelList.add(sensorSlot28);
        modelList.add(sensorSlot29);
        modelList.add(sensorSlot30);
        modelList.add(sensorSlot31);
        modelList.add(sensorSlot32);
        // Slots 33 to 40, the group built from the shared quad-slot keys, go in through one addAll
        // call instead of single add calls, still in the order 33 through 40.
        modelList.addAll(sensorSlot33, sensorSlot34, sensorSlot35, sensorSlot36, sensorSlot37, sensorSlot38, sensorSlot39, sensorSlot40);
    }

    public final ParameterDefinition[] getParameters() {
        return modelList.getItems();
    }

    /**
     * A literal rather than a value derived from the list: 320 equals forty definitions times the
     * 8 that each receives as its second constructor argument. Adding, removing or resizing a slot
     * therefore leaves this number unchanged unless it is edited too.
     */
    public final int getLength() {
        return 320;
    }

    static {
        // Each definition takes, in order: its slot number, the value 8, a kind constant, a name
        // and a description formatted from AttributeKeys with no arguments, false, and a final
        // boolean. Slots 1 to 7 share flagKind and a final true.
        sensorSlot01 = new ParameterDefinition(1, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot01Name.format(false, new String[0]), AttributeKeys.sensorSlot01Description.format(false, new String[0]), false, true);
        sensorSlot02 = new ParameterDefinition(2, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot02Name.format(false, new String[0]), AttributeKeys.sensorSlot02Description.format(false, new String[0]), false, true);
        sensorSlot03 = new ParameterDefinition(3, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot03Name.format(false, new String[0]), AttributeKeys.sensorSlot03Description.format(false, new String[0]), false, true);
        sensorSlot04 = new ParameterDefinition(4, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot04Name.format(false, new String[0]), AttributeKeys.sensorSlot04Description.format(false, new String[0]), false, true);
        sensorSlot05 = new ParameterDefinition(5, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot05Name.format(false, new String[0]), AttributeKeys.sensorSlot05Description.format(false, new String[0]), false, true);
        sensorSlot06 = new ParameterDefinition(6, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot06Name.format(false, new String[0]), AttributeKeys.sensorSlot06Description.format(false, new String[0]), false, true);
        sensorSlot07 = new ParameterDefinition(7, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot07Name.format(false, new String[0]), AttributeKeys.sensorSlot07Description.format(false, new String[0]), false, true);
        // Slot 8 is the first of two valueKind definitions; the other is slot 21, and both end
        // with true.
        sensorSlot08 = new ParameterDefinition(8, 8, ParameterDefinition.valueKind, AttributeKeys.sensorSlot08Name.format(false, new String[0]), AttributeKeys.sensorSlot08Description.format(false, new String[0]), false, true);
        // Slots 9 to 11 use nameKind and are the first to end with false; the same pattern recurs
        // at slots 22 to 24.
        sensorSlot09 = new ParameterDefinition(9, 8, ParameterDefinition.nameKind, AttributeKeys.sensorSlot09Name.format(false, new String[0]), AttributeKeys.sensorSlot09Description.format(false, new String[0]), false, false);
        sensorSlot10 = new ParameterDefinition(10, 8, ParameterDefinition.nameKind, AttributeKeys.sensorSlot10Name.format(false, new String[0]), AttributeKeys.sensorSlot10Description.format(false, new String[0]), false, false);
        sensorSlot11 = new ParameterDefinition(11, 8, ParameterDefinition.nameKind, AttributeKeys.sensorSlot11Name.format(false, new String[0]), AttributeKeys.sensorSlot11Description.format(false, new String[0]), false, false);
        // Slots 12 and 13 return to flagKind but keep the final false, unlike slots 1 to 7.
        sensorSlot12 = new ParameterDefinition(12, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot12Name.format(false, new String[0]), AttributeKeys.sensorSlot12Description.format(false, new String[0]), false, false);
        // Slot 13 appends a single space to both its formatted name and its description through
        // StringBuffer, so both strings are one character longer than the plain formatted key
        // text.
        sensorSlot13 = new ParameterDefinition(13, 8, ParameterDefinition.flagKind, (new StringBuffer()).append(AttributeKeys.sensorSlot13Name.format(false, new String[0])).append(" ").toString(), (new StringBuffer()).append(AttributeKeys.sensorSlot13Description.format(false, new String[0])).append(" ").toString(), false, false);
        // Slots 14 to 18 are flagKind with a final true.
        sensorSlot14 = new ParameterDefinition(14, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot14Name.format(false, new String[0]), AttributeKeys.sensorSlot14Description.format(false, new String[0]), false, true);
        sensorSlot15 = new ParameterDefinition(15, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot15Name.format(false, new String[0]), AttributeKeys.sensorSlot15Description.format(false, new String[0]), false, true);
        sensorSlot16 = new ParameterDefinition(16, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot16Name.format(false, new String[0]), AttributeKeys.sensorSlot16Description.format(false, new String[0]), false, true);
        sensorSlot17 = new ParameterDefinition(17, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot17Name.format(false, new String[0]), AttributeKeys.sensorSlot17Description.format(false, new String[0]), false, true);
        sensorSlot18 = new ParameterDefinition(18, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot18Name.format(false, new String[0]), AttributeKeys.sensorSlot18Description.format(false, new String[0]), false, true);
        // Slot 19 is the only slot from 14 to 21 with a final false, and it pads only its
        // description with a trailing space, not its name.
        sensorSlot19 = new ParameterDefinition(19, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot19Name.format(false, new String[0]), (new StringBuffer()).append(AttributeKeys.sensorSlot19Description.format(false, new String[0])).append(" ").toString(), false, false);
        sensorSlot20 = new ParameterDefinition(20, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot20Name.format(false, new String[0]), AttributeKeys.sensorSlot20Description.format(false, new String[0]), false, true);
        // Slot 21 also pads only its description with a trailing space; slots 13, 19 and 21 are
        // the only ones built with StringBuffer.
        sensorSlot21 = new ParameterDefinition(21, 8, ParameterDefinition.valueKind, AttributeKeys.sensorSlot21Name.format(false, new String[0]), (new StringBuffer()).append(AttributeKeys.sensorSlot21Description.format(false, new String[0])).append(" ").toString(), false, true);
        // Slots 22 to 24 repeat the nameKind pattern of slots 9 to 11, including the final false.
        sensorSlot22 = new ParameterDefinition(22, 8, ParameterDefinition.nameKind, AttributeKeys.sensorSlot22Name.format(false, new String[0]), AttributeKeys.sensorSlot22Description.format(false, new String[0]), false, false);
        sensorSlot23 = new ParameterDefinition(23, 8, ParameterDefinition.nameKind, AttributeKeys.sensorSlot23Name.format(false, new String[0]), AttributeKeys.sensorSlot23Description.format(false, new String[0]), false, false);
        sensorSlot24 = new ParameterDefinition(24, 8, ParameterDefinition.nameKind, AttributeKeys.sensorSlot24Name.format(false, new String[0]), AttributeKeys.sensorSlot24Description.format(false, new String[0]), false, false);
        // Slots 25 to 32 are all flagKind with a final false, which makes them the longest run of
        // that combination.
        sensorSlot25 = new ParameterDefinition(25, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot25Name.format(false, new String[0]), AttributeKeys.sensorSlot25Description.format(false, new String[0]), false, false);
        sensorSlot26 = new ParameterDefinition(26, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot26Name.format(false, new String[0]), AttributeKeys.sensorSlot26Description.format(false, new String[0]), false, false);
        sensorSlot27 = new ParameterDefinition(27, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot27Name.format(false, new String[0]), AttributeKeys.sensorSlot27Description.format(false, new String[0]), false, false);
        sensorSlot28 = new ParameterDefinition(28, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot28Name.format(false, new String[0]), AttributeKeys.sensorSlot28Description.format(false, new String[0]), false, false);
        sensorSlot29 = new ParameterDefinition(29, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot29Name.format(false, new String[0]), AttributeKeys.sensorSlot29Description.format(false, new String[0]), false, false);
        sensorSlot30 = new ParameterDefinition(30, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot30Name.format(false, new String[0]), AttributeKeys.sensorSlot30Description.format(false, new String[0]), false, false);
        sensorSlot31 = new ParameterDefinition(31, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot31Name.format(false, new String[0]), AttributeKeys.sensorSlot31Description.format(false, new String[0]), false, false);
        sensorSlot32 = new ParameterDefinition(32, 8, ParameterDefinition.flagKind, AttributeKeys.sensorSlot32Name.format(false, new String[0]), AttributeKeys.sensorSlot32Description.format(false, new String[0]), false, false);
        // Slots 33 to 40 have no keys of their own. They share quadSlotName and
        // quadSlotDescription and pass one argument, Q0 through Q7, so slot 33 formats with Q0 and
        // slot 40 with Q7. The digit is the slot number minus 33, and all eight slots are flagKind
        // with a final true.
        sensorSlot33 = new ParameterDefinition(33, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q0"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q0"}), false, true);
        sensorSlot34 = new ParameterDefinition(34, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q1"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q1"}), false, true);
        sensorSlot35 = new ParameterDefinition(35, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q2"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q2"}), false, true);
        sensorSlot36 = new ParameterDefinition(36, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q3"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q3"}), false, true);
        sensorSlot37 = new ParameterDefinition(37, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q4"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q4"}), false, true);
        sensorSlot38 = new ParameterDefinition(38, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q5"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q5"}), false, true);
        sensorSlot39 = new ParameterDefinition(39, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q6"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q6"}), false, true);
        sensorSlot40 = new ParameterDefinition(40, 8, ParameterDefinition.flagKind, AttributeKeys.quadSlotName.format(false, new String[]{"Q7"}), AttributeKeys.quadSlotDescription.format(false, new String[]{"Q7"}), false, true);
    }
}
