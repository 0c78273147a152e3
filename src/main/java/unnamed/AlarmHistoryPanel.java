/*
 * Builds the Swing panel for browsing alarm history: a sortable alarms table, optional panes for
 * occurrences and details, and a right-hand column of controls. Rows come from a selection over
 * the interface table, are filtered through a static show-all publisher shared by every instance,
 * and feed the alarms table. That table's selection publisher then drives the labels, the help
 * button, the details text and the occurrences table, each through a ComponentBinder given
 * publishers, a target component and a callback object. Button events go through actionPerformed,
 * which rebuilds the content area with updateLayout. The export methods write the visible alarm
 * rows to a CSV report.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import wmt.common.app.HelpSubsystem;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.EventOID;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.IconItem;
import wmt.common.framework.ZonedDate;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.HtmlBuilder;
import wmt.common.gui.utilities.IconLoader;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.ProtocolAttributes;

public final class AlarmHistoryPanel implements PanelProvider, ActionListener
{
  /**
   * Scope passed to the constructor; it supplies the cached TARGET and CONNECTION publishers
   * handed to the help bar listener.
   */
  private final Scope session;
  /**
   * Static, so every panel reads and replaces the same filter value; its ShowAllFilter's _showAll
   * flag is the inverse of what showAllCheck displays.
   */
  private static final portal.publishers.ValuePublisher showAllPublisher;
  /**
   * Static; it seeds selectCheck in each new panel and is overwritten whenever selectCheck is
   * clicked, so a later panel starts with the last choice made in any panel.
   */
  private static boolean autoSelectAlarms;

  /**
   * Root component returned by getPanel; its layout is reset to BorderLayout at the end of the
   * constructor before the reset button, content area and control column are added.
   */
  JPanel mainPanel = new JPanel(new BorderLayout());
  /**
   * Shows the filtered rows; its selection publisher is the source for most bindings made in the
   * constructor.
   */
  final FilterableTable alarmsTable;
  /**
   * Built over the unfiltered rows narrowed by occurrenceExpr, so the show-all filter does not
   * apply to it.
   */
  final FilterableTable occurrencesTable;
  /**
   * Emptied and refilled on every updateLayout call.
   */
  private final JPanel contentPanel = new JPanel();

  /**
   * Its button sits in row 4 of the right column; clicks go to the HelpActionListener bound in the
   * constructor.
   */
  private final portal.ui.widgets.ButtonWidget helpButtonBar = new portal.ui.widgets.ButtonWidget(AttributeKeys.BUTTON_BAR_TEXT, 'x');
  /**
   * Read by updateLayout; starts unselected, so the occurrences pane is hidden until the user
   * turns it on.
   */
  private ActionToggleButton occurrencesToggle = new ActionToggleButton();
  /**
   * Read by updateLayout to decide whether alarmsPanel is shown; it is also the target component
   * of the TableRowSelector binding.
   */
  ActionToggleButton alarmsToggle = new ActionToggleButton();

  /**
   * Holds alarmsLabel and a close button in row 0, with the occurrences table filling row 1.
   */
  private JPanel alarmsPanel = new JPanel();
  /**
   * Holds occurrencesLabel and a close button in row 0, with the scrolling details container
   * filling row 1.
   */
  private JPanel occurrencesPanel = new JPanel();
  private JPanel occurrencesContainer = new JPanel();

  final JLabel alarmsLabel = new JLabel();
  final JLabel occurrencesLabel = new JLabel();
  /**
   * Placed at the top of a white panel inside a scroll pane so that long details text can scroll.
   */
  JLabel detailsLabel = new JLabel();

  private final JButton hideAlarmsButton = new JButton();
  private final JButton hideOccurrencesButton = new JButton();
  /**
   * Hidden at construction and placed above the content area in the north of mainPanel.
   */
  final HighlightLabelPanel diagHistoryResetButton = new HighlightLabelPanel(ActionIcons.RESET.getIcon(), "DiagHistoryReset");

  /**
   * Its state is copied into autoSelectAlarms on each click and is checked by selectAllAlarms
   * before it selects anything.
   */
  final ActionToggleButton selectCheck = new ActionToggleButton();
  final ActionButton helpButton = new ActionButton();

  /**
   * Checked means the filter's _showAll flag is false; actionPerformed writes the inverse of this
   * box into the shared publisher.
   */
  private final ActionToggleButton showAllCheck = new ActionToggleButton();
  HelpSubsystem helpSubsystem;

  /**
   * Hidden until updateHelpButton disables the help button and shows the reason here.
   */
  MessagePanel statusLabel = new MessagePanel();

  /**
   *  updates  main  panel 
   */
  private final portal.ui.widgets.ComponentBinder mainRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   *  updates  alarms  label 
   */
  private final portal.ui.widgets.ComponentBinder alarmsLabelRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   *  updates  occurrences  label 
   */
  private final portal.ui.widgets.ComponentBinder occurrencesLabelRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   *  updates  details  panel 
   */
  private final portal.ui.widgets.ComponentBinder detailsRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   *  updates  help  button 
   */
  private final portal.ui.widgets.ComponentBinder helpRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   *  updates  show  all  checkbox 
   */
  private final portal.ui.widgets.ComponentBinder showAllRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   *  updates  main  panel  on  selection  changes 
   */
  private final portal.ui.widgets.ComponentBinder alarmsRefresher = new portal.ui.widgets.ComponentBinder();

  /**
   * Formatted once from HELP_TOPIC_MISSING when the class loads; updateHelpButton shows it when a
   * help set exists but has no topic for the selected event.
   */
  static final String panelTitle;

  static {
    panelTitle = AttributeKeys.HELP_TOPIC_MISSING.format(false);
    // The filter starts with _showAll set to true, so the first panel's showAllCheck starts
    // unchecked.
    showAllPublisher = new portal.publishers.ValuePublisher(new ShowAllFilter(true));
    autoSelectAlarms = true;
  }

  /**
   * Order matters: the alarms table must exist before its selection publisher is bound, and both
   * tables must exist before the layout code adds their components.
   */
  public AlarmHistoryPanel(Scope scope)
  {
    // Store session context
    this.session = scope;

    new portal.ui.widgets.ComponentBinder();
    

    // Select alarms?
    portal.publishers.Publisher selectionPub = BinaryPayloadTable.createPortPublisher(scope);
    // Seeded from the static flag before any rows are built, so the selection state is already set
    // when the first refresh runs.
    selectCheck.setSelected(autoSelectAlarms);
    // Pairs a RowSelectionSource with the same port publisher; this expression picks which
    // interface-table rows become alarm rows.
    portal.publishers.PairPublisherExpression selectionExpr = new portal.publishers.PairPublisherExpression(new RowSelectionSource(this, selectionPub), selectionPub);

    // Build the alarm rows
    portal.publishers.TablePublisher rows = portal.publishers.Publishers.select(SnmpInterfaceTable.create(scope), selectionExpr);
    helpSubsystem = wmt.common.app.HelpManager.getHelpSubsystem(scope);

    // Show all alarms?
    showAllCheck.setSelected(!((ShowAllFilter)showAllPublisher.getValue())._showAll);
    // invokeLater always queues, so DeferredRefresh runs only after the current event, including
    // this constructor, has finished.
    scheduleRefresh();
    // The alarm table sees only rows that pass the filter held in the shared show-all publisher.
    portal.publishers.TablePublisher filteredRows = portal.publishers.Publishers.filter(rows, showAllPublisher);
    this.alarmsTable = createTable(filteredRows);
    // Every binding that follows reacts to the rows the user selects in the alarms table.
    portal.publishers.Publisher alarmPub = alarmsTable.getSelectionPublisher();

    // The two labels use separate binders over the same selection publisher, each with its own
    // NameListUpdater.
    bindLabel(alarmPub, alarmsLabelRefresher, alarmsLabel);
    bindLabel(alarmPub, occurrencesLabelRefresher, occurrencesLabel);

    // Create occurrences table
    OccurrenceSource occurrenceSource = new OccurrenceSource(this, alarmPub);
    portal.publishers.PairPublisherExpression occurrenceExpr = new portal.publishers.PairPublisherExpression( occurrenceSource, alarmPub);
    // Occurrences are chosen from the unfiltered rows by an expression built on the alarm
    // selection, so selecting an alarm changes the contents of this table.
    this.occurrencesTable = createTable(portal.publishers.Publishers.select( rows, occurrenceExpr));

    // publisher over the filtered alarm rows
    portal.publishers.Publisher alarmTable = SnmpInterfaceTable.wrap(filteredRows);

    // hook up the publisher to the main panel
    mainRefresher.attach(new portal.publishers.Publisher[] { alarmTable }, this.mainPanel, new AlarmsRefreshCallback(this,alarmTable));

    // hook up the show all alarms checkbox
    showAllRefresher.attach(new portal.publishers.Publisher[] { alarmTable, alarmsTable.getModelPublisher() }, this.showAllCheck, new ShowAllCallback(this, alarmTable));

    // ------------------------------------------------------------------------
    // configure help button
    // ------------------------------------------------------------------------
    portal.publishers.Publisher helpEnabled = session.getCachedPublisher(ProtocolAttributes.TARGET);
    portal.publishers.Publisher  helpTopicId = session.getCachedPublisher(ProtocolAttributes.CONNECTION);
    // Receives the session's TARGET publisher as helpEnabled and its CONNECTION publisher as
    // helpTopicId.
    HelpActionListener ha = new HelpActionListener(this, helpEnabled, helpTopicId);
    this.helpButtonBar.bind(ha);

    // Bound to both the port publisher and the selection expression, so a change to either reaches
    // DateLabelUpdater.
    this.alarmsRefresher.attach(new portal.publishers.Publisher[] {selectionPub, selectionExpr}, mainPanel, new DateLabelUpdater(this, selectionPub) );
    this.helpRefresher.attach(new portal.publishers.Publisher[] {alarmPub}, helpButton, new HelpEnabler(this, alarmPub) );
    // A second selection with the same occurrenceExpr over the same rows, separate from the
    // occurrences table's source; it is passed to TableRowSelector.
    portal.publishers.TablePublisher e3 = portal.publishers.Publishers.select(rows, occurrenceExpr);


    // The binder is held only in a local variable; its callback gets the alarm selection, the
    // occurrence rows and the occurrences model.
    portal.ui.widgets.ComponentBinder ref10;
    (ref10 = new portal.ui.widgets.ComponentBinder()).attach( new portal.publishers.Publisher [] {alarmPub, e3, this.occurrencesTable.getModelPublisher()},alarmsToggle, 
        new TableRowSelector( this, alarmPub, e3));

    // The details text is driven only by the alarm selection, with occurrencesPanel as the bound
    // component.
    this.detailsRefresher.attach(new portal.publishers.Publisher[] { alarmPub}, occurrencesPanel, 
        new LabelTextUpdater(this, alarmPub));


    // clear the details text
    detailsLabel.setText(null);
    portal.publishers.Publisher ap = alarmPub;
    // p and ap are local aliases for this and alarmPub used by the layout code below.
    AlarmHistoryPanel p = this;
    final JPanel  panelRight = new JPanel(new GridBagLayout());
    final JPanel  spacerPanel = new JPanel();


    // configure the components and the layout
    p.alarmsTable.getTable().getTableHeader().setReorderingAllowed(true);
    p.occurrencesTable.getTable().getTableHeader().setReorderingAllowed(true);
    // Fixed component names let code elsewhere find the tables and the file chooser by name.
    p.alarmsTable.getTable().setName("MainAlarmsTable");
    p.occurrencesTable.getTable().setName("OccurencesTable");
    p.selectCheck.setText(AttributeKeys.SELECT_TEXT.format(false));
    p.selectCheck.setIcon(ActionIcons.SELECT.getIcon());
    p.selectCheck.setToolTipText(AttributeKeys.SELECT_TOOLTIP.format(false));
    p.selectCheck.setMnemonic('S');
    // The panel itself handles clicks from six sources: selectCheck, showAllCheck, both toggles
    // and both hide buttons; each branch of actionPerformed matches one of them.
    p.selectCheck.addActionListener(p);
    p.showAllCheck.setMnemonic('A');
    p.showAllCheck.setText(AttributeKeys.SHOW_ALL_TEXT.format(false));
    p.showAllCheck.setIcon(ActionIcons.SHOW_ALL.getIcon());
    p.showAllCheck.setToolTipText(AttributeKeys.SHOW_ALL_TOOLTIP.format(false));
    p.showAllCheck.addActionListener(p);
    JButton hb = p.helpButtonBar.getButton();
    hb.setToolTipText(AttributeKeys.BUTTON_BAR_TOOLTIP.format(false));
    p.helpButton.setText(AttributeKeys.HELP_TEXT.format(false));
    p.helpButton.setToolTipText(AttributeKeys.HELP_TOOLTIP.format(false));
    p.helpButton.setMnemonic('l');
    // Unlike the other controls, the help button goes to an ItemActionListener that holds the
    // alarm selection publisher rather than to this panel.
    p.helpButton.addActionListener(new ItemActionListener(p, ap));
    p.statusLabel.setVisible(false);
    p.statusLabel.setFont(PortalLookAndFeel.getDefaultFont());
    p.occurrencesToggle.setText(AttributeKeys.OCCURRENCES_TOGGLE_TEXT.format(false));
    p.occurrencesToggle.setMnemonic('W');
    p.occurrencesToggle.setSelected(false);
    p.occurrencesToggle.addActionListener(p);
    p.detailsLabel.setFont(PortalLookAndFeel.getLabelFont());
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(p.detailsLabel, BorderLayout.NORTH);
    panel.setBackground(Color.WHITE);
    JScrollPane scrollPane = new JScrollPane(panel);
    // A 10x10 preferred size keeps the scroll pane from demanding space; the GridBag weights of
    // 1.0 below let it grow to fill the container.
    scrollPane.setPreferredSize(new Dimension(10, 10));
    p.occurrencesContainer.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)));
    p.occurrencesContainer.setLayout(new GridBagLayout());
    p.occurrencesContainer.setBackground(Color.WHITE);
    // The scroll pane fills its cell in both directions, with a 3-pixel margin on every side.
    p.occurrencesContainer.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    p.alarmsToggle.setText(AttributeKeys.ALARMS_TOGGLE_TEXT.format(false));
    p.alarmsToggle.setMnemonic('O');
    p.alarmsToggle.setSelected(false);
    p.alarmsToggle.addActionListener(p);
    p.hideAlarmsButton.setIcon(ActionIcons.CLOSE.getIcon());
    p.hideAlarmsButton.setBorder(null);
    p.hideAlarmsButton.addActionListener(p);
    p.hideOccurrencesButton.setIcon(ActionIcons.CLOSE.getIcon());
    p.hideOccurrencesButton.setBorder(null);
    p.hideOccurrencesButton.addActionListener(p);
    p.diagHistoryResetButton.setVisible(false);
    p.diagHistoryResetButton.setFont(wmt.common.gui.utilities.PortalLookAndFeel.getLabelFont());
    p.contentPanel.setLayout(new BorderLayout());
    p.alarmsPanel.setLayout(new GridBagLayout());
    // Row 0 of alarmsPanel: the label takes all horizontal slack and the close button keeps its
    // natural size, 12 pixels to the right of the label.
    p.alarmsPanel.add(p.alarmsLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));
    p.alarmsPanel.add(p.hideAlarmsButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 12, 6, 0), 0, 0));
    // The occurrences table spans both columns of row 1 and takes all remaining space, since it
    // alone has a vertical weight.
    p.alarmsPanel.add(p.occurrencesTable.getComponent(), new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    p.occurrencesPanel.setLayout(new GridBagLayout());
    p.occurrencesPanel.add(p.occurrencesLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 0), 0, 0));
    p.occurrencesPanel.add(p.hideOccurrencesButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 12, 6, 0), 0, 0));
    p.occurrencesPanel.add(p.occurrencesContainer, new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelRight.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
    // Controls occupy rows 0, 1, 4, 5, 6, 8 and 9; GridBagLayout gives empty rows no height, so
    // the gap at rows 2 and 3 takes no space.
    panelRight.add(p.showAllCheck, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    panelRight.add(p.selectCheck, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    panelRight.add(p.helpButtonBar.getComponent(), new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    // A 24-pixel top inset separates the help button from the help bar above it.
    panelRight.add(p.helpButton, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(24, 0, 6, 0), 0, 0));
    panelRight.add(p.statusLabel, new GridBagConstraints(0, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    panelRight.add(p.alarmsToggle, new GridBagConstraints(0, 8, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    panelRight.add(p.occurrencesToggle, new GridBagConstraints(0, 9, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The spacer in row 7 is the only cell with vertical weight, so it absorbs extra height and
    // pushes the two toggles to the bottom of the column.
    panelRight.add(spacerPanel, new GridBagConstraints(0, 7, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    p.mainPanel.setLayout(new BorderLayout());
    p.diagHistoryResetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    p.mainPanel.add(p.diagHistoryResetButton, BorderLayout.NORTH);
    p.mainPanel.add(p.contentPanel, BorderLayout.CENTER);
    p.mainPanel.add(panelRight, BorderLayout.EAST);
    // Both toggles are still unselected here, so the first layout shows only the alarms table.
    p.updateLayout();
  }

  /**
   * Called from the constructor and after each show-all change; the refresh waits for the current
   * event to finish.
   */
  private void scheduleRefresh()
  {
    SwingUtilities.invokeLater(new DeferredRefresh(this));
  }

  /**
   * Attaches one label to one publisher through its own binder, with NameListUpdater as the
   * callback.
   */
  private void bindLabel(portal.publishers.Publisher publisher, portal.ui.widgets.ComponentBinder binder, JLabel label)
  {
    binder.attach(new portal.publishers.Publisher[] { publisher }, label, new NameListUpdater(this, publisher));
  }

  /**
   * Builds the column set used by both tables; the colName values are ZonedDate objects, as
   * exportReport's casts show, so they use DateTimeCellRenderer.
   */
  private FilterableTable createTable(portal.publishers.TablePublisher source)
  {
    FilterableTable table = new FilterableTable(null, source, true, 0, true, true);
    table.addColumn(new PublisherColumn(AttributeKeys.OID_HEADER.format(false), SnmpInterfaceTable.colOid, false).withWidth(85, false));
    table.addColumn(new ComponentSummaryColumn("", SnmpInterfaceTable.colOperStatus).centered().withWidth(20, false));
    table.addColumn(new PublisherColumn("", SnmpInterfaceTable.colPriority, false));
    table.addColumn(new ComponentSummaryColumn("", SnmpInterfaceTable.colType).centered().withWidth(20, false));
    table.addColumn(new PortalTableCell("", SnmpInterfaceTable.colDescription, (byte)0).centered().withWidth(20, false));
    table.addColumn(new PublisherColumn(AttributeKeys.ADDRESS_HEADER.format(false), SnmpInterfaceTable.colAddress, false).withWidth(140, true));
    table.addColumn(new PublisherColumn(AttributeKeys.NAME_HEADER.format(false), SnmpInterfaceTable.colName, false, new DateTimeCellRenderer()).centered().withWidth(140, true));
    table.addColumn(new PublisherColumn(AttributeKeys.NOTES_HEADER.format(false), SnmpInterfaceTable.colNotes, false).withWidth(100, false));
    // Selection is matched by SameIdTest, which holds a reference to this panel.
    table.setSelectionMatcher(new SameIdTest(this));
    table.disableMinimumSize();
    table.sortByColumn(5);
    return table;
  }

  public final JPanel getPanel()
  {
    return mainPanel;
  }

  /**
   * Four cases: both toggles give a nested split (the alarms table over alarmsPanel, and that
   * split over occurrencesPanel); one toggle gives one split under the table; neither shows the
   * table alone.
   */
  private void updateLayout()
  {
    boolean showAlarms = alarmsToggle.isSelected();
    boolean showOccurrences = occurrencesToggle.isSelected();
    contentPanel.removeAll();
    if (showAlarms && showOccurrences)
    {
      JSplitPane left = createSplit(alarmsTable.getComponent(), alarmsPanel);
      JSplitPane right = createSplit(left, occurrencesPanel);
      // With no constraint, BorderLayout places the component in the center, just like the
      // explicit CENTER in the other branches.
      contentPanel.add(right);
    }
    else if (showAlarms)
    {
      JSplitPane split = createSplit(alarmsTable.getComponent(), alarmsPanel);
      contentPanel.add(split, BorderLayout.CENTER);
    }
    else if (showOccurrences)
    {
      JSplitPane split = createSplit(alarmsTable.getComponent(), occurrencesPanel);
      contentPanel.add(split, BorderLayout.CENTER);
    }
    else
      contentPanel.add(alarmsTable.getComponent(), BorderLayout.CENTER);

    // revalidate is needed after removeAll and add so that Swing lays out the new children.
    contentPanel.revalidate();
  }

  /**
   * A top-and-bottom split; resizeWeight 0.8 gives the upper pane 80% of any extra height, so with
   * 100 extra pixels the top grows by 80 and the bottom by 20.
   */
  private static JSplitPane createSplit(JComponent left, JComponent right)
  {
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, left, right);
    split.setOneTouchExpandable(false);
    split.setBorder(null);
    split.setResizeWeight(0.8D);
    return split;
  }

  public final void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();

    if ((src == alarmsToggle) || (src == occurrencesToggle))
    { updateLayout();
      // After a toggle the layout is rebuilt at once, and the alarm table refresh is queued to run
      // after this event.
      SwingUtilities.invokeLater(new AlarmTableRefreshTask(this));
    }
    else if (src == hideAlarmsButton)
    { alarmsToggle.setSelected(false);
      updateLayout();
    }
    else if (src == hideOccurrencesButton)
    { occurrencesToggle.setSelected(false);
      updateLayout();
    }
    else if (src == showAllCheck)
    { showAllPublisher.setValue(new ShowAllFilter( !this.showAllCheck.isSelected()) );
      scheduleRefresh();
    }
    else if (src == selectCheck)
    { autoSelectAlarms = selectCheck.isSelected();
    }
  }

  /**
   * Writes the occurrence history report to the specified file.
   * 
   * @param file the destination file
   * @throws IOException if the file cannot be written
   */
  private void exportReport(File file, portal.publishers.Publisher  targetItem, portal.publishers.Publisher  connItem) throws IOException
  {
    Preconditions.requireNonNull(file);
    CsvExporter exporter = new CsvExporter();
    List items = alarmsTable.getItems();
    exporter.addRow(new Object[] { AttributeKeys.REPORT_TITLE.format(false) });
    exporter.addEmptyRow();
    exporter.addEmptyRow();
    exporter.addRow(new Object[] { AttributeKeys.REPORT_DATE.format(false), DateFormat.getDateInstance(2).format(new Date(System.currentTimeMillis())) });
    exporter.addRow(new Object[] { AttributeKeys.REPORT_TIME.format(false), DateFormat.getTimeInstance(0).format(new Date(System.currentTimeMillis())) });
    exporter.addRow(new Object[] { AttributeKeys.REPORT_CONNECTION_ITEM.format(false), connItem.getValue() });
    exporter.addRow(new Object[] { AttributeKeys.REPORT_TARGET_ITEM.format(false), targetItem.getValue() });
    exporter.addRow(new Object[] { AttributeKeys.REPORT_CONNECTION.format(false), ConnectionManager.getInstance().getConnection() });
    exporter.addEmptyRow();
    exporter.addEmptyRow();
    exporter.addRow(new String[] { "INDEX", AttributeKeys.EXPORT_OID.format(false), AttributeKeys.EXPORT_STATUS.format(false), AttributeKeys.EXPORT_TYPE.format(false), AttributeKeys.EXPORT_ADDRESS.format(false), "DATE/TIME", AttributeKeys.EXPORT_DESCRIPTION.format(false) });
    // Indexes start at 1, so the third item is written as "3"; the priority and notes columns are
    // not exported.
    for (int i = 0; i < items.size(); i++)
    { portal.publishers.Row row = (portal.publishers.Row)items.get(i);
      exporter.addRow(new Object[] { Integer.toString(i + 1), row.get(SnmpInterfaceTable.colOid), row.get(SnmpInterfaceTable.colOperStatus), row.get(SnmpInterfaceTable.colType), row.get(SnmpInterfaceTable.colAddress), DateFormats.format(
          ((ZonedDate)row.get(SnmpInterfaceTable.colName)).getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", ((ZonedDate)row.get(SnmpInterfaceTable.colName)).getZone(), false),
          !((String)row.get(SnmpInterfaceTable.colDescription)).equals("") ? (String)row.get(SnmpInterfaceTable.colDescription) : "" });
    }

    exporter.exportCsv(file);
    // Runs only when exportCsv returns normally, so a failed write leaves the remembered directory
    // unchanged.
    FileUtils.saveLastDirectory(file);
  }

  /**
   * Selects all alarm rows when automatic selection is switched on.
   */
  void selectAllAlarms(portal.publishers.Publisher publisher)
  {
    if (publisher.isBound() && selectCheck.isSelected())
    {
      JTable table = alarmsTable.getTable();
      List items = alarmsTable.getItems();
      int last = items.size() - 1;
      // An empty list gives last = -1 and nothing is selected; with 4 rows, last = 3, the view
      // scrolls to row 3 and rows 0 to 3 are selected.
      if (last >= 0)
      {
        alarmsTable.scrollToRow(last);
        table.getSelectionModel().setSelectionInterval(0, last);
      }
    }
  }

  /**
   * Asks for a destination file and writes the report to it.
   */
  void exportAlarms(portal.publishers.Publisher targetItem, portal.publishers.Publisher connItem)
  {
    File lastDirectory = FileUtils.lastDirectory();
    JFileChooser chooser = new JFileChooser();
    chooser.setName("FileChooserDialog");
    chooser.resetChoosableFileFilters();
    chooser.setFileFilter(FileFormat.EXPORT);
    if (lastDirectory != null)
      chooser.setCurrentDirectory(lastDirectory);
    if (chooser.showSaveDialog(mainPanel) == JFileChooser.APPROVE_OPTION)
    {
      File selectedFile = chooser.getSelectedFile();
      try
      {
        exportReport(selectedFile, targetItem, connItem);
      }
      catch (Exception ex)
      {
        String message = StringUtils.wrap(new StringBuffer().append(AttributeKeys.EXPORT_FAILED.format(false)).append('\n').append(ex.getMessage()).toString(), 60);
        JOptionPane.showMessageDialog(mainPanel, message, AttributeKeys.EXPORT_ERROR_TITLE.format(false), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Enables the help button when help is available for the selected alarm.
   */
  void updateHelpButton(portal.publishers.Publisher selection)
  {
    boolean helpSetExists = helpSubsystem.doesHelpSetExist();
    String tooltip = AttributeKeys.HELP_BUTTON_TOOLTIP.format(false);
    if (selection.isBound() && ((List)selection.getValue()).size() > 0)
    {
      // Only the first selected row counts; its binding column holds an AlarmDescriptor whose
      // event id is used to look up the help topic.
      EventOID oid = ((AlarmDescriptor)((portal.publishers.Row)((List)selection.getValue()).get(0)).get(SnmpInterfaceTable.colBinding)).getEventId();
      boolean enabled;
      // Three outcomes: a help set with the topic enables the button and clears the message; a
      // help set without the topic disables it with panelTitle; no help set disables it with
      // HELP_UNAVAILABLE.
      if (helpSetExists)
      {
        String message = "";
        tooltip = AttributeKeys.HELP_BUTTON_TOOLTIP.format(false);
        if (helpSubsystem.doesTopicIdExist(oid))
          enabled = true;
        else
        {
          enabled = false;
          message = panelTitle;
        }
        statusLabel.setMessage(message);
      }
      else
      {
        enabled = false;
        statusLabel.setMessage(AttributeKeys.HELP_UNAVAILABLE.format(false));
      }
      // The status label is shown exactly when the button is disabled.
      statusLabel.setVisible(!enabled);
      helpButton.setEnabled(enabled);
      helpButton.setToolTipText(tooltip);
    }
  }

  void refreshAlarmsTable()
  {
    alarmsTable.refreshView();
  }

  void updateTableLabels(String name)
  {
    // For a name such as eth0 the label reads the prefix, then "eth0" in quotes with a space on
    // each side, then the suffix.
    alarmsLabel.setText(new StringBuffer().append(AttributeKeys.ALARMS_LABEL_PREFIX.format(false)).append(" \"").append(name).append("\" ").append(AttributeKeys.LABEL_SUFFIX.format(false)).toString());
    occurrencesLabel.setText(new StringBuffer().append(AttributeKeys.OCCURRENCES_LABEL_PREFIX.format(false)).append(" \"").append(name).append("\" ").append(AttributeKeys.LABEL_SUFFIX.format(false)).toString());
  }

  void showHelp(EventOID oid)
  {
    // With no help set, a warning is shown in place of the topic.
    if (helpSubsystem.doesHelpSetExist())
    {
      helpSubsystem.showEventOID(oid);
      return;
    }
    helpSubsystem.showWarningMessage();
  }

  /**
   * Builds the details text of the first selected alarm.
   */
  String buildDetailsHtml(portal.publishers.Publisher selection)
  {
    Iterator iterator;
    if (selection.isBound() && (iterator = ((List)selection.getValue()).iterator()).hasNext())
    {
      portal.publishers.Row row = (portal.publishers.Row)iterator.next();
      String icon;
      String description;
      // An empty description chooses the no-description icon and an empty cell; otherwise the
      // description icon and the text itself are used.
      if (!((String)row.get(SnmpInterfaceTable.colDescription)).equals(""))
      {
        icon = HtmlBuilder.imageSource(ActionIcons.DESCRIPTION.getIcon().getDescription());
        description = (String)row.get(SnmpInterfaceTable.colDescription);
      }
      else
      {
        icon = HtmlBuilder.imageSource(ActionIcons.NO_DESCRIPTION.getIcon().getDescription());
        description = "";
      }
      // Builds a five-row table of address, status, type, description and notes; the status and
      // type rows also load an icon through IconLoader.
      HtmlBuilder html = new HtmlBuilder();
      html.beginHtml();
      html.openTable("");
      html.addRow(new String[] { HtmlBuilder.cell(AttributeKeys.DETAILS_ADDRESS.format(false)), HtmlBuilder.emptyCell(), HtmlBuilder.cell((String)row.get(SnmpInterfaceTable.colAddress)) });
      html.addRow(new String[] { HtmlBuilder.cell(AttributeKeys.DETAILS_STATUS.format(false)), HtmlBuilder.cell(HtmlBuilder.imageTag(new IconLoader(((IconItem)row.get(SnmpInterfaceTable.colOperStatus)).getIconKey()).getIcon())), HtmlBuilder.cell(((IconItem)row.get(SnmpInterfaceTable.colOperStatus)).getText()) });
      html.addRow(new String[] { HtmlBuilder.cell(AttributeKeys.DETAILS_TYPE.format(false)), HtmlBuilder.cell(HtmlBuilder.imageTag(new IconLoader(((IconItem)row.get(SnmpInterfaceTable.colType)).getIconKey()).getIcon())), HtmlBuilder.cell(((IconItem)row.get(SnmpInterfaceTable.colType)).getText()) });
      html.addRow(new String[] { HtmlBuilder.cell(AttributeKeys.DETAILS_DESCRIPTION.format(false)), HtmlBuilder.cell(icon), HtmlBuilder.cell(description) });
      html.addRow(new String[] { HtmlBuilder.cell(AttributeKeys.DETAILS_NOTES.format(false)), HtmlBuilder.emptyCell(), HtmlBuilder.cell((String)row.get(SnmpInterfaceTable.colNotes)) });
      html.endTable();
      html.endHtml();
      return html.getHtml();
    }
    return AttributeKeys.NO_SELECTION.format(false);
  }
}
