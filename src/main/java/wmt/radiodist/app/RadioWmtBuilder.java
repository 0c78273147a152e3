/*
 * Forwards construction, the entry point, argument passing and running to a PluginLoader named for
 * this package plus ".RadioWmtBuilderInternal". The static block sets the shared loader when the
 * class initializes, so it exists before main or any constructor runs. Each wrapper holds one
 * object from the loader and routes calls on it through the loader.
 */
package wmt.radiodist.app;

import java.lang.reflect.InvocationTargetException;

import wmt.common.app.CommandLineArgumentAcceptor;

public class RadioWmtBuilder implements Runnable, CommandLineArgumentAcceptor {
    private static PluginLoader launcher;
    private Object instance;
 
    public RadioWmtBuilder() {
        super();
        instance = launcher.newInstance();
    }
	
      public static void main(final String[] args) throws IllegalAccessException,
                                                          NoSuchMethodException,
                                                          InvocationTargetException {
        launcher.invokeMain(args);
	  }
       
    
    public void addCommandLineArgument(final String propName, 
            final String argValue) {
        launcher.addArgument(instance, propName, argValue);
    }
    
    public boolean equals(final Object obj) {
        if (obj instanceof RadioWmtBuilder) {
            // Two wrappers compare their held objects; any other argument goes unchanged to the
            // held object's equals.
            return instance.equals(((RadioWmtBuilder) obj).instance);
        }
        return instance.equals(obj);
    }
    
    public int hashCode() {
        // Uses the held object's hash so it agrees with equals.
        return instance.hashCode();
    }
    
    /*
     * @see java.lang.Runnable#run()
     */
    public void run() {
        launcher.runObject(instance);
    }
    
    static {
        final StringBuffer buf = new StringBuffer();
        final Class clazz = RadioWmtBuilder.class;
        buf.append(clazz.getPackage().getName());
        buf.append(".RadioWmtBuilderInternal");
        launcher = new PluginLoader(buf.toString());
        }
	}
