/*
 * Builds one Swing menu item per action key, all sharing a single CommandActionListener, and sends
 * the selected action to a component through the ActionManager singleton.
 */
package unnamed;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import wmt.common.framework.ProtectableComponent;

public final class ActionMenu implements ComponentMenuItemFactory {
    private final String[] items;
    private String selected;

    /**
     * The array is stored as given and must hold at least one key, since items[0] becomes the
     * selected action.
     */
    public ActionMenu(Scope scope, String[] menuActions, boolean showDialog) {
        this.items = menuActions;
        this.selected = items[0];
        ServiceBinder.createPrimary(scope);
    }

    public final JComponent[] createComponents (ProtectableComponent component) {
        final CommandActionListener listener = new CommandActionListener(this, component);

        List out = new ArrayList();
        for (int i=0; i<items.length; ++i) {
            String key = items[i];
            
            JMenuItem b = new JMenuItem();
            b.setText(ActionManager.getInstance().getMenuAction(key).getName());
            b.setActionCommand(key);
            b.addActionListener(listener);
            // Compared by reference: only the entry that is the same String object as selected
            // keeps its default font, and every other item is set to a plain font.
            if (key != selected)
                b.setFont(b.getFont().deriveFont(Font.PLAIN));
            
            out.add(b);
        }

        return (JComponent[]) out.toArray(new JComponent[out.size()]);
    }

    public final void register (ProtectableComponent component) {
        ActionManager.getInstance().dispatchAction(selected, component, this);
    }
}
