package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Value semantics read from an object's fields: equality, hash, text and the field values,
 * taken from every non-static field of the object's class and its superclasses.
 */
public final class ReflectionHelper
{
    private ReflectionHelper() {}

    /** The non-static fields of the class and its superclasses, made accessible. */
    private static List fields(Class type)
    {
        List result = new ArrayList();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();
            for (int i = 0; i < declared.length; i++) {
                if (!Modifier.isStatic(declared[i].getModifiers()) && !declared[i].isSynthetic()) {
                    declared[i].setAccessible(true);
                    result.add(declared[i]);
                }
            }
        }
        return result;
    }

    private static Object read(Field field, Object object)
    {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** The values of the object's fields, in declaration order from its own class upwards. */
    public static Object[] fieldValues(Object object)
    {
        List fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read((Field) fields.get(i), object);
        }
        return values;
    }

    /** True when the other object is of the same class and all field values are equal (arrays by content). */
    public static boolean equalsDeep(Object object, Object other)
    {
        if (object == other) {
            return true;
        }
        if (object == null || other == null || object.getClass() != other.getClass()) {
            return false;
        }
        return Arrays.deepEquals(fieldValues(object), fieldValues(other));
    }

    /** A hash of the class and the field values (arrays by content), matching {@link #equalsDeep}. */
    public static int hashCode(Object object)
    {
        return object == null ? 0 : 31 * object.getClass().getName().hashCode() + Arrays.deepHashCode(fieldValues(object));
    }

    /** The class's short name followed by the fields as name=value. */
    public static String toString(Object object)
    {
        StringBuffer text = new StringBuffer(object.getClass().getName().substring(object.getClass().getName().lastIndexOf('.') + 1)).append('[');
        List fields = fields(object.getClass());
        for (int i = 0; i < fields.size(); i++) {
            Field field = (Field) fields.get(i);
            Object value = read(field, object);
            if (i > 0) {
                text.append(',');
            }
            text.append(field.getName()).append('=');
            text.append(value != null && value.getClass().isArray() ? arrayText(value) : String.valueOf(value));
        }
        return text.append(']').toString();
    }

    private static String arrayText(Object array)
    {
        Object[] boxed = new Object[Array.getLength(array)];
        for (int i = 0; i < boxed.length; i++) {
            boxed[i] = Array.get(array, i);
        }
        return Arrays.deepToString(boxed);
    }

    /**
     * Checks the values gathered for an operation: the collection must be present.
     * @return the same values
     */
    public static Collection validate(Collection values)
    {
        if (values == null) {
            throw new IllegalArgumentException("no values");
        }
        return values;
    }
}
