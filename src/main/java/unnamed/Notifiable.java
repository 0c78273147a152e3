package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * Told when something it watches changes, or when work it stands for is due.
 * <p>
 * Implementors write one public no-argument method under the name that suits them (update, run,
 * call, invoke, execute, onChange, refresh...), and callers call it under any of these names:
 * each name here reaches the method the implementor wrote, through {@link Implementation}.
 */
public interface Notifiable
{
    /** The names callers and implementors use for the one method. */
    Implementation METHOD = new Implementation(void.class, new Class[0], new String[] {
        "update", "run", "call", "invoke", "execute", "onChange", "refresh", "fire", "onUpdate",
        "onTrigger", "onRefresh", "notifyChanged", "fireModelChanged", "updateVisibility"});

    default void update() { METHOD.invoke(this); }

    default void run() { METHOD.invoke(this); }

    default void call() { METHOD.invoke(this); }

    default void invoke() { METHOD.invoke(this); }

    default void execute() { METHOD.invoke(this); }

    default void onChange() { METHOD.invoke(this); }

    default void refresh() { METHOD.invoke(this); }

    default void fire() { METHOD.invoke(this); }

    default void onUpdate() { METHOD.invoke(this); }

    default void notifyChanged() { METHOD.invoke(this); }

    default void fireModelChanged() { METHOD.invoke(this); }

    default void updateVisibility() { METHOD.invoke(this); }

    /**
     * The one method that a class wrote for a single-method interface whose callers know that method
     * under several names. The method is found once per class, from its return and parameter types:
     * the first class up from the object's own class (below the JDK classes) that declares such a
     * method of a known name gives it, else (unless strict) the first that declares one of any name;
     * of several there, a public one of the first known name wins.
     */
    final class Implementation
    {
        private final Class returnType;
        private final Class[] parameters;
        private final List names;
        private final Class base;
        private final boolean strict;
        private final ClassValue methods = new ClassValue() {
            protected Object computeValue(Class type) {
                return find(type);
            }
        };

        /**
         * @param returnType    The return type; void, a primitive, or a reference type that the
         *                      method's return type must be assignable to.
         * @param parameters    The parameter types; the method's may be their supertypes.
         * @param names         The known names, in order of preference.
         */
        public Implementation(Class returnType, Class[] parameters, String[] names)
        {
            this(returnType, parameters, names, null);
        }

        /**
         * @param base          For a method of a base class: the search stops below it.
         */
        public Implementation(Class returnType, Class[] parameters, String[] names, Class base)
        {
            this(returnType, parameters, names, base, false);
        }

        /**
         * @param strict        Whether only a method of one of the known names counts; else any
         *                      method of the right types does, the known names first.
         */
        public Implementation(Class returnType, Class[] parameters, String[] names, Class base, boolean strict)
        {
            this.returnType = returnType;
            this.parameters = parameters;
            this.names = Arrays.asList(names);
            this.base = base;
            this.strict = strict;
        }

        /**
         * @return The name under which the target's class wrote the method, or null if it wrote none.
         */
        public String nameIn(Object target)
        {
            Method method = (Method) methods.get(target.getClass());
            return method == null ? null : method.getName();
        }

        /**
         * Calls the method on the target; exceptions it throws pass through unchanged.
         *
         * @throws UnsupportedOperationException    If the target's class wrote no such method.
         */
        public Object invoke(Object target, Object... arguments)
        {
            Method method = (Method) methods.get(target.getClass());
            if (method == null) {
                throw new UnsupportedOperationException(target.getClass().getName() + " has no method "
                    + returnType.getName() + names.get(0) + Arrays.asList(parameters));
            }
            try {
                return method.invoke(target, arguments);
            }
            catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
            catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private Method find(Class type)
        {
            Method method = find(type, true);
            return method != null || strict ? method : find(type, false);
        }

        /**
         * @param known         Whether only methods of the known names count.
         */
        private Method find(Class type, boolean known)
        {
            for (Class c = type; c != null && c != base && !c.getName().startsWith("java"); c = c.getSuperclass()) {
                Method best = null;
                Method[] declared = c.getDeclaredMethods();
                for (int i = 0; i < declared.length; i++) {
                    Method m = declared[i];
                    if (matches(m) && (!known || names.contains(m.getName())) && (best == null || rank(m) < rank(best))) {
                        best = m;
                    }
                }
                if (best != null) {
                    best.setAccessible(true);
                    return best;
                }
            }
            return null;
        }

        /** Public methods first, then by the order of the known names, unknown names last. */
        private int rank(Method m)
        {
            int name = names.indexOf(m.getName());
            return (Modifier.isPublic(m.getModifiers()) ? 0 : 1000) + (name < 0 ? 999 : name);
        }

        private boolean matches(Method m)
        {
            Class[] types = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers()) || m.isSynthetic() || m.isBridge()
                || types.length != parameters.length || (strict && !names.contains(m.getName()))) {
                return false;
            }
            for (int i = 0; i < types.length; i++) {
                if (!types[i].isAssignableFrom(parameters[i])) {
                    return false;
                }
            }
            Class r = m.getReturnType();
            if (returnType.isPrimitive() || r.isPrimitive()) {
                return r == returnType;
            }
            return returnType.isAssignableFrom(r);
        }
    }
}
