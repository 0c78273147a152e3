package portal.publishers;

import syviza.definition.ObjectDef;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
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
    /** The handler of each method called so far. */
    private final Map handlers = new HashMap();

    private TableOwner(ColumnTable table, Class type)
    {
        this.table = table;
        this.accessors = (Map) COLUMNS.get(type);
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
                // An accessor bound to a MIB column names that object, also over a plain column of
                // the same name met first.
                if (m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
                    && Attribute.class.isAssignableFrom(m.getReturnType()) && (!result.containsKey(m.getName())
                    || m.isAnnotationPresent(ComponentBinding.class) && !(result.get(m.getName()) instanceof ObjectDef))) {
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
        if (accessor.isAnnotationPresent(ComponentBinding.class)) {
            return accessor.getAnnotation(ComponentBinding.class).value().getMapping();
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
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(name)) {
                return Boolean.valueOf(proxy == arguments[0]);
            }
            if ("hashCode".equals(name)) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return "columns of " + table;
        }
        try {
            return handler(method).call(arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } catch (IllegalStateException e) {
            // A table method's own exception comes wrapped by the handler's dispatch.
            if (e.getCause() instanceof InvocationTargetException) {
                throw e.getCause().getCause();
            }
            throw e;
        }
    }

    /** The handler of a method of the interface, made on its first call. */
    private Listener handler(Method method) throws NoSuchMethodException
    {
        Listener handler = (Listener) handlers.get(method);
        if (handler != null) {
            return handler;
        }
        String name = method.getName();
        boolean noArguments = method.getParameterTypes().length == 0;
        if (noArguments && accessors.containsKey(name)) {
            Attribute column = (Attribute) accessors.get(name);
            handler = method.getReturnType() == ColumnRow.class
                ? (Listener) new FixedResultInvoker(this, new ColumnRow(column, table))
                : new ColumnHandler(column);
        } else if (noArguments && "getColumns".equals(name)) {
            handler = new ColumnsProvider(this);
        } else if (noArguments && "getTable".equals(name)) {
            handler = new TableProvider(this);
        } else {
            Method target = method.getDeclaringClass().isInstance(table) ? method
                : table.getClass().getMethod(name, method.getParameterTypes());
            target.setAccessible(true);
            handler = new MethodInvoker(this, target);
        }
        handlers.put(method, handler);
        return handler;
    }

    /** Gives a column. */
    private static final class ColumnHandler implements Listener
    {
        private final Attribute column;

        ColumnHandler(Attribute column)
        {
            this.column = column;
        }

        public Object call(Object[] args)
        {
            return column;
        }
    }
}
