/*
 * Renders each SchedulerConfig in a list as a panel with its preset name on the left and
 * QueueBarChart graphs on the right, one graph per group from toGroups. A DefaultListCellRenderer
 * is called first so its colors and border, which reflect selection and focus, can be copied onto
 * the new panel. Other values, or a labeler publisher with no module type, render as "...".
 */
package portal.config.ethernet.qos;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import portal.ui.widgets.TimedActionPanel;

import unnamed.PreferenceStore;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.GridBagBuilder;

public final class QueueListRenderer implements ListCellRenderer
{
  private final DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();
  /**
   * Supplies the module type and the preset-name lookup; applyTo binds an editor's list to the
   * same publisher.
   */
  private final PreferenceStore labeler;

  public QueueListRenderer(PreferenceStore labeler)
  {
    this.labeler = labeler;
  }

  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // DefaultListCellRenderer returns itself, so c is configured for this cell and is the same
    // component reused for the "..." fallback.
    JComponent c = (JComponent)defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    if (value instanceof SchedulerConfig)
    {
      SchedulerConfig config = (SchedulerConfig)value;
      List widgetList = config.toGroups();

      // create & populate our graph panel
      JPanel graph = new JPanel(new GridBagLayout());

      if (labeler.getPublisher().hasValue())
      {
        // The label text is the key findKeyForValue returns for this config among
        // SchedulerConfig.presets() for the current module type.
        String key = labeler.findKeyForValue((ModuleType)labeler.getPublisher().getValue(),
                                             config, SchedulerConfig.presets(), SchedulerConfig.DISPLAY_NAME);

        // wrap the graph & description
        JPanel enclosingPanel = new JPanel(new BorderLayout());
        JLabel description = new JLabel(key);

        enclosingPanel.add(TimedActionPanel.wrapWest((Component)description), BorderLayout.WEST);
        enclosingPanel.add(graph, BorderLayout.EAST);
        enclosingPanel.setOpaque(true);

        // copy colors all around
        copyColors(c, description);
        copyColors(c, graph);
        enclosingPanel.setBorder(c.getBorder());
        copyColors(c, enclosingPanel);
        graph.setOpaque(true);
        description.setOpaque(true);

        // add each graph to the panel
        int column = 0;

        // Reverses the group list in place before the charts are laid out.
        Collections.reverse(widgetList);

        for (Iterator i = widgetList.iterator(); i.hasNext();)
        {
          List l = (List)i.next();

          // Example: reversed group sizes 3 and 5 give column 3 with chart argument 5, then column
          // 8 with 0. The running total is also the GridBagBuilder's first argument, so each later
          // chart gets a larger value.
          column += l.size();
          QueueBarChart chart = new QueueBarChart(8 - column, l, false);
          chart.setBackground(c.getBackground());

          // add constraints for each column group
          GridBagBuilder builder =
            new GridBagBuilder(column, 0, (byte)0).setAnchorSouth().setInsets(0, 1, 1, 0);

          graph.add(chart, builder.getConstraints());
        }
        return enclosingPanel;
      }
    }

    // default to string "..."
    return defaultRenderer.getListCellRendererComponent(list, "...", index, isSelected, cellHasFocus);
  }

  private static void copyColors(JComponent src, JComponent dst)
  {
    dst.setBackground(src.getBackground());
    dst.setForeground(src.getForeground());
  }

  public final void applyTo(CellPopupEditor cmpChannelPortLevelScheduler)
  {
    cmpChannelPortLevelScheduler.getList().bind(labeler.getPublisher());
  }
}
