/*
 * Panel for tributary diagnostics. On the left is a labelled table; on the right, a content area
 * with a detail panel above a top panel and a bottom panel. It starts disabled, which hides the
 * top and bottom panels. Once a model is set with setTributaryModel, onModelChanged acts only on
 * that model's valid events. It binds the table's data and selection models when they change and
 * rebuilds the detail area on every event. It also fills and shows the top and bottom panels only
 * when the model reports isReadOnly.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import wmt.common.components.ViewComponent;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.SwingHelper;

public final class TributaryDiagnosticsPanel
  extends Container2
{
  /**
   * onModelChanged acts only on events whose source is this exact instance, so nothing updates
   * until it is set.
   */
  private ViewComponent tributaryModel = null;
  /**
   * The top and bottom panels are not registered here; only the table, scroll pane, both labels
   * and the detail panel are.
   */
  private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
  private final EditableTable tributaryTable = new EditableTable(true);
  private final JScrollPane tableScroll = new JScrollPane();
  private final TableColumnEditorInstaller tableUpdater = new TableColumnEditorInstaller();
  private final JLabel lineConfigLabel = new JLabel();
  private final JLabel lineLabel = new JLabel();
  private final Container2 topPanel = new Container2();
  private final Container2 bottomPanel = new Container2();
  private final Container2 contentPanel = new Container2();
  private final Container2 detailPanel = new Container2();
  
  public TributaryDiagnosticsPanel()
  {
    this.validityGroup.addComponent(this.tributaryTable);
    this.validityGroup.addComponent(this.tableScroll);
    this.validityGroup.addComponent(this.lineConfigLabel);
    this.validityGroup.addComponent(this.lineLabel);
    this.validityGroup.addComponent(this.detailPanel);
    
    // The small preferred viewport works because the scroll pane gets weight 1.0 below and grows
    // with the panel.
    this.tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    this.tributaryTable.getTableHeader().setReorderingAllowed(false);
    this.tributaryTable.setName("TributaryTable");
    this.tableScroll.getViewport().add(this.tributaryTable);
    
    this.lineConfigLabel.setText(AttributeKeys.lineConfigLabelText.format(false, new String[0]));
    // With setLabelFor, pressing the S mnemonic moves focus to the table.
    this.lineConfigLabel.setDisplayedMnemonic('S');
    this.lineConfigLabel.setLabelFor(this.tributaryTable);
    this.lineConfigLabel.setName("TributaryLineConfigLabel");
    
    this.lineLabel.setText(AttributeKeys.lineLabelText.format(false, new String[0]));
    
    this.topPanel.setLayout(new GridBagLayout());
    this.bottomPanel.setLayout(new GridBagLayout());
    
    this.detailPanel.setLayout(new BorderLayout());
    
    Container2 lowerPanel = new Container2();
    lowerPanel.setLayout(new GridBagLayout());
    // Top sits above bottom with a 6-pixel gap; both are filled per event in onModelChanged.
    lowerPanel.add(this.topPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    lowerPanel.add(this.bottomPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    
    this.contentPanel.setLayout(new GridBagLayout());
    this.contentPanel.add(this.detailPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    // Empty GridBag rows collapse, so row 4 lands directly under the detail panel; the weighted
    // spacer at (10,10) takes the leftover space and keeps the other panels packed at the top
    // left.
    this.contentPanel.add(lowerPanel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.contentPanel.add(new SpacerPanel(), new GridBagConstraints(10, 10, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    
    setLayout(new GridBagLayout());
    add(this.lineConfigLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Only the table's scroll pane has weights, so it takes all extra space, and column 1 stays at
    // its preferred width with an 18-pixel gap.
    add(this.tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
    add(this.lineLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
    add(this.contentPanel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 18, 0, 0), 0, 0));
    
    // Calls the overridden setEnabled, so top and bottom start hidden.
    setEnabled(false);
  }
  
  public final void setTributaryModel(ViewComponent model)
  {
    Preconditions.requireNonNull(model);
    this.tributaryModel = model;
  }
  
  public final void setEnabled(boolean enabled)
  {
    // Only the top and bottom panels are hidden; the table and detail panel stay visible when
    // disabled.
    this.topPanel.setVisible(enabled);
    this.bottomPanel.setVisible(enabled);
    super.setEnabled(enabled);
  }
  
  public final void onModelChanged(ParameterEvent event)
  {
    if (event.getSource() != this.tributaryModel)
    {
      return;
    }
    if (!this.tributaryModel.isModelValid())
    {
      return;
    }
    // A reference comparison means the columns are configured, and column 0 and cell (0,0)
    // initialised, only when the model returns a different settings object, not on every event.
    if (this.tributaryTable.getModel() != this.tributaryModel.getSettings())
    {
      this.tributaryTable.setModel(this.tributaryModel.getSettings());
      this.tableUpdater.configureColumns(this.tributaryModel, this.tributaryTable);
      this.tributaryTable.initColumn(0, true);
      this.tributaryTable.initCell(0, 0, 0, true);
    }
    // Same reference check for the selection model, so an unchanged selection is not replaced.
    if (this.tributaryTable.getSelectionModel() != this.tributaryModel.getSource()) {
      this.tributaryTable.setSelectionModel(this.tributaryModel.getSource());
    }
    // The detail panel is rebuilt on every accepted event: invalidate, clear, add the root
    // component, then repaint and revalidate.
    this.detailPanel.invalidate();
    this.detailPanel.removeAll();
    this.detailPanel.add(this.tributaryModel.getRootComponent(), "Center");
    this.detailPanel.repaint();
    this.detailPanel.revalidate();
    
    // When isReadOnly is false, the top and bottom panels keep their old contents but are hidden
    // below.
    boolean hasDetails = this.tributaryModel.isReadOnly();
    if (hasDetails)
    {
      this.topPanel.invalidate();
      this.topPanel.removeAll();
      this.topPanel.add(this.tributaryModel.getLabelComponent(), new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      this.topPanel.repaint();
      this.topPanel.revalidate();
      
      this.bottomPanel.invalidate();
      this.bottomPanel.removeAll();
      this.bottomPanel.add(this.tributaryModel.getEditorComponent(), new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      this.bottomPanel.repaint();
      this.bottomPanel.revalidate();
    }
    // Visibility here follows isReadOnly only, regardless of the enabled state set earlier.
    setPanelVisible(this.topPanel, hasDetails);
    setPanelVisible(this.bottomPanel, hasDetails);
  }
  
  private static void setPanelVisible(JPanel panel, boolean visible)
  {
    // Panels are refreshed only when shown; hiding skips the refresh.
    if (visible)
    {
      SwingHelper.refresh(panel);
    }
    panel.setVisible(visible);
  }
}
