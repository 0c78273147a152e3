package unnamed;

public final class SplitSide extends EnumBase {

    // SplitSide.class, resolved lazily
    private static Class enumClass;
    public static final SplitSide left;
    public static final SplitSide right;
    private static final SplitSide[] $VALUES;

    private SplitSide(String name, int index) {
        super(name, index);
    }

    static {
        left = new SplitSide("left", 0);
        right = new SplitSide("right", 1);
        // The array is cloned, so register receives a copy and $VALUES keeps its own left, right
        // order.
        SplitSide[] values = ($VALUES = new SplitSide[]{left, right}).clone();
        Class componentClass = SplitSide.enumClass;
        if(componentClass == null) {
            componentClass = new SplitSide[0].getClass().getComponentType();
            enumClass = componentClass;
        }
        EnumBase.register(values, componentClass);
    }

}
