/*
 * Shows one circuit as a column of labels inside a one-row panel: a status line, a type line and
 * two unit lines. The constructor hands the circuit-size, state and highlight publishers to
 * component binders together with callback objects. The package-level update methods turn a
 * ConnectionSizes value into label text, such as an Mbps total or a count-by-unit string, and
 * getMatchState decides whether the circuit rate agrees with the state. Highlight flags and a base
 * colour feed updateBackground, and the side and border flags feed updateBorder. refresh does
 * nothing until initialize has supplied an owner registry.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.BitRateType;
import wmt.common.framework.MatchState;
import wmt.common.framework.ProtectionType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.ColorPalette;

public final class CircuitWidget
  implements CircuitItemHost
{
  /**
   * Both texts are resolved once at class load from their localized keys with no arguments; the
   * constructor uses them as the status line.
   */
  private static final String ringProtectionText;
  private static final String linearText;
  
  static
  {
    LocalizedString ringProtectionKey = AttributeKeys.ringProtectionKey;
    String[] args = new String[0];
    LocalizedString ringProtectionKeyCopy = ringProtectionKey;
    ringProtectionText = ringProtectionKey.resolve(false, args);
    LocalizedString linearKey = AttributeKeys.linearKey;
    String[] args1 = new String[0];
    LocalizedString linearKeyCopy = linearKey;
    linearText = linearKey.resolve(false, args1);
  }
  
  /**
   * A one-row grid that holds the label column and, when the border is shown, the spacer that
   * updateBorder puts before or after it.
   */
  final JPanel contentPanel = new JPanel(new GridLayout(1, 0));
  private final JPanel borderPanel = new SpacerPanel();
  final TextLabelPanel typeLabel = new TextLabelPanel();
  final TextLabelPanel firstUnitLabel = new TextLabelPanel();
  final TextLabelPanel secondUnitLabel = new TextLabelPanel();
  private final TextLabelPanel statusLabel = new TextLabelPanel();
  private final ComponentBinder circuitBinder = new ComponentBinder();
  final CircuitDisplayOptions displaySettings;
  final Publisher circuitSource;
  private final ComponentBinder sizeBinder = new ComponentBinder();
  final Publisher stateSource;
  FrameworkNode context;
  private ObserverRegistry owner;
  private final FrameworkNode baseContext;
  /**
   * A primary highlight takes precedence over a secondary one in updateBackground; highlights only
   * tint the shown colour, and baseColor keeps the untinted value.
   */
  private boolean primaryHighlight;
  private boolean secondaryHighlight;
  private Color baseColor;
  private Side side;
  private boolean borderVisible;
  
  public CircuitWidget(FrameworkNode baseContext, Publisher circuitSource, Publisher stateSource, ProtectionType protectionType, CircuitDisplayOptions displaySettings, Publisher highlightSource)
  {
    this.baseContext = baseContext;
    this.circuitSource = circuitSource;
    this.circuitBinder.bind(circuitSource, this.contentPanel, new OkCallback(this));
    this.stateSource = stateSource;
    this.displaySettings = displaySettings;
    // This runs before the label column is added; borderVisible is still false here, so
    // updateBorder only sets the padded border and adds no spacer.
    setSide(Side.RIGHT);
    
    this.typeLabel.setFont(PortalLookAndFeel.getDialogBold11());
    this.firstUnitLabel.setFont(PortalLookAndFeel.getDialogBold11());
    this.secondUnitLabel.setFont(PortalLookAndFeel.getDialogBold11());
    
    this.sizeBinder.attach(new Dependency[] { this.circuitSource }, this.contentPanel, new CircuitSwitchHandler(this));
    
    // The foreground is three darker steps of the same colour that is set as the base background
    // just below.
    this.contentPanel.setForeground(new Color(14737632).darker().darker().darker());
    
    this.baseColor = new Color(14737632);
    this.contentPanel.setBackground(this.baseColor);
    // The content panel does not paint its own background; the opaque inner panel built below
    // does, and updateBackground colours it as a child.
    this.contentPanel.setOpaque(false);
    
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(true);
    // Rows 0, 1 and 5 carry vertical weight 1.0 and rows 2 to 4 none, so extra height goes to the
    // spacers and the status row while the type and unit rows keep their natural height.
    panel.add(new SpacerPanel(), new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panel.add(this.statusLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panel.add(this.typeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 0, 0));
    panel.add(this.firstUnitLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 0, 0));
    panel.add(this.secondUnitLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 0, 0));
    // The bottom spacer's left inset is 80 or 50 pixels depending on whether the display options
    // are selected, which sets a minimum width for the column.
    panel.add(new SpacerPanel(), new GridBagConstraints(0, 5, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, this.displaySettings.isSelected() ? 80 : 50, 0, 0), 0, 0));
    this.contentPanel.add(panel);
    
    this.statusLabel.setFont(PortalLookAndFeel.getDialogPlain9());
    // Status text precedence: a multi-type display always shows the linear text, otherwise ring
    // protection shows its own text, and any other case hides the status row.
    if (this.displaySettings.isMultiType()) {
      this.statusLabel.setText(linearText);
    } else if (protectionType.isRingProtection()) {
      this.statusLabel.setText(ringProtectionText);
    } else {
      this.statusLabel.setVisible(false);
    }
    // This binder is not kept in a field; it depends on the state, circuit and highlight
    // publishers together and passes the highlight source to a StatusUpdater.
    new ComponentBinder().attach(new Dependency[] { stateSource, circuitSource, highlightSource }, this.contentPanel, new StatusUpdater(this, highlightSource));
  }
  
  /**
   * Chooses the type line from the supported circuit types, checked in this order. A standard name
   * without Ethernet gives the not-available text. Ethernet with TDM gives the Mbps total followed
   * by the unit text in parentheses. Ethernet alone gives only the Mbps total. TDM or wayside
   * alone gives the count-by-unit text. If none of these apply, the label keeps its previous text.
   */
  private void updateType(ConnectionSizes circuitSizes)
  {
    if ((circuitSizes.getName().isStandard()) && (!circuitSizes.supportsAny(CircuitType.ethernet)))
    {
      TextLabelPanel textLabelPanel = this.typeLabel;
      LocalizedString notAvailableKey = AttributeKeys.notAvailableKey;
      String[] args = new String[0];
      LocalizedString notAvailableKeyCopy = notAvailableKey;
      textLabelPanel.setText(notAvailableKey.resolve(false, args));
    }
    else if ((circuitSizes.supportsAny(CircuitType.ethernet)) && (circuitSizes.supportsAny(CircuitType.tdm)))
    {
      String text = new StringBuffer().append(describeEthernet(circuitSizes)).append(" ").append(parenthesize(describeUnits(circuitSizes))).toString();
      this.typeLabel.setText(text);
    }
    else if (circuitSizes.supportsAny(CircuitType.ethernet))
    {
      this.typeLabel.setText(describeEthernet(circuitSizes));
    }
    else if ((circuitSizes.supportsAny(CircuitType.tdm)) || (circuitSizes.supportsAny(CircuitType.wayside)))
    {
      this.typeLabel.setText(describeUnits(circuitSizes));
    }
  }
  
  /**
   * Shows the port-limited count as Nx on the type line and splits the unit name at its first
   * slash across the two unit lines. For example, count 4 and unit name A/B give 4x, A and B. A
   * name without a slash sets the second line to null.
   */
  private void updateSize(ConnectionSize size)
  {
    this.typeLabel.setText(new StringBuffer().append(size.getPortLimitedCount()).append("x").toString());
    BitRateType unit = size.getUnit();
    String[] parts = new String[2];
    String name;
    int slashIndex;
    if ((slashIndex = (name = unit.getName()).indexOf("/")) == -1) {
      parts[0] = name;
    } else {
      parts[0] = name.substring(0, slashIndex);
      parts[1] = name.substring(slashIndex + 1);
    }
    String[] partsCopy = parts;
    this.firstUnitLabel.setText(partsCopy[0]);
    this.secondUnitLabel.setText(partsCopy[1]);
  }
  
  /**
   * Requires TDM or wayside support, as the assert states. Without Ethernet, the unit part is the
   * TDM unit name, or the wayside unit name when there is no TDM; for example, a TDM count of 4
   * with unit U gives 4xU.
   */
  private String describeUnits(ConnectionSizes circuitSizes)
  {
    assert (circuitSizes.supportsAny(CircuitType.tdm)) || (circuitSizes.supportsAny(CircuitType.wayside));
    String text = "";
    if (circuitSizes.supportsAny(CircuitType.ethernet))
    {
      // With Ethernet present, the unit part is only a wayside suffix, added when the wayside
      // port-limited count is positive: +U for one port, +3xU for three. Otherwise it stays empty.
      if ((circuitSizes.supportsAny(CircuitType.wayside)) && (circuitSizes.getSize(CircuitType.wayside).getPortLimitedCount() > 0))
      {
        ConnectionSize waysideSize;
        long waysideCount;
        if ((waysideCount = (waysideSize = circuitSizes.getSize(CircuitType.wayside)).getPortLimitedCount()) == 1L) {
          text = new StringBuffer().append("+").append(waysideSize.getUnit().getName()).toString();
        } else {
          text = new StringBuffer().append("+").append(waysideCount).append("x").append(waysideSize.getUnit().getName()).toString();
        }
      }
    }
    else
    {
      if (circuitSizes.supportsAny(CircuitType.tdm)) {
        text = circuitSizes.getSize(CircuitType.tdm).getUnit().getName();
      } else if (circuitSizes.supportsAny(CircuitType.wayside)) {
        text = circuitSizes.getSize(CircuitType.wayside).getUnit().getName();
      }
    }
    // The leading count comes from TDM when TDM is supported, otherwise from wayside; so Ethernet
    // with a TDM count of 2 and one wayside port of unit U yields 2x+U.
    if (circuitSizes.supportsAny(CircuitType.tdm)) {
      return new StringBuffer().append(circuitSizes.getSize(CircuitType.tdm).getPortLimitedCount()).append("x").append(text).toString();
    }
    return new StringBuffer().append(circuitSizes.getSize(CircuitType.wayside).getPortLimitedCount()).append("x").append(text).toString();
  }
  
  private static String parenthesize(String text)
  {
    return new StringBuffer().append("(").append(text).append(")").toString();
  }
  
  /**
   * Returns ??? for null sizes and the localized unknown-size text when there is no Ethernet size.
   * Otherwise it adds the wayside rate in bits per second when wayside is supported and formats
   * the sum with CheckItemLabelWidget.toWholeUnits followed by Mbps.
   */
  private static String describeEthernet(ConnectionSizes circuitSizes)
  {
    if (circuitSizes == null) {
      return "???";
    }
    ConnectionSize ethernetSize;
    if ((ethernetSize = circuitSizes.getSize(CircuitType.ethernet)) == null)
    {
      LocalizedString unknownSizeKey = AttributeKeys.unknownSizeKey;
      String[] args = new String[0];
      LocalizedString unknownSizeKeyCopy = unknownSizeKey;
      return unknownSizeKey.resolve(false, args);
    }
    long sizeBps = ethernetSize.getSizeBps();
    if (circuitSizes.supportsAny(CircuitType.wayside)) {
      sizeBps += circuitSizes.getSize(CircuitType.wayside).getSizeBps();
    }
    return new StringBuffer().append(CheckItemLabelWidget.toWholeUnits(sizeBps)).append(" ").append("Mbps").toString();
  }
  
  public final JComponent getComponent()
  {
    return this.contentPanel;
  }
  
  /**
   * Non-zero only while the border is shown and the widget sits on the left: the panel height
   * minus 3.
   */
  public final int getRowHeight()
  {
    if ((this.borderVisible) && (this.side == Side.LEFT)) {
      return this.contentPanel.getHeight() - 3;
    }
    return 0;
  }
  
  /**
   * Non-zero only while the border is shown on the right side: the panel height minus 6.
   */
  public final int getColumnWidth()
  {
    if ((this.borderVisible) && (this.side != Side.LEFT)) {
      return this.contentPanel.getHeight() - 6;
    }
    return 0;
  }
  
  /**
   * This method and onVisibilityChanged only store their flag and recompute the background, so
   * they may be called in any order.
   */
  public final void onCheckedChanged(boolean primaryHighlight)
  {
    this.primaryHighlight = primaryHighlight;
    updateBackground();
  }
  
  public final void onVisibilityChanged(boolean secondaryHighlight)
  {
    this.secondaryHighlight = secondaryHighlight;
    updateBackground();
  }
  
  /**
   * Both setters rebuild the border from the current side and border flag, so either may be called
   * first.
   */
  public final void setBorderVisible(boolean borderVisible)
  {
    this.borderVisible = borderVisible;
    updateBorder();
  }
  
  public final void setSide(Side side)
  {
    this.side = side;
    updateBorder();
  }
  
  /**
   * The spacer is removed first so it is never added twice. A padded border of 2 is then set on
   * the chosen side. When the border is visible, the spacer is inserted at index 0, before the
   * labels, on the left, or at index 1, after them, otherwise. Index 1 requires the label panel to
   * be present already, which holds once the constructor has finished.
   */
  private void updateBorder()
  {
    this.contentPanel.remove(this.borderPanel);
    if (this.side == Side.LEFT)
    {
      this.contentPanel.setBorder(new LeftPaddedBorder(this, 2));
      if (this.borderVisible)
      {
        this.contentPanel.add(this.borderPanel, 0);
        return;
      }
    }
    else
    {
      this.contentPanel.setBorder(new RightPaddedBorder(this, 2));
      if (this.borderVisible)
      {
        this.contentPanel.add(this.borderPanel, 1);
        return;
      }
    }
  }
  
  /** Same as {@link #setSide}: the side its row panel places it on. */
  public final void addValueListener(Side side)
  {
    setSide(side);
  }
  
  public final void removeValueListener(Side side) {}
  
  public final void setComponent(JComponent component) {}
  
  /**
   * Registers the handler on the content panel and recursively on its children, and also as a key
   * listener when it implements KeyListener. The cursor is the wait cursor for multi-segment
   * displays and otherwise the one from CircuitDisplayOptions. onSizeChanged undoes these
   * registrations but leaves the cursor.
   */
  public final void onStyleChanged(MouseHandler handler)
  {
    this.contentPanel.addMouseListener(handler);
    this.contentPanel.addMouseMotionListener(handler);
    WaitCursorManager.setCursor(this.contentPanel, this.displaySettings.isMultiSegment() ? ActionIcons.WAIT_CURSOR.getCursor() : CircuitDisplayOptions.getCursor());
    ComponentUtils.addMouseListenerRecursively(this.contentPanel, handler);
    ComponentUtils.addMouseMotionListenerRecursively(this.contentPanel, handler);
    if ((handler instanceof KeyListener))
    {
      this.contentPanel.addKeyListener((KeyListener)handler);
      ComponentUtils.addKeyListenerRecursively(this.contentPanel, (KeyListener)handler);
    }
  }
  
  public final void onSizeChanged(MouseHandler handler)
  {
    this.contentPanel.removeMouseListener(handler);
    this.contentPanel.removeMouseMotionListener(handler);
    ComponentUtils.removeMouseListenerRecursively(this.contentPanel, handler);
    ComponentUtils.removeMouseMotionListenerRecursively(this.contentPanel, handler);
    if ((handler instanceof KeyListener))
    {
      this.contentPanel.removeKeyListener((KeyListener)handler);
      ComponentUtils.removeKeyListenerRecursively(this.contentPanel, (KeyListener)handler);
    }
  }
  
  public final NameLabelPanel getRenderSettings()
  {
    return null;
  }
  
  public final CircuitItemHost getParent()
  {
    return null;
  }
  
  public final void setBaseColor(Color baseColor)
  {
    this.baseColor = baseColor;
    updateBackground();
  }
  
  /**
   * The tint is CellPanel.blend of the base colour with a palette colour at weight 156. The result
   * is set on the panel and on each direct child, which includes the opaque label panel.
   */
  private void updateBackground()
  {
    Color color;
    if (this.primaryHighlight) {
      color = CellPanel.blend(this.baseColor, ColorPalette.getColor("PrimaryTwo"), 156);
    } else if (this.secondaryHighlight) {
      color = CellPanel.blend(this.baseColor, ColorPalette.getColor("PrimaryThree"), 156);
    } else {
      color = this.baseColor;
    }
    this.contentPanel.setBackground(color);
    for (int i = 0; i < this.contentPanel.getComponentCount(); i++) {
      this.contentPanel.getComponent(i).setBackground(color);
    }
  }
  
  /**
   * Each call returns a new constant publisher of an empty map.
   */
  public final Publisher getPanel()
  {
    return new Constant(new HashMap());
  }
  
  public final void initialize(FrameworkNode context, ObserverRegistry owner, wmt.common.framework.CircuitType[] types)
  {
    this.context = context;
    this.owner = owner;
    refresh(context);
  }
  
  /**
   * Returns early until initialize has supplied an owner. Otherwise it first removes this widget
   * from the owner. Then, only for multi-segment displays with a valid circuit value and a node of
   * the same type as the base context, it asks the display's selection handler to register every
   * display type that the circuit's connection types contain, passing the type's framework state
   * and the circuit kind.
   */
  void refresh(FrameworkNode node)
  {
    if (this.owner == null) {
      return;
    }
    this.owner.removeObject(this);
    if ((this.displaySettings.isMultiSegment()) && (this.circuitSource.isValid()) && (node.getType() == this.baseContext.getType()))
    {
      CircuitKind kind = ((ConnectionSizes)this.circuitSource.getValue()).getName();
      SelectionHandler handler = this.displaySettings.getViewer();
      List connectionTypes = ((ConnectionSizes)this.circuitSource.getValue()).getConnectionTypes();
      CircuitType[] types;
      int length = (types = this.displaySettings.getTypes()).length;
      for (int i = 0; i < length; i++)
      {
        CircuitType type = types[i];
        if (connectionTypes.contains(type)) {
          handler.handleSelectionOf(this.owner, this, node, type.toFrameworkState(), kind);
        }
      }
    }
  }
  
  public final JComponent getEditor()
  {
    return null;
  }
  
  /** The alarm status shown for the match state: a mismatch is an incompatible circuit, an unsupported one invalid. */
  wmt.common.framework.AlarmStatus getAlarmStatus(ConnectionSizes circuitSizes)
  {
    MatchState match = getMatchState(circuitSizes);
    if (match == MatchState.MISMATCH) {
      return wmt.common.framework.AlarmStatus.incompatibleCircuit;
    }
    return match == MatchState.UNSUPPORTED ? wmt.common.framework.AlarmStatus.invalid : wmt.common.framework.AlarmStatus.normal;
  }

  // Compares the circuit's rate with the current state value; matches when either source is not yet valid
  MatchState getMatchState(ConnectionSizes circuitSizes)
  {
    if ((this.stateSource.isValid()) && (this.circuitSource.isValid()))
    {
      // A wayside circuit with ports decides the verdict before any other check: it matches only
      // when the state is WAYSIDE.
      if ((circuitSizes.supportsAny(CircuitType.wayside)) && (circuitSizes.getSize(CircuitType.wayside).getPortCount() != 0))
      {
        if (this.stateSource.getValue() == CircuitState.WAYSIDE) {
          return MatchState.MATCH;
        }
        return MatchState.MISMATCH;
      }
      // In aux view, every circuit that reaches this point counts as matching.
      if (this.displaySettings.isAuxView()) {
        return MatchState.MATCH;
      }
      // For Ethernet or TDM, the standard of the circuit's unit is compared with the standard of
      // the state's rate, and an UNKNOWN unit counts as a match. The state value must be an
      // EncodingEnum for this cast.
      if (circuitSizes.supportsAny(CircuitType.ethernet, CircuitType.tdm))
      {
        BitRateType unitForType = circuitSizes.getUnitForType(CircuitType.ethernet, CircuitType.tdm);
        EncodingEnum state = (EncodingEnum)this.stateSource.getValue();
        if (unitForType == BitRateType.UNKNOWN) {
          return MatchState.MATCH;
        }
        if (unitForType.getStandard() == state.getRate().getStandard()) {
          return MatchState.MATCH;
        }
        return MatchState.MISMATCH;
      }
      // Valid sources with none of wayside, Ethernet or TDM support give UNSUPPORTED.
      return MatchState.UNSUPPORTED;
    }
    return MatchState.MATCH;
  }
  
  /**
   * In aux view the type line shows the aux port count followed by the localized port word, for
   * example 4x plus that word; an aux view without aux support leaves the label unchanged. Other
   * views defer to updateType.
   */
  void updateTypeLabel(ConnectionSizes circuitSizes)
  {
    if (this.displaySettings.isAuxView())
    {
      if (circuitSizes.supportsAny(CircuitType.aux))
      {
        this.typeLabel.setText(new StringBuffer().append(circuitSizes.getSize(CircuitType.aux).getPortCount()).append("x").append(AttributeKeys.PORT.text(false)).toString());
        return;
      }
    }
    else
    {
      updateType(circuitSizes);
    }
  }
  
  /**
   * Fills all three lines, checked in order. Ethernet with TDM puts the Mbps total on the type
   * line and the unit text in parentheses on the first unit line. Ethernet alone clears both unit
   * lines. TDM uses updateType for standard names and updateSize otherwise. Wayside alone uses
   * updateSize.
   */
  void updateUnitLabels(ConnectionSizes circuitSizes)
  {
    if ((circuitSizes.supportsAny(CircuitType.ethernet)) && (circuitSizes.supportsAny(CircuitType.tdm)))
    {
      this.typeLabel.setText(describeEthernet(circuitSizes));
      this.firstUnitLabel.setText(parenthesize(describeUnits(circuitSizes)));
      this.secondUnitLabel.setText(null);
      return;
    }
    if (circuitSizes.supportsAny(CircuitType.ethernet))
    {
      this.typeLabel.setText(describeEthernet(circuitSizes));
      this.firstUnitLabel.setText(null);
      this.secondUnitLabel.setText(null);
      return;
    }
    if (circuitSizes.supportsAny(CircuitType.tdm))
    {
      if (circuitSizes.getName().isStandard())
      {
        updateType(circuitSizes);
        return;
      }
      updateSize(circuitSizes.getSize(CircuitType.tdm));
      return;
    }
    if (circuitSizes.supportsAny(CircuitType.wayside)) {
      updateSize(circuitSizes.getSize(CircuitType.wayside));
    }
  }
}
