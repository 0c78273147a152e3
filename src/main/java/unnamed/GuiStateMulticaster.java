/*
 * An event multicaster bound to ValueChangeListener and GuiStateEvent. dispatch casts each
 * listener and event and calls onChange.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class GuiStateMulticaster extends TypedEventMulticaster {
  public GuiStateMulticaster() { super(ValueChangeListener.class, GuiStateEvent.class); }

  protected void dispatch(final EventListener listener, final EventObject event) {
    ((ValueChangeListener) listener).onChange((GuiStateEvent) event);
  }
}
