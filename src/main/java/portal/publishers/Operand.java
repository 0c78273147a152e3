package portal.publishers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import unnamed.Notifiable;

/**
 * A dependency whose value can be bound or not, with a diagnostic state and listeners that are
 * told when it changes.
 * <p>
 * Implementors write these methods under the names below (isBound or isReady, getState or
 * getDiagnostics, addListener or addChangeListener...); a call under the name used here reaches
 * the method the implementor wrote, through {@link Names}. isReadOnly also reaches a written
 * isEditable or isWritable, negated.
 */
public interface Operand extends Dependency {

    /** Returns true once the operand holds a valid value. */
    default boolean isBound() {
        return ((Boolean) Names.BOUND.invoke(this)).booleanValue();
    }

    /** Same as {@link #isBound}. */
    default boolean hasValue() {
        return isBound();
    }

    /** Same as {@link #isBound}. */
    default boolean isPresent() {
        return isBound();
    }

    /** Same as {@link #isBound}. */
    default boolean isLoaded() {
        return isBound();
    }

    /** Same as {@link #isBound}. */
    default boolean isGood() {
        return isBound();
    }

    /** Same as {@link #isBound}. */
    default boolean isAvailable() {
        return isBound();
    }

    /** Returns true if the value cannot be written; true also when the implementor says nothing about writing. */
    default boolean isReadOnly() {
        if (Names.READ_ONLY.isWritten(this)) {
            return ((Boolean) Names.READ_ONLY.invoke(this)).booleanValue();
        }
        if (Names.EDITABLE.isWritten(this)) {
            return !((Boolean) Names.EDITABLE.invoke(this)).booleanValue();
        }
        // An operand that says nothing about writing cannot be written.
        return true;
    }

    /** Same as {@link #isReadOnly}. */
    default boolean isComplete() {
        return isReadOnly();
    }

    /** Returns the diagnostic state of the value; empty when the implementor keeps none. */
    default Diagnostics getState() {
        // An operand that keeps no diagnostics has none to report.
        return Names.STATE.isWritten(this) ? (Diagnostics) Names.STATE.invoke(this) : Diagnostics.EMPTY;
    }

    /** Adds a listener that is called when the value or state changes. */
    default void addListener(Notifiable listener) {
        Names.ADD.invoke(this, listener);
    }

    /** Removes a listener added with {@link #addListener}. */
    default void removeListener(Notifiable listener) {
        Names.REMOVE.invoke(this, listener);
    }

    /** Returns true while at least one listener is registered. */
    default boolean hasListeners() {
        return ((Boolean) Names.LISTENED.invoke(this)).booleanValue();
    }

    /** Same as {@link #hasListeners}. */
    default boolean isStale() {
        return hasListeners();
    }

    /**
     * One operand method under the names that implementors give it. The method is looked up
     * once per class, among the public methods of the class and its superclasses, by name and
     * parameter types; only the listed names count.
     */
    final class Names {
        static final Names BOUND = new Names(new String[] {"isBound", "isReady", "isValid", "hasValue", "isGood", "isSet", "isAvailable", "isLoaded", "isAllValid"});
        static final Names READ_ONLY = new Names(new String[] {"isReadOnly", "isConstant", "isAsync", "isBusy", "isDisabled", "isComplete"});
        static final Names EDITABLE = new Names(new String[] {"isEditable", "isWritable"});
        static final Names STATE = new Names(new String[] {"getState", "getDiagnostics", "getStatus", "getChangeHandle"});
        static final Names ADD = new Names(new String[] {"addListener", "addChangeListener", "addCallback", "subscribe"}, Notifiable.class);
        static final Names REMOVE = new Names(new String[] {"removeListener", "removeChangeListener", "removeCallback", "unsubscribe"}, Notifiable.class);
        static final Names LISTENED = new Names(new String[] {"hasListeners", "isListening", "hasChangeEvents", "isPending", "isDirty", "hasPending", "hasChanged", "isActive", "isStale", "isModified"});

        private final String[] names;
        private final Class[] parameters;
        private final ClassValue methods = new ClassValue() {
            protected Object computeValue(Class type) {
                return find(type);
            }
        };

        Names(String[] names, Class... parameters) {
            this.names = names;
            this.parameters = parameters;
        }

        private Method find(Class type) {
            for (int i = 0; i < names.length; i++) {
                for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    try {
                        Method m = c.getDeclaredMethod(names[i], parameters);
                        if (!Modifier.isStatic(m.getModifiers()) && !m.getDeclaringClass().isInterface()) {
                            m.setAccessible(true);
                            return m;
                        }
                    } catch (NoSuchMethodException e) {
                        // try the superclass
                    }
                }
            }
            return null;
        }

        /** True if the target's class wrote the method under one of the names. */
        boolean isWritten(Object target) {
            return methods.get(target.getClass()) != null;
        }

        /**
         * Calls the method on the target; exceptions it throws pass through unchanged.
         *
         * @throws UnsupportedOperationException if the target's class wrote no such method
         */
        Object invoke(Object target, Object... arguments) {
            Method m = (Method) methods.get(target.getClass());
            if (m == null) {
                throw new UnsupportedOperationException(target.getClass().getName() + " has no " + names[0]);
            }
            try {
                return m.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
