package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import portal.publishers.BundleTable;
import portal.publishers.Constant;
import portal.publishers.EnumConverter;
import portal.publishers.ConvertedPublisher;
import portal.publishers.IndexedValue;
import portal.publishers.ListDataSource;
import portal.publishers.Operand;
import portal.publishers.PublisherGroup;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.RadioButtonPanel;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;
import syviza.definition.ObjectAttributes;

/**
 * Popup used when editing interface rows.
 */
public final class InterfaceEditPanel
  implements Widget
{

  /**
   * Cell editor whose browse events drive the popup; it stays null until bindPublisher runs.
   */
  private ButtonCellEditorBase discovery;
  BundleTable publisher;
  int row;
  JPopupMenu popupMenu;

  /**
   * Creates a new <code>InterfaceEditPanel</code>.
   * @param filterable table whose cells the popup edits
   */
  public InterfaceEditPanel(final FilterableTable filterable)
  {
    // These objects are built and dropped at once, so they only cost construction and add nothing
    // to the panel.
    new Insets(0, 0, 0, 0);
    new JLabel("Name: ");
    new PanelSection();
    new PanelSection();
    new PanelSection();
    this.filterable = filterable;

    // The etched border is set here and again after the layout change, so dropping one of the two
    // calls leaves the result unchanged.
    final JPanel matrix = TimedActionPanel.createBorderPanel();
    matrix.setBorder(BorderFactory.createEtchedBorder());

    final LayoutManager grid = new GridBagLayout();
    matrix.setLayout(grid);
    matrix.setBorder(BorderFactory.createEtchedBorder());

    // Every cell below uses the same insets of 12 on left and right and 6 below, so rows stay
    // lined up across the grid.
    matrix.add(
      interfaceLabel,
      new GridBagConstraints(
        0, 0,     // grid position
        6, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      typeLabel,
      new GridBagConstraints(
        0, 1,     // grid position
        4, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    // Widget rows begin at grid row 3, so rows 0 and 1 hold the labels and row 2 stays empty; each
    // later j++ moves down one row.
    int j = 3;
    mrruWidget.getLabel().setText(PppOption.MRRU.getLabel() + ":");

    matrix.add(
      mrruWidget.getLabel(),
      new GridBagConstraints(
        0, j,     // grid position
        2, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      mrruWidget.getComponent(),
      new GridBagConstraints(
        2, j,     // grid position
        4, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    // Column 6 holds a swatch for each option row, so the editors in columns 0 to 5 must not reach
    // past column 5.
    matrix.add(
      new ColorSwatch(this, PppOption.MRRU, mrruWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    j++;
    matrix.add(
      fragmentSizeWidget.getComponent(),
      new GridBagConstraints(
        0, j,     // grid position
        6, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      new ColorSwatch(
        this,
        PppOption.FRAGMENT_SIZE,
        fragmentSizeWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    j++;
    matrix.add(
      acfcWidget.getComponent(),
      new GridBagConstraints(
        0, j,     // grid position
        6, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      new ColorSwatch(this, PppOption.ACFC, acfcWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    j++;
    matrix.add(
      pfcWidget.getComponent(),
      new GridBagConstraints(
        0, j,     // grid position
        6, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      new ColorSwatch(this, PppOption.PFC, pfcWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    j++;
    // The label and the radio panel each take 3 columns, 0 to 2 and 3 to 5, leaving column 6 for
    // the swatch.
    final JLabel sl = new JLabel(PppOption.SEQUENCE_SIZE.getLabel() + ":");
    matrix.add(
      sl,
      new GridBagConstraints(
        0, j,     // grid position
        3, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      sequenceSizeWidget.getComponent(),
      new GridBagConstraints(
        3, j,     // grid position
        3, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      new ColorSwatch(
        this,
        PppOption.SEQUENCE_SIZE,
        sequenceSizeWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    j++;
    matrix.add(
      egressVidWidget.getComponent(),
      new GridBagConstraints(
        0, j,     // grid position
        6, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    matrix.add(
      new ColorSwatch(
        this,
        PppOption.EGRESS_VID,
        egressVidWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    j++;
    matrix.add(
      ingressVidWidget.getComponent(),
      new GridBagConstraints(
        0, j,     // grid position
        6, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding
    matrix.add(
      new ColorSwatch(
        this,
        PppOption.INGRESS_VID,
        ingressVidWidget.getComponent()),
      new GridBagConstraints(
        6, j,     // grid position
        1, 1,     // grid span
        0.0d, 0.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    // The spacer is the only cell with weight 1.0, so it takes all extra space at cell 11,11 and
    // keeps the real rows packed to the top left.
    matrix.add(
      new SpacerPanel(),
      new GridBagConstraints(
        11, 11,     // grid position
        1, 1,     // grid span
        1.0d, 1.0d,  // resize weight
        GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(0, 12, 6, 12), // outside padding
        0, 0));   // inside padding

    // The panel starts disabled, and nothing in this class enables it again.
    matrix.setEnabled(false);
    panel = matrix;

    // A size change of the sequence-size radio panel shows the popup again, so it re-packs and
    // moves to fit.
    sequenceSizeWidget.getComponent().addComponentListener(
      new ResizeRefreshListener(this));
  }

  public JComponent getComponent()
  {
    return panel;
  }

  /**
   * Defines the publisher to use for table content.
   * @param cx scope of the edited table (not used)
   * @param publisher tabular content to edit
   */
  public void bindPublisher(
    final Scope cx,
    final BundleTable publisher)
  {
    // Rows are read later through this publisher, so bindPublisher must run before refreshFields
    // or showPopup.
    this.publisher = publisher;

    // This group is built but no reference to it is kept.
    new PublisherGroup(new Operand[]{this.publisher});

    // The editor is built with a condition that is never active, and its browse events reach
    // InterfaceStatusListener.
    discovery = new ButtonCellEditorBase(new DiscoveryColumnAttribute(this));
    discovery.addBrowseListener(new InterfaceStatusListener(this));
    bundleDialog =
        new PublisherColumn("Bundle Information", ColumnModelFactory.valueKey, false);
  }

  /**
   * Position the popup to coincide with a cell in the table.
   */
  final void positionPopup()
  {
    popupMenu.pack();
    // The cell rectangle takes the spacing in, and row and column must already be set by the
    // listener.
    final Rectangle bounds = filterable.getTable().getCellRect(row, column, true);
    final Dimension size = new Dimension(bounds.width, bounds.height);
    final Point location = new Point(bounds.x, bounds.y);
    SwingUtilities.convertPointToScreen(location, filterable.getTable());
    final Dimension max = Toolkit.getDefaultToolkit().getScreenSize();

    final JComponent popup = panel;
    final Dimension min = popup.getMinimumSize();
    // The preferred size is taken to be the minimum size, so the max calls below always give the
    // minimum size.
    final Dimension pref = min;
    final Dimension view =
        new Dimension(
            Math.max(min.width, pref.width),
            Math.max(min.height, pref.height));
    // The popup is placed left of the cell's left edge and just under the cell.
    location.x -= view.width;
    location.y += bounds.height;

    // If the popup would run off the bottom of the screen, it goes above the cell instead.
    // Example: cell at y=700 with height 20, view 200, screen 768; y becomes 720, 920 > 768, so y
    // = 720-200-20 = 500.
    if (location.y + view.height > max.height)
    {
      final int yy = (location.y - view.height - size.height);
      // No room above either: it stays on the larger side and the popup height is cut to fit.
      if (yy < 0)
      {
        if (location.y - size.getHeight() > max.height - location.y)
        {
          view.height = location.y - size.height;
          location.y = 0;
        } else
        {
          view.height = max.height - location.y;
        }
      } else
      {
        location.y = yy;
      }
    }
    popupMenu.setLocation(location);
    popupMenu.setSize(view);
  }

  /**
   * Builds a new popup holding the panel, places it at the current cell and
   * moves the focus into it.
   */
  void showPopup()
  {
    popupMenu = new JPopupMenu();
    panel.setFocusCycleRoot(true);
    popupMenu.add(panel);

    // placed twice so the second pass works on the packed popup
    positionPopup();
    // The first pass packs a new popup, and this second pass places it using the packed size.
    positionPopup();

    popupMenu.setInvoker(panel);
    popupMenu.setVisible(true);
    final Window window =
      SwingUtilities.getWindowAncestor(popupMenu);
    // The popup window gets focus first, so the default component request below can take effect.
    window.requestFocusInWindow();
    window.requestFocus();

    final FocusTraversalPolicy policy = window.getFocusTraversalPolicy();
    final Component defaultComponent =
      policy.getDefaultComponent(panel);

    // The traversal policy can return null when no component in the panel can take focus.
    if (defaultComponent != null)
    {
      defaultComponent.requestFocus();
    }
  }

  /**
   * Loads the values of the current row into the labels and widgets.
   */
  void refreshFields()
  {
    // The interface attribute is cast to Decimal, so a null or a value of another type fails here.
    final Decimal index =
      (Decimal) publisher.getValue(
      row, ObjectAttributes.PPP_INTERFACE);

    interfaceLabel.setText(
      PppOption.INTERFACE.getLabel() + ": " + NetworkInterfaceId.forIndex(
      index.intValue()));

    typeLabel.setText(PppOption.TYPE.getLabel() + ": " + publisher.getValue(
      row, PppOption.TYPE.getDisplay()));

    mrruWidget.bind(
      new Constant(PppOption.MRRU.getMinimum()),
      new Constant(PppOption.MRRU.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MRRU));

    fragmentSizeWidget.bindValues(
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_FRAGMENT),
      new Constant(PppOption.FRAGMENT_SIZE.getMinimum()),
      new Constant(PppOption.FRAGMENT_SIZE.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_FRAGMENT_SIZE));

    acfcWidget.bind(
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_ACFC));

    pfcWidget.bind(
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_PFC));

    final IndexedValue p =
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_SEQUENCE_SIZE);

    final ConvertedPublisher f =
      new ConvertedPublisher(
        p,
        new EnumConverter(SequenceSize.SIZE_DESCRIPTOR));

    // The order LONG then SHORT sets the order of the radio buttons.
    final ListDataSource z =
      new ListDataSource(
        new SequenceSize[]
        {
          SequenceSize.LONG,
          SequenceSize.SHORT,
        });

    // The panel is made inactive before binding so that setting the choices goes ahead without it
    // active.
    sequenceSizeWidget.setActive(false);
    sequenceSizeWidget.setSourceAndSelection(z, f);

    muxEnableWidget.bind(
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MUX_ENABLE));

    // The four frame-size selectors each take PPP_MUX_ENABLE as their enabling attribute and
    // DEFAULT_VALUE as their fallback.
    txFrameSizeWidget.bind(
      new Constant(PppOption.TX_FRAME_SIZE.getMinimum()),
      new Constant(PppOption.TX_FRAME_SIZE.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_TX_FRAME_SIZE),
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MUX_ENABLE),
      Constant.NULL);

    maxMuxFrameSizeWidget.bind(
      new Constant(
        PppOption.MAX_MUX_FRAME_SIZE.getMinimum()),
      new Constant(
        PppOption.MAX_MUX_FRAME_SIZE.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MAX_MUX_FRAME_SIZE),
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MUX_ENABLE),
      Constant.NULL);

    maxSubFrameSizeWidget.bind(
      new Constant(
        PppOption.MAX_SUB_FRAME_SIZE.getMinimum()),
      new Constant(
        PppOption.MAX_SUB_FRAME_SIZE.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MAX_SUB_FRAME_SIZE),
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MUX_ENABLE),
      Constant.NULL);

    maxSubFramesWidget.bind(
      new Constant(PppOption.MAX_SUB_FRAMES.getMinimum()),
      new Constant(PppOption.MAX_SUB_FRAMES.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MAX_SUB_FRAMES),
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_MUX_ENABLE),
      Constant.NULL);

    // The first attribute is the enable flag and the last is the value it governs.
    egressVidWidget.bindValues(
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_EGRESS_VID_ENABLE),
      new Constant(PppOption.EGRESS_VID.getMinimum()),
      new Constant(PppOption.EGRESS_VID.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_EGRESS_VID));
    ingressVidWidget.bindValues(
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_INGRESS_VID_ENABLE),
      new Constant(PppOption.INGRESS_VID.getMinimum()),
      new Constant(PppOption.INGRESS_VID.getMaximum()),
      Constant.ONE,
      new IndexedValue(
        publisher, row, ObjectAttributes.PPP_INGRESS_VID));
  }

  /**
   * int containing table column where in-place editor is to be placed.
   */
  int column;
  /**
   * Table being edited; positionPopup reads its cells.
   */
  private FilterableTable filterable;

  /**
   * Dialog showing bundle information.
   */
  private PublisherColumn bundleDialog;
  /**
   * JLabel containing name of edited interface.
   */
  final JLabel interfaceLabel =
    new JLabel("Interface: " + NetworkInterfaceId.ETH0.getName());
  /**
   * JLabel containing protocol of edited interface.
   */
  final JLabel typeLabel = new JLabel("Type: ");

  /**
   * Selector for the multi-link max receive reconstructed unit size.
   */
  final SlotSelectorWidget mrruWidget = new SlotSelectorWidget();
  /**
   * Fragment size configuration widget.
   */
  final CheckBoxSlotSelectorWidget fragmentSizeWidget =
    new CheckBoxSlotSelectorWidget(PppOption.FRAGMENT.getLabel());
  /**
   * Compressed AC field option selector widget.
   */
  final CheckBoxField acfcWidget =
    new CheckBoxField(PppOption.ACFC.getLabel(), PppOption.ACFC.getLabel());
  /**
   * Compressed protocol field option selector widget.
   */
  final CheckBoxField pfcWidget =
    new CheckBoxField(PppOption.PFC.getLabel(), PppOption.PFC.getLabel());
  /**
   * Size selector widget for sequence numbers.
   */

  final RadioButtonPanel sequenceSizeWidget = new RadioButtonPanel();

  /**
   * Select multiplexing on or off.
   */

  final CheckBoxField muxEnableWidget =
    new CheckBoxField(
      PppOption.MUX_ENABLE.getLabel(),
      PppOption.MUX_ENABLE.getLabel());
  /**
   * Select transmit frame size.
   */

  final SlotSelectorWidget txFrameSizeWidget =
    new SlotSelectorWidget();

  /**
   * Select maximum mux frame size.
   */

  final SlotSelectorWidget maxMuxFrameSizeWidget =
    new SlotSelectorWidget();
  /**
   * Select maximum sub-frame size.
   */

  final SlotSelectorWidget maxSubFrameSizeWidget =
    new SlotSelectorWidget();

  final SlotSelectorWidget maxSubFramesWidget =
    new SlotSelectorWidget();

  final CheckBoxSlotSelectorWidget egressVidWidget =
    new CheckBoxSlotSelectorWidget(PppOption.EGRESS_VID.getLabel());

  final CheckBoxSlotSelectorWidget ingressVidWidget =
    new CheckBoxSlotSelectorWidget(PppOption.INGRESS_VID.getLabel());

  /**
   * Top level panel which is used to position widgets.
   */
  JPanel panel = TimedActionPanel.createBorderPanel();

  public PublisherColumn getBundleInfoDialog()
  {
    return bundleDialog;
  }

  public ButtonCellEditorBase getDiscovery()
  {
    return discovery;
  }
}
