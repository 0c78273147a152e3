/*
 * Swing action that stores its command key, name, short name, description and mnemonic as action
 * properties, and keeps one int per ConnectionState. When triggered, it asks the security settings
 * whether they have the flag stored for the current level. Only if so does it pass a copy of the
 * event, carrying its own command key, to the ActionListenerDispatcher. Further setters add an
 * icon, an accelerator and throb properties.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import wmt.common.app.SecuritySettings;

public class MenuAction
  extends AbstractAction
  implements IndexedAction
{
  /**
   * Computed once from AttributeKeys at class load and used as the property key in setThrobbing.
   */
  public static final String NAME_KEY = AttributeKeys.menuActionKey.format(false, new String[0]);
  private ActionListenerDispatcher properties = new ActionListenerDispatcher();
  private final Map keyMap = new HashMap();
  
  public MenuAction(ActionListenerDispatcher props, String commandKey, String name, String shortName, String description, int mnemonicKey, int accelKey)
  {
    // The accelerator code is reused for all three per-state values, so every ConnectionState maps
    // to the same number.
    this(props, commandKey, name, shortName, description, mnemonicKey, accelKey, accelKey, accelKey);
  }
  
  public MenuAction(ActionListenerDispatcher props, String commandKey, String name, String shortName, String description, int mnemonicKey, int defaultMnemonic, int alternateMnemonic, int extendedMnemonic)
  {
    keyMap.put(ConnectionState.DEFAULT, CheckBoxSlotSelectorWidget.boxInteger(defaultMnemonic));
    keyMap.put(ConnectionState.ALTERNATE, CheckBoxSlotSelectorWidget.boxInteger(alternateMnemonic));
    keyMap.put(ConnectionState.EXTENDED, CheckBoxSlotSelectorWidget.boxInteger(extendedMnemonic));
    // These checks run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert props != null;
    assert commandKey != null;
    properties = props;
    
    putValue("ActionCommandKey", commandKey);
    
    String str1 = name;
    MenuAction menu = this;
    
    menu.putValue("Name", str1);
    
    String str2 = shortName;
    MenuAction menu2 = this;
    
    menu2.putValue("ShortName", str2);
    
    // Runs after Name is set because a null description falls back to the Name value.
    setShortDescription(description);
    
    int key = mnemonicKey;
    MenuAction menu3 = this;
    // A negative mnemonicKey leaves MnemonicKey unset.
    if (key >= 0) {
      menu3.putValue("MnemonicKey", new Integer(key));
    }
  }
  
  public final String getCommandKey()
  {
    return (String)getValue("ActionCommandKey");
  }
  
  public final String getName()
  {
    return getValue("Name").toString();
  }
  
  public final void setSmallIcon(Icon value)
  {
    putValue("SmallIcon", value);
  }
  
  public final void setAccelerator(int code, int mask)
  {
    putValue("AcceleratorKey", KeyStroke.getKeyStroke(code, mask, false));
  }
  
  public final void setShortDescription(String newDescription)
  {
    if (newDescription != null)
    {
      putValue("ShortDescription", newDescription);
    }
    else
    {
      putValue("ShortDescription", getValue("Name"));
    }
  }
  
  public final void setThrobbing(boolean newValue)
  {
    putValue(NAME_KEY, new Boolean(newValue));
  }
  
  public final void setThrob(boolean throb, Color c)
  {
    putValue("ThrobColor", c);
    putValue("Throbbing", new Boolean(throb));
  }
  
  public void actionPerformed(ActionEvent event)
  {
    // The event is dispatched only when the settings have the flag mapped to their level;
    // otherwise it is dropped.
    if (SecuritySettings.loadSettings().hasFlag(getMnemonic(SecuritySettings.loadSettings().getLevelInfo()))) {
      properties.dispatch(copyEvent(event));
    }
  }
  
  protected ActionEvent copyEvent(ActionEvent e)
  {
    // Source, id and modifiers are kept, but the command becomes this action's command key.
    return new ActionEvent(e.getSource(), e.getID(), getValue("ActionCommandKey").toString(), e.getModifiers());
  }
  
  public final int getMnemonic(ConnectionState status)
  {
    // Only DEFAULT, ALTERNATE and EXTENDED are mapped; any other state gets null, and unboxing it
    // throws NullPointerException.
    return ((Integer)keyMap.get(status)).intValue();
  }
}
