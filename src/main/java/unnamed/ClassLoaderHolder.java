package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The annotation information of one class, read through that class's own loader: the default
 * values of an annotation type, and the annotations of the class's methods.
 */
final class ClassLoaderHolder {
    private static final Map holders = new WeakHashMap();

    final Class ownerClass;
    private Map defaults;

    private ClassLoaderHolder(Class ownerClass) {
        this.ownerClass = ownerClass;
    }

    /** The holder of the class, made once per class. */
    static synchronized ClassLoaderHolder forClass(Class type) {
        ClassLoaderHolder holder = (ClassLoaderHolder) holders.get(type);
        if (holder == null) {
            holder = new ClassLoaderHolder(type);
            holders.put(type, holder);
        }
        return holder;
    }

    /** The holder of an annotation type. */
    static ClassLoaderHolder typeInfo(Class annotationType) {
        return forClass(annotationType);
    }

    /** The default values of the holder's annotation type, by member name. */
    static Map access$1300(ClassLoaderHolder holder) {
        return holder.getDefaults();
    }

    private synchronized Map getDefaults() {
        if (defaults == null) {
            Map map = new HashMap();
            Method[] methods = ownerClass.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Object value = methods[i].getDefaultValue();
                if (value != null) {
                    map.put(methods[i].getName(), value);
                }
            }
            defaults = Collections.unmodifiableMap(map);
        }
        return defaults;
    }

    /**
     * The annotation of the given type on the method of this class with the given name, parameter
     * and return types; null when there is no such method or it has no such annotation.
     */
    ValueChangeListener2 findMethod(String name, Class[] parameterTypes, Class returnType, Class annotationType) {
        Method method;
        try {
            method = ownerClass.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
        if (method.getReturnType() != returnType) {
            return null;
        }
        Annotation annotation = method.getAnnotation(annotationType);
        if (annotation == null) {
            return null;
        }
        Map values = new HashMap(access$1300(typeInfo(annotationType)));
        Method[] members = annotationType.getDeclaredMethods();
        for (int i = 0; i < members.length; i++) {
            try {
                members[i].setAccessible(true);
                values.put(members[i].getName(), members[i].invoke(annotation));
            } catch (Exception e) {
                throw new WrappedError("Unable to read annotation member: " + members[i].getName(), e);
            }
        }
        return AnnotationInvocationHandler.createAnnotation(annotationType, values);
    }
}
