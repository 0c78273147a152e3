/*
 * Builds the Swing status panel for one Ethernet slot and records it in a static map keyed by that
 * slot. The constructor binds port and status row tables for the slot, derives rate publishers
 * from a DacPerformanceGrabber, and lays out a header (marker or icon, label, title, status
 * widgets), an rx/tx summary and a menu of edit and check items. Port slots and other slots
 * differ: ports get a marker from the flasher and info labels, others get a rate label and a
 * coloured channel-state label. getPrimaryComponent returns the whole panel and
 * getSecondaryComponent returns the marker.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

/** 
 * Status panel for a single Ethernet port slot.
 */
public final class EthernetPanel implements portal.diagnostics.ethernet.ComponentPair
{
  /**
   * all panels, indexed by slot
   */
  private static Map instances = new HashMap();

  // instance variables
  final JPanel panel = portal.ui.widgets.TimedActionPanel.createBorderPanel(); 
  /**
   * Row tables bound to this slot: field 0 of valueSource supplies the port title, and
   * secondarySource supplies the port status, info and rate fields read below.
   */
  final portal.publishers.ColumnTable valueSource;
  final portal.publishers.ColumnTable secondarySource;
  
  private static final String labelText;
  private static final String hintText;

  /**
   * Formats the label and hint texts once, when the class loads; they are later passed to the
   * edit-label item as its prompt texts.
   */
  static
  {
    new portal.publishers.BooleanPublisher(false);
    labelText = Messages.portLabelText.format(false);
    hintText = Messages.portLabelHint.format(false);
    Messages.portLabelCaption.format(false);
    Messages.portLabelHint.format(false);
  }

  private final Slot slot;
  private LayeredMarker indicator;

  public EthernetPanel(final Scope scope, final Slot slot, final ColorFlasher flasher)
  {
    final portal.publishers.Publisher netRate, sensorRate;
    final JPanel headerPanel;
    final JPanel titlePanel;
    final JPanel statusPanel;
    final DacPerformanceGrabber monitor;
    final MenuPanel menu;

    // The panel is put in the shared map before it is fully built, and replaces any earlier panel
    // stored under an equal slot.
    instances.put(slot,this);
    this.slot = slot;
    valueSource = portal.config.ethernet.qos.EthernetPortConfigs.bindPortRows(scope,slot);
    secondarySource = portal.config.ethernet.qos.EthernetPortConfigs.bindStatusRows(scope,slot);
    
    CircuitViewModel.forContext(scope);
    EthernetCircuitOperation.DEFAULT_FACTORY.create(scope);
    // Supplies the typed and sensor publishers from which every rate value below is built.
    monitor = new DacPerformanceGrabber(null,scope.getContext(),
                                        wmt.common.framework.ModuleType.DAC_GE3,false,scope.getRegistry(),
                                        slot,1000);
    // netRate is the difference of two sensor-slot rates, each built by buildStatusPublisher,
    // while sensorRate comes from a single sensor slot; both feed the rx/tx panel and, for ports,
    // the marker.
    netRate = SumFunction.difference(buildStatusPublisher(monitor,
                                                          wmt.common.sensormodels.SensorDefinitions.sensorSlot13),
                                     buildStatusPublisher(monitor,
                                                          wmt.common.sensormodels.SensorDefinitions.sensorSlot14));
    sensorRate = buildStatusPublisher(monitor,wmt.common.sensormodels.SensorDefinitions.sensorSlot26);
    final RxTxPanel rxTxPanel;

    rxTxPanel = new RxTxPanel(netRate,sensorRate); 

    // create the panel's label
    final JLabel jLabel;
    jLabel = new JLabel(this.slot.getLabel());
    headerPanel = portal.ui.widgets.TimedActionPanel.createBorderPanel();
    titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,6,0));
    // Ports get a marker driven by port status and both rates; other slots show the slot icon on
    // the label instead, and indicator is then left unassigned.
    if(slot.isPort())
    {
      final portal.publishers.FieldPublisher portState;

      portState = new portal.publishers.FieldPublisher(secondarySource,0,syviza.definition.ObjectDefs.portStatus);
      
      indicator = flasher.createMarker(this.slot,portState,netRate,sensorRate);
      titlePanel.add(indicator.getComponent());
    }
    else jLabel.setIcon(this.slot.getIcon());
    titlePanel.add(jLabel);
    // The title is the portTitle field of row 0 with " - " in front, shown after the slot label.
    titlePanel.add(new portal.ui.widgets.ValueLabelWidget(portal.publishers.TextPublishers.prefix(" - ",
        new portal.publishers.FieldPublisher(valueSource,0,syviza.definition.ObjectDefs.portTitle))).getComponent());
    headerPanel.add(titlePanel,BorderLayout.WEST);

    statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,3,0));
    final portal.publishers.FieldPublisher statusSource;

    // This one status publisher is shared by the hierarchy watchers in both branches, which
    // receive it together with the panel and the status components.
    statusSource = new portal.publishers.FieldPublisher(secondarySource,0,syviza.definition.ObjectDefs.portStatus);

    if(this.slot.isPort())
    {
      final JComponent info, extraInfo;

      info = (new portal.ui.widgets.ValueLabelWidget(new portal.publishers.FieldPublisher(secondarySource,0,
                  syviza.definition.ObjectDefs.portInfo))).getComponent();
      statusPanel.add(info);
      extraInfo = (new portal.ui.widgets.ValueLabelWidget(new portal.publishers.FieldPublisher(secondarySource,0,
                  syviza.definition.ObjectDefs.portExtraInfo))).getComponent();
      statusPanel.add(extraInfo);
      new portal.ui.widgets.HierarchyWatcher().watchComponents(statusSource,panel,info,extraInfo);
    }
    else
    {
      final portal.publishers.FieldPublisher rateLimit, rateMode;

      rateLimit = new portal.publishers.FieldPublisher(secondarySource,0,syviza.definition.ObjectDefs.rateLimit);
      rateMode = new portal.publishers.FieldPublisher(secondarySource,0,syviza.definition.ObjectDefs.rateMode);

      final portal.publishers.OperationExpression rateText;

      // The formatter combines the rate mode and rate limit fields into the text that rateLabel
      // shows.
      rateText = new portal.publishers.OperationExpression(new BandwidthLabelFormatter(this,rateMode,rateLimit),
                                                           rateMode,rateLimit);
      final JComponent rateLabel;

      rateLabel = (new portal.ui.widgets.ValueLabelWidget(rateText)).getComponent();
      statusPanel.add(rateLabel);
      new portal.ui.widgets.HierarchyWatcher().watchComponents(statusSource,panel,rateLabel);

      final portal.publishers.OperationExpression mode;

      // The channel state is evaluated from both row tables and mapped to coloured labels for up,
      // down and degraded.
      mode = new portal.publishers.OperationExpression(new ChannelStateEvaluator(this),valueSource,secondarySource);

      final portal.ui.widgets.ColorLabelWidget w;

      w = new portal.ui.widgets.ColorLabelWidget();
      w.putColor(syviza.definition.ChannelStatus.up,Messages.channelUpLabel.format(false),
                 portal.ui.widgets.ColorLabelWidget.darkColor);
      w.putColor(syviza.definition.ChannelStatus.down,Messages.channelDownLabel.format(false),
                 portal.ui.widgets.ColorLabelWidget.lightColor);
      w.putColor(syviza.definition.ChannelStatus.degraded,Messages.channelDegradedLabel.format(false),
                 portal.ui.widgets.ColorLabelWidget.cyan);
      w.bind(mode);

      statusPanel.add(w.getComponent());
    } 
      
    headerPanel.add(statusPanel,BorderLayout.EAST);

    // below the header go the rx/tx summaries, then the menu
    final JPanel summaryPanel;
    final JPanel contentPanel;
    final JPanel stackPanel;

    summaryPanel = portal.ui.widgets.TimedActionPanel.createBorderPanel();
    contentPanel = new JPanel(new BorderLayout(6,3));

    summaryPanel.add(rxTxPanel.getComponent(),BorderLayout.NORTH);

    stackPanel = new JPanel(new GridBagLayout());
    // The header sits in grid row 0 and the summary in row 1, both expanding horizontally; the
    // stack goes to the top of the content panel, and the menu, added without a constraint, fills
    // the centre.
    stackPanel.add(headerPanel,new wmt.common.gui.utilities.GridBagBuilder(0,0,(byte)0)
                                   .fillVerticalExpandHorizontal().getConstraints());
    stackPanel.add(summaryPanel,new wmt.common.gui.utilities.GridBagBuilder(0,1,(byte)0)
                                    .fillVerticalExpandHorizontal().setPaddingFlags(false,true,false,true)
                                    .getConstraints());
    contentPanel.add(stackPanel,BorderLayout.NORTH);

    menu = new MenuPanel();

    final portal.publishers.ColumnTable flags;
    final ExpressionNode edit;
    final portal.publishers.ResettableOperator labelQuestion;
    final portal.publishers.FieldPublisher details;

    // The flag table holds both flag columns; its rows are indexed by slot number for the check
    // items below.
    flags = scope.getParameters(syviza.definition.ObjectDefs.portFlag,syviza.definition.ObjectDefs.portExtraFlag);
    // The label publisher is looked up by slot position and cast to ResettableOperator, so the
    // scope must return that type or the constructor fails with a ClassCastException.
    labelQuestion = (portal.publishers.ResettableOperator)scope.getPublisherWithOptionsLimited(
        syviza.definition.ObjectDefs.portLabel,new IntValue(slot.getPosition()),4000); 
    edit = new ExpressionNode(labelQuestion,labelText,hintText);
    menu.addInterfaceItem(edit,Messages.editLabelMenuText.format(false));

    menu.addMenu(new PortPanelBuilder(scope,slot,this.panel));

    // Each check item is bound to one flag field in this slot's row; port slots get the extra
    // port-details item as well.
    details = new portal.publishers.FieldPublisher(flags,slot.getNumber(),syviza.definition.ObjectDefs.portFlag);
    menu.addCheckItem(details,Messages.detailsMenuText.format(false));

    if(slot.isPort())
    {
      final portal.publishers.FieldPublisher portDetails;

      portDetails = new portal.publishers.FieldPublisher(flags,slot.getNumber(),
                                                         syviza.definition.ObjectDefs.portExtraFlag);
      menu.addCheckItem(portDetails,Messages.portDetailsMenuText.format(false));
    }

    contentPanel.add(menu.getComponent());
    contentPanel.setOpaque(false);

    // Both the content panel and the outer panel are non-opaque, and the background is then set
    // recursively over the whole component tree from the look and feel.
    panel.add(contentPanel);
    panel.setOpaque(false);

    contentPanel.setBorder(new IndicatorBorder(new EdgeAnchor(this,slot)));

    wmt.common.gui.utilities.ComponentUtils.setBackgroundRecursively(panel,PortalLookAndFeel.getPanelBackground());
  }

  /**
   * Multiplies the typed parameter value by 8, then forms a rate from it using the grabber's
   * sensor publisher and the dependency of the grabber's value.
   */
  private static portal.publishers.Publisher buildStatusPublisher(final DacPerformanceGrabber grabber, 
                                                                  final wmt.common.sensormodels.ParameterDefinition parameter) {
    final portal.publishers.Publisher typed;
    final portal.publishers.OperationExpression scaled;
    final portal.publishers.Publisher sensor;

    typed = grabber.getTypedPublisher(parameter);
    scaled = new portal.publishers.OperationExpression(typed,new portal.publishers.MultiplyOperator(),
                                                       new portal.publishers.Constant(8));
    sensor = grabber.getSensorPublisher();

    return(new portal.publishers.RateExpression(scaled,sensor,grabber.getValue().getDependency()));
  }

  public final JComponent getPrimaryComponent()
  { return(panel); }

  /**
   * Needs a port slot, because only the port branch of the constructor assigns indicator.
   */
  public final JComponent getSecondaryComponent()
  { return(indicator.getComponent()); }
}
