/*
 * Declares a listener contract of two no-argument callbacks, start and stop.
 */
package unnamed;


public interface RingStateListener {

    public abstract void start();

    public abstract void stop();
}
