/*
 * Creates dynamic proxies that implement a given annotation type together with
 * ValueChangeListener2, each backed by a handler that holds its own copy of the attribute map.
 * Calls to the annotation's own members are answered from that map, and annotationType() returns
 * the stored type. Every other call, including equals, hashCode and toString, runs reflectively on
 * the handler. Two such proxies are equal when they have the identical annotation type and their
 * attribute values match element by element, and the hash code is taken from the string form.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnnotationInvocationHandler implements InvocationHandler, ValueChangeListener2 {
	/**
	 * The proxy is defined in this class's loader, so annotationType must be visible from it. The
	 * IllegalArgumentException that Proxy raises for that case, or for a type that is not an
	 * interface, is rethrown as WrappedError.
	 */
	public static ValueChangeListener2 createAnnotation(Class annotationType, Map attributes) {
		try {
			return (ValueChangeListener2) Proxy.newProxyInstance(
			    AnnotationInvocationHandler.class.getClassLoader(),
			    new Class[] { ValueChangeListener2.class, annotationType },
				new AnnotationInvocationHandler(annotationType, attributes));
		} catch (IllegalArgumentException e) {
			throw new WrappedError("Unexpected exception while trying to create an annotation of type: " + annotationType, e);
		}
	}

	private AnnotationInvocationHandler(Class annotationType, Map attributes) {
		// Only the map is copied, so later changes to the caller's map do not reach the
		// annotation; the keys and values themselves are shared.
		this.attributes = new HashMap(attributes);
		this.annotationType = annotationType;
	}

	public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
		// Annotation members come from the map; annotationType() returns the type; any other
		// method runs on the handler itself.
		if (method.getDeclaringClass().equals(annotationType)) {
			String name = method.getName();

			// A name absent from the map raises IncompleteAnnotationException, while a name mapped
			// to null returns null.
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
		} else if (method.getName().equals("annotationType") && method.getParameterTypes().length == 0) {
			return annotationType;
		} else { return method.invoke(this, args); }
	}

	public final boolean equals(Object other) {
		// Equality compares the annotation type and the attribute values, arrays by content.
		if (other != null && Proxy.isProxyClass(other.getClass())) {
			// Unwrapping lets another proxy be compared through its handler; a proxy with any
			// other kind of handler then fails the instanceof test.
			other = Proxy.getInvocationHandler(other);
		}
		if (other instanceof AnnotationInvocationHandler && ((AnnotationInvocationHandler) other).annotationType == annotationType
				&& sameAttributes(((AnnotationInvocationHandler) other).attributes)) {
			return true;
		}
		return false;
	}

	private boolean sameAttributes(Map other) {
		if (!attributes.keySet().equals(other.keySet())) {
			return false;
		}
		for (Iterator iter = attributes.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			// Wrapping each value in a one-element array lets deepEquals handle nulls, primitive
			// arrays and nested arrays alike, so two separate int arrays {1, 2} compare equal.
			if (!Arrays.deepEquals(new Object[] { attributes.get(key) }, new Object[] { other.get(key) })) {
				return false;
			}
		}
		return true;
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
			if ((value = entry.getValue()).getClass().isArray()) {
				// Object arrays use ArrayUtils; primitive arrays are formatted by Arrays.
				if (value instanceof Object[]) {
					buf.append(ArrayUtils.deepToString((Object[]) value));
				} else {
					String text = Arrays.deepToString(new Object[] { value });
					// Wrapping a primitive array gives text such as [[1, 2]]; cutting the first
					// and last characters leaves [1, 2].
					buf.append(text.substring(1, text.length() - 1));
				}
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
