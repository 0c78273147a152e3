/*
 * Callback notified with a ProtectionObserver as its source.
 */
package wmt.common.framework;

public interface ComponentChangeListener
{
   void onChange(ProtectionObserver source);
}
