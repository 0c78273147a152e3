package wmt.common.gui.utilities;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts objects to other forms.
 */
public final class Converters
{
    /** Converts a factory to the map of what its getters give. */
    public static final Converters FACTORY_CONVERTER = new Converters();

    private Converters()
    {
    }

    /**
     * Returns the values of the object's public getters without arguments, by getter name (without
     * the "get" prefix), in name order.
     *
     * @param source        The object to convert.
     * @param includeNulls  Whether getters that give null are kept in the map.
     * @return The map.
     */
    public final Map toMap(Object source, boolean includeNulls)
    {
        Map map = new TreeMap();
        Method[] methods = source.getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            String name = method.getName();
            if (!name.startsWith("get") || name.length() == 3 || method.getParameterTypes().length != 0
                || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class)
                continue;
            try
            {
                Object value = method.invoke(source, new Object[0]);
                if (value != null || includeNulls)
                    map.put(name.substring(3), value);
            }
            catch (Exception e)
            {
                // A getter that fails is left out of the map.
            }
        }
        return map;
    }
}
