/*
 * Defines three fixed access modes, each pairing a readable flag with a writable flag and carrying
 * ordinals 0, 1 and 2. When the class initialises, a copy of all three constants, in declaration
 * order, is passed to register together with the class's own type.
 */
package unnamed;

final class AccessMode extends EnumBase {
    public static final AccessMode readActiveWriteInactive = new AccessMode("readActiveWriteInactive", 0, true, false);
    public static final AccessMode readActiveWriteActive = new AccessMode("readActiveWriteActive", 1, true, true);
    private static AccessMode readInactiveWriteInactive = new AccessMode("readInactiveWriteInactive", 2, false, false);
    final boolean writable;
    final boolean readable;

    private AccessMode(String s, int i, boolean readable, boolean writable) {
        super(s, i);
        this.readable = readable;
        this.writable = writable;
    }

    private static Class enumClass;

    static {
        AccessMode constants[] = (new AccessMode[] {
            readActiveWriteInactive, readActiveWriteActive, readInactiveWriteInactive
        }).clone();
        Class componentType;
        // enumClass is still null on first use, so the type is taken from an empty array's
        // component type and cached.
        if((componentType = enumClass) == null)
            componentType = enumClass = (new AccessMode[0]).getClass().getComponentType();
        register(constants, componentType);
    }
}
