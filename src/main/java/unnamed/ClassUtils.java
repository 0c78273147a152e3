/*
 * Static helpers for class type checks and short display names. Each of the two type checks looks
 * up its reference class on first use and keeps it in a static field for later calls.
 */
package unnamed;

public final class ClassUtils {
    /**
     * Both caches stay null until the matching check first runs.
     */
    private static Class abstractBaseClass;
    private static Class listenerClass;
	
	private ClassUtils() {
	}
	
	public static boolean isListenerType(Class clazz) {
	    Class type = listenerClass;
	    if ( type == null )
	    {
	        // Gets the ValueChangeListener2 class from the component type of an empty array.
	        type = new ValueChangeListener2[0].getClass().getComponentType();
	        listenerClass = type;
	    }
	    
        return type.isAssignableFrom(clazz);
	}
	
	public static boolean hasBaseSuperclass(Class clazz) {
	    // Only the direct superclass is tested. Object, interfaces, primitives and void have no
	    // superclass, so they give false.
	    Class superclass = clazz.getSuperclass();
	    if (superclass == null)
	    {
	        return false;
	    }
	    
	    Class clss = abstractBaseClass;
	    if ( clss == null )
	    {
	        clss = new AbstractEntity[0].getClass().getComponentType();
	        abstractBaseClass = clss;
	    }
	    
        return clss.isAssignableFrom(superclass);
	}
	
	/**
	 * Example: for a String[][] class it gives "String[][]", because each array level recurses on
	 * the component type and appends "[]".
	 */
	public static String simpleName(Class clazz) {
	    String name;
	    if ( clazz.isArray() )
	    {
	        name = simpleName(clazz.getComponentType());
	        name = new StringBuffer().append(name).append("[]").toString();
	        return name;
	    }
	    
	    name = clazz.getName();
	    // Example: for a name ending Outer$Inner the result is Inner. For Outer$1Local the digits
	    // after '$' are skipped, which gives Local. For Outer$1 the scan reaches the end, which
	    // gives an empty string.
	    int i = name.lastIndexOf('$');
	    if ( i != -1 )
	    {
	        i++;
	        do
	        {
	            if ( i >= name.length() )
	            {
	                break;
	            }
	            if ( !Character.isDigit(name.charAt(i)) )
	            {
	                break;
	            }
	            i++;
	        } while ( true );
	        return name.substring(i);
	    }
	    else
	    {
	        // A name without a package, such as int, has no '.', so substring(0) returns it whole.
	        i = name.lastIndexOf('.');
	        return name.substring(i + 1);
	    }
	}
}
