/*
 * Adds enabling and showing a message, given with an int, to SettingsStore and EventHandler.
 */
package unnamed;

import wmt.common.framework.EventHandler;

public interface StatusListener extends SettingsStore, EventHandler {
    public void setEnabled(boolean bool);
    
    public void showMessage(int i, String string);
}
