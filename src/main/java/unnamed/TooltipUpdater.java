/*
 * Builds a tooltip from a name and two state checks and applies the same text to every registered
 * Swing component.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

final class TooltipUpdater
{
  private final List components = new ArrayList();
  private final StateCheck activeState;
  private final StateCheck onlineState;
  private final String name;
  
  public TooltipUpdater(String name, StateCheck onlineState, StateCheck activeState)
  {
    this.name = name;
    this.onlineState = onlineState;
    this.activeState = activeState;
  }
  
  /**
   * Four cases: online and active gives the name plus ACTIVE text; online only gives the status
   * prefix, a space, the name and ONLINE_STATUS; active only gives the name plus INACTIVE; neither
   * gives the prefix, a space, the name and " offline.". Example: name "ODU 1", offline and
   * inactive, yields the prefix followed by " ODU 1 offline.".
   */
  public final void updateTooltips()
  {
    TooltipUpdater state = this;
    
    String tooltipString;
    if (state.onlineState.evaluate()) {
      if (state.activeState.evaluate()) {
        tooltipString = new StringBuffer().append(state.name).append(AttributeKeys.ACTIVE.format(false, new String[0])).toString();
      } else {
        tooltipString = new StringBuffer().append(AttributeKeys.STATUS_PREFIX.format(false, new String[0])).append(" ").append(state.name).append(AttributeKeys.ONLINE_STATUS.format(false, new String[0])).toString();
      }
    } else if (state.activeState.evaluate()) {
      tooltipString = new StringBuffer().append(state.name).append(AttributeKeys.INACTIVE.format(false, new String[0])).toString();
    } else {
      tooltipString = new StringBuffer().append(AttributeKeys.STATUS_PREFIX.format(false, new String[0])).append(" ").append(state.name).append(" offline.").toString();
    }
    String text = tooltipString;
    for (JComponent component : (List<JComponent>)state.components)
    {
      component.setToolTipText(text);
    }
  }
  
  /**
   * A component added later gets its text only on the next updateTooltips call.
   */
  public final void addComponent(JComponent component)
  {
    this.components.add(component);
  }
}
