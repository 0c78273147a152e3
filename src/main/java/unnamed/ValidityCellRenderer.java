package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import wmt.common.gui.utilities.ComponentUtils;

/**
 * ListCellRenderer that dispatches list cell rendering to a child renderer. Items flagged by the
 * validator are never shown selected, are rendered disabled and get the validity check result as tooltip.
 */
public final class ValidityCellRenderer implements ListCellRenderer
{
    private final ListCellRenderer delegate;
    private final FilteredComboBox validator;

    public ValidityCellRenderer(FilteredComboBox shortNameChecker, ListCellRenderer delegate)
    {
        this.validator = shortNameChecker;
        this.delegate = delegate;
    }

    /**
     * Flagged items are drawn unselected and disabled, with the validity message as tooltip.
     */
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // A flagged item must never look selected, even under the mouse or keyboard cursor.
        if (validator.hasItem(value))
            isSelected = false;
        // The delegate may reuse one component for every row, so state set below has to be reset
        // per call.
        final Component rendererComponent = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (!this.validator.items.isEmpty())
            ((JComponent) rendererComponent).setToolTipText(null); // clear a tooltip left over from an earlier item
        if (validator.hasItem(value))
        {
            if (rendererComponent instanceof JComponent)
                ((JComponent)rendererComponent).setToolTipText(validator.findItem(value).getValidityCheckResult().describeAll());
            // Disables every descendant so nested labels also render greyed out.
            for (Component component : (List<Component>) ComponentUtils.getDescendants(rendererComponent))
                component.setEnabled(false);
        }
        return rendererComponent;
    }
}
