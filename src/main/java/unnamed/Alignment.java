/*
 * Defines four ordered alignment constants on top of EnumBase: AUTO, LEFT, RIGHT and CENTER, with
 * ordinals 0 to 3. They are registered together with their element class when the class loads.
 */
package unnamed;

final class Alignment extends EnumBase
{
    public static final Alignment AUTO;
    private static Alignment LEFT;
    public static final Alignment RIGHT;
    public static final Alignment CENTER;
    private static Class elementType;
    
    private Alignment(final String s, final int n)
    {
        super(s, n);
    }
    
    static
    {
        AUTO = new Alignment("AUTO", 0);
        Alignment.LEFT = new Alignment("LEFT", 1);
        RIGHT = new Alignment("RIGHT", 2);
        CENTER = new Alignment("CENTER", 3);
        final Alignment[] values = { Alignment.AUTO, Alignment.LEFT, Alignment.RIGHT, Alignment.CENTER };
        final Alignment[] constantDefinitions = values;
        Class elementType;
        // The element class is cached in a static field on first use. The component type of an
        // empty Alignment array is Alignment itself.
        if ((elementType = Alignment.elementType) == null)
        {
            elementType = (Alignment.elementType = new Alignment[0].getClass().getComponentType());
        }
        registerValues(constantDefinitions, elementType);
    }
}
