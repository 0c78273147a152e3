package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Proxy handler that serves annotation members from a fixed map of values.
 */
public final class AnnotationInvocationHandler implements InvocationHandler, ValueChangeListener2 {
	public static ValueChangeListener2 createAnnotation(Class annotationType, Map attributes) {
		try {
			// The proxy implements ValueChangeListener2 as well as the annotation type, so the
			// cast of the result always holds.
			return (ValueChangeListener2) Proxy.newProxyInstance(
			    AnnotationInvocationHandler.class.getClassLoader(),
			    new Class[] { ValueChangeListener2.class, annotationType },
				new AnnotationInvocationHandler(annotationType, attributes));
		} catch (IllegalArgumentException e) {
			throw new WrappedError("Unexpected exception while trying to create an annotation of type: " + annotationType, e);
		}
	}

	private AnnotationInvocationHandler(Class annotationType, Map attributes) {
		// The map is copied, so later changes to the caller's map do not reach the proxy.
		this.attributes = new HashMap(attributes);
		this.annotationType = annotationType;
	}

	public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
		// Annotation members come from the map; any other method runs on the handler itself.
		if (method.getDeclaringClass().equals(annotationType)) {
			String name = method.getName();

			if (attributes.containsKey(name)) {
				Object value;
				if ((value = attributes.get(name)) == null) {
					return null;
				} else if (value.getClass().isArray()) {
					// arrays are copied so callers cannot change the stored attribute
					value = cloneMethod.invoke(value);
				}
				return value;
			} else { throw new java.lang.annotation.IncompleteAnnotationException(annotationType, name); }
		} else { return method.invoke(this, args); }
	}

	public final boolean equals(Object other) {
		// Equality compares only the annotation type and ignores attribute values, so it can
		// disagree with hashCode.
		if (other instanceof AnnotationInvocationHandler && ((AnnotationInvocationHandler) other).annotationType == annotationType) {
			return true;
		}
		return false;
	}

	public final int hashCode() {
		return toString().hashCode();
	}

	public final String toString() {
		boolean flag = true;
		StringBuffer buf = new StringBuffer();
		buf.append('@').append(annotationType.getName()).append('(');
		for (Iterator iter = attributes.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (flag) {
				flag = false;
			} else { buf.append(", "); }
			buf.append((String) entry.getKey()).append('=');
			Object value;
			// A null attribute value throws here, even though invoke accepts a null value.
			if ((value = entry.getValue()).getClass().isArray()) {
				// The cast assumes an object array; a primitive array would throw
				// ClassCastException.
				buf.append(ArrayUtils.deepToString((Object[]) value));
			} else { buf.append(value); }
		}

		buf.append(')');
		return buf.toString();
	}

	private final Class annotationType;
	private final Map attributes;
	private static final Method cloneMethod;

	static {
		try {
			(cloneMethod = Object.class.getDeclaredMethod("clone")).setAccessible(true);
		} catch (NoSuchMethodException e) { throw new RuntimeException(e.getMessage()); }
	}
}
