/*
 * Enumerates four resource kinds, port, channel, cpu and unknown, with ordinals 0 to 3, in the
 * EnumBase style. A static block registers the values under the ResourceKind class object, which
 * is cached in componentClass.
 */
package unnamed;

public final class ResourceKind extends EnumBase {
    public static final ResourceKind port = new ResourceKind("port", 0);
    public static final ResourceKind channel = new ResourceKind("channel", 1);
    public static final ResourceKind cpu = new ResourceKind("cpu", 2);
    public static final ResourceKind unknown = new ResourceKind("unknown", 3);
	private static Class componentClass;

    private ResourceKind(String s, int i) {
        super(s, i);
    }

    static {
        ResourceKind[] values = new ResourceKind[] {
            port, channel, cpu, unknown
        };
        Class class1 = componentClass;
        if (class1 == null) {
            // The component type of a ResourceKind array is ResourceKind.class itself.
            class1 = new ResourceKind[0].getClass().getComponentType();
            componentClass = class1;
        }
        registerValues(values, class1);
    }
}
