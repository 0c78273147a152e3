/*
 * Wraps another list cell renderer and marks values that a rule rejects; the rule is a mutable
 * holder of a publisher, and rejected values are drawn in the error colour inside a fresh panel.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import portal.publishers.Publisher;

import unnamed.MutableValue;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class FilteredCellRenderer
  implements ListCellRenderer
{
  private final ListCellRenderer delegate;
  private final MutableValue rule;

  public FilteredCellRenderer(ListCellRenderer r, MutableValue q)
  {
    this.delegate = r;
    this.rule = q;
  }

  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    Color selectionForeground = list.getSelectionForeground();
    Color foreground = list.getForeground();

    try
    {
      // No rule accepts every value; a rule with a value accepts only members of its list; a rule
      // without a value accepts everything while its state has no messages.
      boolean isApplicable = (this.rule.getValue() == null) ? true
          : ((Publisher)this.rule.getValue()).hasValue() ? ((List)((Publisher)this.rule.getValue()).getValue()).contains(value)
          : !((Publisher)this.rule.getValue()).getState().hasMessages();

      if (!isApplicable)
      {
        // The list's colours are switched so a delegate that takes its colours from the list draws
        // in the error colour; the finally block restores the saved ones for later cells.
        list.setSelectionForeground(PortalLookAndFeel.getColor("Error"));
        list.setForeground(PortalLookAndFeel.getColor("Error"));

        Component component = this.delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        JPanel gagGuard = new JPanel(new BorderLayout());

        gagGuard.add(component);

        return gagGuard;
      }

      return this.delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
    finally
    {
      list.setSelectionForeground(selectionForeground);
      list.setForeground(foreground);
    }
  }
}
