/*
 * Static argument checks and small comparison helpers. The requireNonNull overloads pack their
 * arguments into an array and delegate to requireNoNullElements, which reports the 1-based
 * position of the first null. The range, instance and condition checks throw
 * IllegalArgumentException. A static initialiser reads the class's assertion status, which decides
 * whether requireInstance asserts on a null type.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class Preconditions
{
    private static Class componentClass;
    private static boolean assertionsDisabled;

    public static void requireNonNull(Object first)
    {
        Object values[] = new Object[1];
        values[0] = first;
        // The array built here is never null, so passing true does not let a null argument
        // through.
        requireNoNullElements(values, true);
    }

    public static void requireNonNull(Object first, Object second)
    {
        Object values[] = new Object[2];
        values[0] = first;
        values[1] = second;
        requireNoNullElements(values, true);
    }

    public static void requireNonNull(Object first, Object second, Object third)
    {
        Object values[] = new Object[3];
        values[0] = first;
        values[1] = second;
        values[2] = third;
        requireNoNullElements(values, true);
    }

    public static void requireNonNull(Object first, Object second, Object third, Object fourth)
    {
        Object values[] = new Object[4];
        values[0] = first;
        values[1] = second;
        values[2] = third;
        values[3] = fourth;
        requireNoNullElements(values, true);
    }

    public static void requireNonNull(Object values[])
    {
        // Unlike the fixed-arity overloads, this one quietly accepts a null array itself, because
        // true is passed.
        requireNoNullElements(values, true);
    }

    public static void requireNoNullElements(Object values[], boolean allowNullArray)
    {
        // When allowNullArray is true, a null array returns quietly; otherwise it throws. Example:
        // (a, null, c) fails with "Parameter number [2] is null", and only the first null found is
        // reported.
        if (values == null)
            if (allowNullArray)
                return;
            else
                throw new NullPointerException("Object array is null!");
        for (int index = 0;index<values.length;index++)
            if (values[index] == null)
                throw new NullPointerException((new StringBuffer()).append("Parameter number [").append(index + 1).append("] is null. Verbotten!").toString());

    }

    public static void requireInstance(Class type, Object object)
    {
        // The message, including the localised text, is built on every call, before the check.
        // With assertions enabled a null type raises AssertionError; with them disabled it reaches
        // isInstance and throws NullPointerException. A null object fails isInstance and gives
        // IllegalArgumentException.
        StringBuffer message = (new StringBuffer()).append("Object").append(object);
        LocalizedString notInstance = AttributeKeys.NOT_INSTANCE_OF;
        String formatArgs[] = new String[0];
        String text = message.append(notInstance.format(false, formatArgs)).append(" ").append(type).toString();
        if (!(assertionsDisabled) && type == null)
            throw new AssertionError();
        if (!(type.isInstance(object)))
            throw new IllegalArgumentException(text);
        else
            return;
    }

    // the second argument is not used; the value is checked against [0, Integer.MAX_VALUE]
    public static void requireInRange(int value, int unusedBound)
    {
        requireInRange(value, 0, Integer.MAX_VALUE);
    }

    public static void requireInRange(int value, int minimum, int maximum)
    {
        // Both bounds are inclusive; for example, value 5 with bounds 0 and 4 throws "5 must be in
        // range [0,4]".
        if (value < minimum || value > maximum)
            throw new IllegalArgumentException((new StringBuffer()).append("").append(value).append(" must be in range [").append(minimum).append(",").append(maximum).append("]").toString());
        else
            return;
    }

    public static void checkArgument(boolean condition, String message)
    {
        if (!condition)
            throw new IllegalArgumentException(message);
        else
            return;
    }

    public static boolean equalsNullSafe(Object first, Object second)
    {
        // Two nulls are equal; otherwise the check falls to the first argument's equals, which
        // also handles a null second argument.
        if (first == null)
        {
            if (second == null)
                return true;
            else
                return false;
        } else
        {
            return first.equals(second);
        }
    }

    public static boolean haveSameElements(Object first[], Object second[])
    {
        // Compares as sets, so order and duplicates are ignored: [a, a, b] matches [b, a]. A null
        // array fails inside Arrays.asList.
        return (new HashSet(Arrays.asList(first))).equals(new HashSet(Arrays.asList(second)));
    }

    public static boolean xor(boolean first, boolean second)
    {
        // True exactly when the two arguments differ.
        if (second)
        {
            if (!first)
                return true;
            else
                return false;
        } else
        {
            return first;
        }
    }

    public static boolean sameClass(Object first, Object second)
    {
        // Two nulls match and a single null does not; otherwise the runtime classes must be equal,
        // so a subclass instance never matches its superclass.
        if (first == null && second == null)
            return true;
        if (first == null || second == null)
        {
            return false;
        } else
        {
            Class firstClass = first.getClass();
            return firstClass.equals(second.getClass());
        }
    }

    public Preconditions()
    {
    }

    static 
    {
        Class type = componentClass;
        if (type == null)
        {
            // The component type of a Preconditions array is Preconditions itself, so this reads
            // the class's own desired assertion status once, at load.
            type = (new Preconditions[0]).getClass().getComponentType();
            componentClass = type;
        }
        assertionsDisabled = !type.desiredAssertionStatus();
    }
}
