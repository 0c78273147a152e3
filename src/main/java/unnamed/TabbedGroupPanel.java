package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A group of panels shown as tabs; the panel of the chosen tab is laid out again when the choice
 * changes.
 */
final class TabbedGroupPanel extends JPanel
{
    private final JTabbedPane tabs = new JTabbedPane();

    TabbedGroupPanel()
    {
        super(new BorderLayout());
        tabs.addChangeListener(new StateChangeAdapter(this));
        add(tabs, BorderLayout.CENTER);
    }

    final void addTab(String title, JComponent panel)
    {
        tabs.addTab(title, panel);
    }

    final void onStateChanged()
    {
        Component selected = tabs.getSelectedComponent();
        if (selected != null)
        {
            selected.revalidate();
            selected.repaint();
        }
    }
}
