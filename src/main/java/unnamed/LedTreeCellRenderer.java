package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import wmt.common.gui.utilities.IconLoader;

/**
 * Shows an indicator to the left of node labels.  
 * The appearance of the indicator depends on the state
 * (active, inactive, unavailable) of the object
 * associated with the node.
 * @see AlarmDisplayable
 */
public class LedTreeCellRenderer extends DefaultTreeCellRenderer
{
    /**
     * When false, every alarm shows the unavailable icon, whatever its own state.
     */
    protected final boolean raised;
    protected Icon unavailableIcon = null;
    protected Icon activeIcon = null;
    protected Icon inactiveIcon = null;
   
    public LedTreeCellRenderer(boolean raised)
    {
        super();
        this.raised = raised;
    }
    
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean isLeaf,
            int row,
            boolean focused)
    {
        // The superclass sets the default text, icon and colours first; the alarm branch below
        // overrides them.
        super.getTreeCellRendererComponent(
                tree,
                value,
                selected,
                expanded,
                isLeaf,
                row,
                focused);
        
        // the value will either be a special object that
        // both models and displays the status, or it
        // will be a DefaultMutableTreeNode that contains
        // the special object
        if(value instanceof DefaultMutableTreeNode)
            value = ((DefaultMutableTreeNode)value).getUserObject();
        
        // Other values keep the default look set by the superclass.
        if(value instanceof AlarmDisplayable)
        {
            AlarmDisplayable displayable = (AlarmDisplayable)value;
            loadIcons();
            setText(displayable.getName());
            
            if(raised == false)
            {
                setIcon(unavailableIcon);
                setToolTipText(AttributeKeys.alarmUnavailable.translate(false));
            }
            else if(displayable.isRaised())
            {
                setIcon(activeIcon);
                setToolTipText(AttributeKeys.alarmActive.translate(false));
            }
            else
            {
                setIcon(inactiveIcon);
                setToolTipText(AttributeKeys.alarmInactive.translate(false));
            }
        }    
        
        return this;
    }
    
    /**
     * Loads all three icons again if any one of them is missing, so a failed load is retried on
     * the next cell that is painted.
     */
    protected void loadIcons()
    {
        if(activeIcon == null
             || inactiveIcon == null
             || unavailableIcon == null)
        {
            unavailableIcon = new IconLoader("led_unavailable.gif").loadIcon(this, false);
            activeIcon = new IconLoader("led_active.gif").loadIcon(this, false);
            inactiveIcon = new IconLoader("led_inactive.gif").loadIcon(this, false);
        }
    }
}
