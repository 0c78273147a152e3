/*
 * Event listener with a single onChange callback that receives a GuiStateEvent.
 */
package unnamed;

import java.util.EventListener;

public interface ValueChangeListener extends EventListener {

    public void onChange(GuiStateEvent event);

}
