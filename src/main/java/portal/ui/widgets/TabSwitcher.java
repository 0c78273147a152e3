/*
 * Shows Section pages either alone or in a tabbed pane, depending on how many are visible.
 * bindPages attaches each page's condition publisher to a ComponentBinder with a TabRefreshAction,
 * and refreshTabs recomputes visiblePages and rebuilds the panel; pages added after bindPages are
 * not attached.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import portal.publishers.Dependency;

public final class TabSwitcher
  implements Widget
{
  final JPanel panel = new JPanel(new BorderLayout());
  final JTabbedPane tabs = new JTabbedPane();

  final List pages = new ArrayList();
  final ComponentBinder binder = new ComponentBinder();
  final List visiblePages = new ArrayList();

  public final JComponent getComponent()
  {
    return this.panel;
  }

  // Rebuilds the panel from the pages whose condition holds; a page without a
  // condition value stays shown only if it was shown before.
  static void refreshTabs(TabSwitcher switcher)
  {
    switcher.panel.removeAll();

    // The previous list is copied before clearing because pages without a condition value are
    // judged against it.
    List previous = new ArrayList(switcher.visiblePages);
    switcher.visiblePages.clear();

    for (Section page : (List<Section>)switcher.pages)
    {
      if (page.source.hasValue() ? ((Boolean)page.source.getValue()).booleanValue() : previous.contains(page))
        switcher.visiblePages.add(page);
    }

    // With no visible page the panel stays empty and is not revalidated.
    if (!switcher.visiblePages.isEmpty())
    {
      // One page goes straight into the panel with no tab strip.
      if (switcher.visiblePages.size() == 1)
      {
        switcher.tabs.removeAll();
        switcher.panel.add(((Section)switcher.visiblePages.get(0)).panel, "Center");
      }
      else
      {
        // The selected page survives the rebuild; e.g. with A, B, C shown, B selected and C
        // hidden, the tabs become A and B with B still selected.
        Component selected = switcher.tabs.getSelectedComponent();
        switcher.tabs.removeAll();

        for (Section page : (List<Section>)switcher.visiblePages)
        {
          switcher.tabs.addTab(page.getTitle(), page.panel);

          if (selected == page.panel)
            switcher.tabs.setSelectedComponent(selected);
        }
        switcher.panel.add(switcher.tabs, "Center");
      }
      switcher.panel.revalidate();
      switcher.panel.repaint();
    }
  }

  static void bindPages(TabSwitcher switcher)
  {
    List conditions = new ArrayList();

    for (Section page : (List<Section>)switcher.pages)
      conditions.add(page.source);

    switcher.binder.attach((Dependency[])conditions.toArray(new Dependency[0]), switcher.panel, new TabRefreshAction(switcher));
  }
}
