/*
 * Contract for an observer that takes a change listener, can be closed and reports readiness.
 */
package wmt.common.framework;

public abstract interface ProtectionObserver
{
  public abstract void setHandler(ComponentChangeListener listener);
  
  public abstract void close();
  
  public abstract boolean isReady();
}
