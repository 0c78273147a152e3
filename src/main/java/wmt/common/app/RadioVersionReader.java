/*
 * Wraps RadioVersionReaderInternal so that it can be used as a Runnable and a
 * CommandLineArgumentAcceptor. The target's class name is built from this package's name, so both
 * classes must stay in the same package.
 */
package wmt.common.app;

import wmt.radiodist.app.PluginLoader;

/**
 * Loads RadioVersionReaderInternal by name and forwards all calls to that instance.
 */
public class RadioVersionReader implements Runnable, CommandLineArgumentAcceptor {
    
    private static PluginLoader loader = new PluginLoader((RadioVersionReader.class.getPackage().getName()) + ".RadioVersionReaderInternal");
    
    /**
     * Each proxy creates its own target at construction, while all proxies share the one static
     * loader.
     */
    private Object instance = loader.newInstance();
    
    public void run() {
        loader.runObject(instance);
    }
    
    public void addCommandLineArgument(String key, String value) {
        loader.addArgument(instance, key, value);
    }
    
    /**
     * Another proxy is unwrapped first, so two proxies compare by their targets. A proxy also
     * equals its bare target whenever the target's equals agrees.
     */
    public boolean equals(Object param) {
        if (param instanceof RadioVersionReader) {
            param = ((RadioVersionReader) param).instance;
        }
        return instance.equals(param);
    }
    
    public int hashCode() {
        return instance.hashCode();
    }
    
    public String toString() {
        return instance.toString();
    }
    
}
