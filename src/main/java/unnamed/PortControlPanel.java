/*
 * Assembles a port view from two RslBerPanel instances over the same RowWindow, a labelled
 * ScrollButtonPanel and a TabbedView, tied together by a FieldBinder. The constructor takes a
 * chart panel from each RslBerPanel as the binder's two timelines and makes the binder the
 * ViewModePanel's detail. getPanel lays out the binder's secondary field above the view, and reset
 * delegates to the binder.
 */
package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JComponent;

public final class PortControlPanel {
   private final FieldBinder controller;
   private final ScrollButtonPanel textField;
   private final ViewModePanel view = new ViewModePanel();

   public PortControlPanel(RowWindow source, boolean flag) {
      // The two panels differ only in their PublisherBuilder flags and ExecutionPolicy.
      RslBerPanel tablePanel = new RslBerPanel(source, new PublisherBuilder(false, true, true, ExecutionPolicy.h), flag);
      RslBerPanel chartPanel = new RslBerPanel(source, new PublisherBuilder(true, true, false, ExecutionPolicy.d), flag);
      StringBuffer buffer = new StringBuffer();
      this.textField = new ScrollButtonPanel(buffer.append(AttributeKeys.TEXT_FIELD_LABEL.format(false, new String[0])).append(":").toString());
      this.textField.setFormatter(new ZipExtractor(new PeriodStartCalendar(), source, new DurationRateCalculator()));
      // The text field's formatter and the tabbed view each get their own ZipExtractor, built the
      // same way.
      ZipExtractor extractor = new ZipExtractor(new PeriodStartCalendar(), source, new DurationRateCalculator());
      TabbedView tabbedView = new TabbedView(extractor);
      tabbedView.addPanel(AttributeKeys.TABLE_TAB_TITLE.format(false, new String[0]), new FormPanelBuilder(tablePanel.getTableView()));
      tabbedView.addPanel(AttributeKeys.ITEM_LIST_TAB_TITLE.format(false, new String[0]), new ItemListPanel(source));
      // The first timeline comes from tablePanel's chart panel; its table view goes into the table
      // tab instead.
      ViewComponent firstTimeline = tablePanel.getChartPanel();
      ViewComponent secondTimeline = chartPanel.getChartPanel();
      this.controller = new FieldBinder(firstTimeline, secondTimeline, tabbedView, this.textField);
      this.view.setDetail(this.controller);
   }

   public final JComponent getPanel() {
      ToggleablePanel panel;
      (panel = new ToggleablePanel(new GridBagLayout())).add(this.controller.getSecondaryField(), (new wmt.common.gui.utilities.GridBagBuilder(0, 0, (byte)0)).setSpan(2, 1).fillHorizontal().getConstraints());
      // The view sits at row 2, spanning two columns with a 6-pixel top inset, and stretches
      // horizontally.
      panel.add(this.view.getComponent(), (new wmt.common.gui.utilities.GridBagBuilder(0, 2, (byte)0)).setSpan(2, 1).fillHorizontalExpand().setInsets(6, 0, 0, 0).getConstraints());
      return panel;
   }

   public final void reset() {
      this.controller.reset();
   }
}
