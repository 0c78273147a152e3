package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Puts the keyboard focus in the filter field when focus is asked for through its property.
 */
final class RequestFocusListener implements PropertyChangeListener
{
    private final SelectionEditorPanel panel;

    RequestFocusListener(SelectionEditorPanel panel)
    {
        this.panel = panel;
    }

    public final void propertyChange(PropertyChangeEvent event)
    {
        panel.textField.requestFocusInWindow();
    }
}
