package unnamed;

public final class Side2 extends EnumBase {

    // Side2.class, resolved lazily
    private static Class enumClass;
    public static final Side2 left;
    public static final Side2 right;
    private static final Side2[] $VALUES;

    private Side2(String name, int index) {
        super(name, index);
    }

    static {
        left = new Side2("left", 0);
        right = new Side2("right", 1);
        // The array is cloned, so register receives a copy and $VALUES keeps its own left, right
        // order.
        Side2[] values = (Side2[]) ($VALUES = new Side2[]{left, right}).clone();
        Class componentClass = Side2.enumClass;
        if(componentClass == null) {
            componentClass = new Side2[0].getClass().getComponentType();
            enumClass = componentClass;
        }
        EnumBase.register(values, componentClass);
    }

}
