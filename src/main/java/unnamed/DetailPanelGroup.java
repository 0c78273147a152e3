/*
 * Builds, for each item, a summary chart, an editable chart, a tabbed info panel and a button
 * panel, and registers them together in a selectable item list. The constructor reads dataInfos
 * and channelSettings by the same index, so channelSettings must be at least as long as dataInfos.
 * createContentPanel lays out the caller's content, the summary pane and the item list.
 * showSnapshot swaps the chosen item's components into the shared top, bottom and summary panels.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.ui.widgets.ComponentBinder;
import wmt.common.gui.utilities.GridBagBuilder;

/**
 * Panel group containing chart, item properties and controller panels.
 */
public final class DetailPanelGroup {

  /** Default item style. */
  private final static CalendarProvider defaultStyle = new PeriodStartCalendar();

  /**
   * Shows the detail of the item passed to showSnapshot.
   */
  final ViewModePanel summaryPane;

  /**
   * Filled by showSnapshot; emptied and refilled on every call.
   */
  final JPanel topPanel, bottomPanel;

  private ToggleablePanel headerPanel = new ToggleablePanel(new BorderLayout());

  SelectableItemPanel itemList = new SelectableItemPanel();

  /**
   * Creates the panels displaying information concerning each item.
   * @param dataInfos data infos.
   * @param channelSettings settings of each item.
   */
  public DetailPanelGroup(final RowWindow[] dataInfos, final EntryPair[] channelSettings) {

    summaryPane = new ViewModePanel();
    topPanel = new JPanel(new BorderLayout());
    bottomPanel = new JPanel(new BorderLayout());

    // channelSettings is indexed with the same i, so a shorter channelSettings array throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < dataInfos.length; i++) {
      final RowWindow dataInfo = dataInfos[i];
      final EntryPair entry = channelSettings[i];

      // summary chart
      final PortalComponentFactory factory1 = new PortalComponentFactory(defaultStyle);
      // ChannelSettings.create is called once per panel instead of sharing one result among the
      // panels.
      final ChannelSettings channel1 = ChannelSettings.create(entry);
      final TrafficPanel rowSettings1 = new TrafficPanel(
          dataInfo, channel1, factory1,
        new PublisherBuilder(false, true, true, ExecutionPolicy.DISPLAY));
      final ViewComponent chart = rowSettings1.getChart();

      final PortalComponentFactory factory2 = new PortalComponentFactory(defaultStyle);
      final ChannelSettings channel = ChannelSettings.create(entry);
      // This second panel uses the EDIT policy, and its channel state is bound to headerPanel
      // through BooleanSettingUpdater.
      final TrafficPanel rowSettings2 = new TrafficPanel(
        dataInfo, channel, factory2,
        new PublisherBuilder(true, true, false, ExecutionPolicy.EDIT));
      new ComponentBinder().bind(channel.getState(), headerPanel,
        new BooleanSettingUpdater(this, channel, rowSettings2));

      final ViewComponent chart2 = rowSettings2.getChart();

      // The builder of this third panel feeds the form tab below.
      final TrafficPanel rowSettings = new TrafficPanel(dataInfo, ChannelSettings.create(entry),
        new PortalComponentFactory(defaultStyle),  new PublisherBuilder(false, false, true, ExecutionPolicy.DISPLAY));

      final TabbedView infoPanel = new TabbedView(createController(dataInfo));
      infoPanel.addPanel(AttributeKeys.FORM_TAB.format(false, new String[0]),
          new FormPanelBuilder(rowSettings.getBuilder()));
      infoPanel.addPanel(AttributeKeys.ITEMS_TAB.format(false, new String[0]),
          new ItemListPanel(dataInfo));

      final ScrollButtonPanel buttonPanel = new ScrollButtonPanel(
        new StringBuffer().append(AttributeKeys.BUTTON_PANEL_LABEL.format(false, new String[0])).append(":").toString());
      // createController is called again, so the button panel and the info panel each get their
      // own controller.
      buttonPanel.setFormatter(createController(dataInfo));

      itemList.addItem(new FieldBinder(
        chart, chart2, infoPanel, buttonPanel), ChannelSettings.create(entry));
    }
    // Added once, after every item is in the list.
    itemList.addEntry(new ProtectionUpdater(this));
  }

  /**
   * Creates the controller of the specified item.
   */
  private static ZipExtractor createController(final RowWindow dataInfo) {

    return new ZipExtractor(defaultStyle, dataInfo, new DurationRateCalculator());
  }

  /**
   * Lays the caller's content, the summary pane and the item list into one grid-bag panel, with a
   * right inset of 6 beside the content and the item list.
   */
  public JComponent createContentPanel(final JComponent content) {

    final ToggleablePanel result = new ToggleablePanel(new GridBagLayout());
    result.add(content,
        new GridBagBuilder(0, 0, (byte) 0).insets(0, 0, 0,
            6).fillBoth().build());
    result.add(summaryPane.getComponent(), new GridBagBuilder(1, 0,
        (byte) 0).span(1, 2).insets(1, 0, 0, 0).fillVertical().build());
    result.add(itemList.getComponent(), new GridBagBuilder(0, 1,
        (byte) 0).insets(0, 0, 0, 6).fillHorizontal().build());

    return result;
  }

  public void refresh() {

    itemList.refresh();
  }

  /**
   * Replaces the contents of the top and bottom panels with the components of the given item.
   */
  static void showSnapshot(final DetailPanelGroup group, final FieldBinder detail) {

    group.topPanel.removeAll();
    group.topPanel.add(detail.getListener().getComponent(), BorderLayout.NORTH);
    group.topPanel.add(detail.getPrimaryField(), BorderLayout.CENTER);
    // After removeAll and add, validate and repaint make Swing lay out and redraw the new
    // children.
    group.topPanel.validate();
    group.topPanel.repaint();

    group.bottomPanel.removeAll();
    group.bottomPanel.add(detail.getOwner().getHeader().getComponent(), BorderLayout.NORTH);
    group.bottomPanel.add(detail.getOwner().getComponent(), BorderLayout.CENTER);
    group.bottomPanel.validate();
    group.bottomPanel.repaint();

    group.summaryPane.setDetail(detail);
  }
}
