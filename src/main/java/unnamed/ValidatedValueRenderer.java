package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import wmt.common.framework.Category;
import wmt.common.framework.SortedChangeSet;

/**
 * Renders the choices of a list ({@link ChoiceItem}s) with an icon for the category of their most
 * important problem (the default icon when there is none) and the problems as tool tip.
 */
public final class ValidatedValueRenderer extends JLabel implements ListCellRenderer
{
    private final Map icons = new HashMap();
    private Icon defaultIcon;

    public ValidatedValueRenderer()
    {
        setOpaque(true);
    }

    public void setDefaultIcon(Icon icon)
    {
        defaultIcon = icon;
    }

    /** Sets the icon shown for choices whose first problem has the category. */
    public void installIcon(Category category, Icon icon)
    {
        icons.put(category, icon);
    }

    public void setCategoryIcon(Category category, Icon icon)
    {
        installIcon(category, icon);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
    {
        final SortedChangeSet problems = problemsOf(value);
        final Icon icon = problems == null ? null : (Icon) icons.get(problems.first().getLocation());
        setIcon(icon != null ? icon : defaultIcon);
        setText(value == null ? "" : value.toString());
        setToolTipText(problems == null ? null : problems.describeAll());
        setBackground(selected ? list.getSelectionBackground() : list.getBackground());
        setForeground(selected ? list.getSelectionForeground() : list.getForeground());
        setFont(list.getFont());
        setEnabled(list.isEnabled());
        return this;
    }

    /** Gives a component (a combo box) the problems of its selected choice as tool tip. */
    public static void setToolTip(JComponent component, Object selected)
    {
        final SortedChangeSet problems = problemsOf(selected);
        component.setToolTipText(problems == null ? null : problems.describeAll());
    }

    /** @return The problems of a choice, or null when it has none. */
    private static SortedChangeSet problemsOf(Object value)
    {
        if (value instanceof ChoiceItem) {
            final SortedChangeSet problems = ((ChoiceItem) value).getProblems();
            if (problems != null && !problems.isEmpty()) {
                return problems;
            }
        }
        return null;
    }
}
