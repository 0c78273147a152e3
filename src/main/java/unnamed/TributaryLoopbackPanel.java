/*
 * A widget that builds a tributary loopback panel for one index. A loopback panel and two AIS
 * monitor panels are driven by an offset publisher over the first series, and a status panel by
 * one over the second, all stacked in one GridBag column. Each buildPanel call replaces both
 * offset publishers. getComponent returns null, so the panel is available only from buildPanel.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class TributaryLoopbackPanel implements portal.ui.widgets.Widget {
   private final Scope scope;
   private final SeriesPair series;
   private portal.publishers.OffsetPublisher loopbackUp;
   private portal.publishers.OffsetPublisher loopbackDown;

   public TributaryLoopbackPanel(Scope scope) {
      new wmt.common.components.LegendPanel(wmt.common.components.LegendPanel.defaultStyle);
      // A batched scope is reduced to its first part, and every panel built here sees only that
      // part.
      this.scope = scope.isBatched() ? scope.getFirstPart() : scope;
      this.series = new SeriesPair(this.scope, true);
   }

   public final JPanel buildPanel(int index, SortMode[] sortModes) {
      JPanel panel = new JPanel(new GridBagLayout());
      // The loopback panel and both monitors share this publisher over the first series at the
      // given index.
      this.loopbackUp = new portal.publishers.OffsetPublisher(this.series.getFirstSeries(), index);
      LoopbackPanel loopbackPanel = new LoopbackPanel(this, this.scope, this.loopbackUp, sortModes);
      // Rows alternate between a label and its control: labels have a 6-pixel top inset (12 for
      // this first one), and controls have 3 on top and 6 below.
      panel.add(new JLabel("Tributary Loopbacks:"), new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
      panel.add(loopbackPanel.getComponent(), new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 12, 6, 12), 0, 0));
      panel.add(new JLabel(AttributeKeys.FIRST_MONITOR_LABEL.format(false, new String[0])), new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 0, 12), 0, 0));
      // The two monitors differ only in the ObjectDefinitions member passed to them.
      AisMonitorPanel firstMonitor = new AisMonitorPanel(this, this.scope, this.loopbackUp, syviza.definition.ObjectDefinitions.s);
      panel.add(firstMonitor.getComponent(), new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 12, 6, 12), 0, 0));
      panel.add(new JLabel(AttributeKeys.SECOND_MONITOR_LABEL.format(false, new String[0])), new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 0, 12), 0, 0));
      AisMonitorPanel secondMonitor = new AisMonitorPanel(this, this.scope, this.loopbackUp, syviza.definition.ObjectDefinitions.t);
      panel.add(secondMonitor.getComponent(), new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 12, 6, 12), 0, 0));
      // Uses the second series at the same index, and feeds only the status panel.
      this.loopbackDown = new portal.publishers.OffsetPublisher(this.series.getSecondSeries(), index);
      StatusPanel statusPanel = new StatusPanel(this.loopbackDown);
      // This row spans two grid columns, while every row above uses a single one.
      panel.add(statusPanel.getComponent(), new GridBagConstraints(0, 6, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 12, 0, 12), 0, 0));
      panel.setBorder(new RoundedBorder(3));
      return panel;
   }

   public final JComponent getComponent() {
      return null;
   }
}
