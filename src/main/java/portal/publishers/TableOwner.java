package portal.publishers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Offers a table through an interface of typed column accessors ({@link TableColumns}): each
 * accessor without parameters that returns a column type names one column (instance() the
 * instance column); an accessor returning a {@link ColumnRow} gives that column of the bound
 * table. Every other method of the interface goes to the table.
 */
public final class TableOwner implements InvocationHandler
{
    /** The columns of each interface, by accessor, made once per interface. */
    private static final ClassValue COLUMNS = new ClassValue() {
        protected Object computeValue(Class type) {
            return accessors(type);
        }
    };

    final ColumnTable table;
    private final Map accessors;
    private final Map handlers = new LinkedHashMap();

    private TableOwner(ColumnTable table, Class type)
    {
        this.table = table;
        this.accessors = (Map) COLUMNS.get(type);
        handlers.put("getColumns", new ColumnsProvider(this));
        handlers.put("getTable", new TableProvider(this));
    }

    /** @return The columns that the interface's accessors name, in declaration order. */
    public static Attribute[] columnsFor(Class type)
    {
        Map columns = (Map) COLUMNS.get(type);
        return (Attribute[]) columns.values().toArray(new Attribute[columns.size()]);
    }

    /** @return The table offered through the interface. */
    public static TableColumns bind(ColumnTable table, Class type)
    {
        return (TableColumns) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
            new TableOwner(table, type));
    }

    /** The column accessors of an interface and its own super-interfaces, with their columns. */
    private static Map accessors(Class type)
    {
        Map result = new LinkedHashMap();
        List types = new ArrayList();
        types.add(type);
        for (int t = 0; t < types.size(); t++) {
            Class c = (Class) types.get(t);
            if (c.getName().startsWith("portal.publishers.")) {
                continue;
            }
            Method[] methods = c.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                if (m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
                    && Attribute.class.isAssignableFrom(m.getReturnType()) && !result.containsKey(m.getName())) {
                    result.put(m.getName(), column(m));
                }
            }
            Class[] supers = c.getInterfaces();
            for (int i = 0; i < supers.length; i++) {
                types.add(supers[i]);
            }
        }
        return result;
    }

    private static Attribute column(Method accessor)
    {
        Class type = accessor.getReturnType();
        if ("instance".equals(accessor.getName())) {
            return ColumnTable.INSTANCE_COLUMN;
        }
        if (type == ColumnRow.class || type.isInterface()) {
            return new Column(accessor.getName(), true);
        }
        try {
            return (Attribute) type.getConstructor(new Class[] {String.class, boolean.class})
                .newInstance(new Object[] {accessor.getName(), Boolean.TRUE});
        } catch (Exception e) {
            throw new IllegalStateException("no column for " + accessor, e);
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        String name = method.getName();
        Object[] arguments = args == null ? new Object[0] : args;
        if (arguments.length == 0 && accessors.containsKey(name)) {
            Attribute column = (Attribute) accessors.get(name);
            return method.getReturnType() == ColumnRow.class ? new ColumnRow(column, table) : column;
        }
        if (arguments.length == 0 && handlers.containsKey(name) && method.getReturnType() != void.class) {
            return ((Listener) handlers.get(name)).call(arguments);
        }
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(name)) {
                return Boolean.valueOf(proxy == arguments[0]);
            }
            if ("hashCode".equals(name)) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return "columns of " + table;
        }
        Method target = method.getDeclaringClass().isInstance(table) ? method
            : table.getClass().getMethod(name, method.getParameterTypes());
        try {
            target.setAccessible(true);
            return target.invoke(table, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
