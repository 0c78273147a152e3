/*
 * Builds the main toolbar from actions looked up by name in the ActionManager. The buttons run in
 * this order: back and forward, then diagnostics if allowed, then refresh, then commit if allowed,
 * then help, with separators between the groups. Each button is made non-focusable through
 * addButton. The addImpl override clears the mnemonic and sets narrow margins for every
 * AbstractButton added by any route.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

import wmt.common.app.SecuritySettings;

public final class MainToolBar extends JToolBar {
    /**
     * Zero top and bottom margin and 2 pixels left and right, which keeps the toolbar buttons
     * compact.
     */
    private static final Insets buttonMargin = new Insets(0, 2, 0, 2);
    
    public MainToolBar(ActionManager am) {
        LocalizedString toolbarLabel = AttributeKeys.toolbarLabel;
        String[] names = new String[0];
        setName(toolbarLabel.format(false, names));
        // A non-floatable toolbar cannot be dragged out of its container.
        setFloatable(false);
        addAction(am.getAction("FileBackPage"));
        addAction(am.getAction("FileForwardPage"));
        addSeparator();
        
        // the diagnostics button is shown only with one of these permissions
        if (SecuritySettings.loadSettings().hasFlag514() == true || 
                SecuritySettings.loadSettings().hasFlag1028() == true || 
                SecuritySettings.loadSettings().hasFlag1() == true) {
            addAction(am.getAction("DiagTerminalSummary"));
            addSeparator();
        }
        
        ActionButton commit;
        commit = new ActionButton(am.getAction("FileRefreshAll"));
        // The component name lets the refresh and commit buttons be found by name.
        commit.setName("ToolbarRefreshButton");
        addButton(commit);

        // The commit button is added only when the security settings are not single-level; its
        // throbbing is capped with setMaxCycles(3).
        if (SecuritySettings.loadSettings().isSingleLevel() == false) {
            ThrobbingButton throbbing = new ThrobbingButton(am.getAction("FileCommitAll"));
            throbbing.setMaxCycles(3);
            throbbing.setName("ToolbarCommitButton");
            addButton(throbbing);
        }
        
        addSeparator();
        addAction(am.getAction("HelpContextSensitive"));
    }
    
    private void addButton(Component button) {
        // Non-focusable buttons do not take keyboard focus away from the current component when
        // clicked.
        button.setFocusable(false);
        add(button);
    }
    
    private void addAction(Action action) {
        addButton(new ActionButton(action));
    }
    
    protected final void addImpl(Component component, Object constraints, int index) {
        // Overriding addImpl catches every add path, so the mnemonic clearing and the margin apply
        // even to buttons not added through addButton.
        super.addImpl(component, constraints, index);
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setMnemonic(0);
            ((AbstractButton) component).setMargin(buttonMargin);
        }
    }
}
