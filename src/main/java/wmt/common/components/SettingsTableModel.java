/*
 * Presents the interfaces of an IpInterfaceStore as table rows, one SortableItem per row. Columns
 * 1 to 5 read and write the address, mask, active flag, mode and numbered status through the
 * store. The rows are rebuilt from the store after each change in a monitored model other than the
 * selection source, and the OptionalValuePanel editor is refreshed after any monitored change.
 * onPrepareService builds the rows, decides the starting expanded state and records the store-wide
 * active flag and mode. setExpanded switches between saving row values while disabling interfaces
 * and restoring those values, and both directions then reapply the recorded flag and mode.
 */
package wmt.common.components;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.ChoiceOptions;
import unnamed.IpInterfaceStore;
import unnamed.DisplayMode;
import unnamed.FilterType;
import unnamed.InterfaceStatus;
import unnamed.InterfaceAddressModel;
import unnamed.InterfaceType;
import unnamed.IpAddress;
import unnamed.ModelView;
import unnamed.Preconditions;
import unnamed.RipModeType;
import unnamed.SortableItem;
import unnamed.ToggleFlagComponent;
import unnamed.ToggleStateSource;
import unnamed.BooleanLabels;
import unnamed.ValidationWrapper;
import unnamed.ValueChangeListener2;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

public final class SettingsTableModel extends MonitoringService
  implements TableSelectionView, PanelState
{
  private final IpInterfaceStore settings;
  final ToggleStateSource selectionModel;
  private final ToggleFlagComponent portModel;
  private final ModelView statusModel;
  private final TableViewModel tableModel;
  /**
   * Expanded state, returned by isExpanded. onPrepareService recomputes it.
   */
  private boolean modelEnabled = true;
  
  /**
   * While expanded, index 0 holds null and each other index holds that row's column values; when
   * not expanded it is null.
   */
  private Object[] savedRows = null;
  
  /**
   * True from onPrepareService until onCancelService; isModelValid returns it.
   */
  private boolean ready = false;
  private boolean changed = false;
  private RipModeType currentMode = RipModeType.OFF;
  private OptionalValuePanel editor = new OptionalValuePanel(this);
  
  public SettingsTableModel(NamedStateHolder stateHolder, IpInterfaceStore componentStore, ToggleFlagComponent portFlag, ModelView statusView, ToggleStateSource selectionSource)
  {
    super(stateHolder);
    
    Preconditions.requireNonNull(componentStore, portFlag, statusView, 
      selectionSource);
    
    this.tableModel = TableViews.createTableView(new TableCellAdapter(this));
    
    this.settings = componentStore;
    this.selectionModel = selectionSource;
    this.portModel = portFlag;
    this.statusModel = statusView;
    
    getSource().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    addServiceDependencies(this.settings);
    addServiceDependencies(this.selectionModel);
    addServiceDependencies(this.portModel);
    addServiceDependencies(this.statusModel);
    
    addMonitoredModel(this.settings);
    addMonitoredModel(this.selectionModel);
    // statusModel is a dependency but is not monitored, so its changes trigger no rebuild; its
    // isEditable is read only inside rebuildRows.
    addMonitoredModel(this.portModel);
    
    // The order in which columns are added must match the case numbers in getValueAt and
    // setValueAt: 0 item, 1 address, 2 mask, 3 active, 4 mode, 5 numbered status. Only column 0 is
    // added with false as the second argument.
    this.tableModel.addColumn(AttributeKeys.INTERFACE_COLUMN_LABEL.format(false, new String[0]), false, null);
    
    this.tableModel.addColumn(AttributeKeys.PRIMARY_ADDRESS_COLUMN_LABEL.format(false, new String[0]), true, new ValidationWrapper(FilterType.INCLUDE));
    
    this.tableModel.addColumn(AttributeKeys.SECONDARY_ADDRESS_COLUMN_LABEL.format(false, new String[0]), true, new ValidationWrapper(FilterType.EXCLUDE));
    
    this.tableModel.addColumn(
      AttributeKeys.FLAG_COLUMN_LABEL.format(false, new String[0]), true, new BooleanLabels(
      AttributeKeys.FIRST_CHOICE_LABEL.format(false, new String[0]), 
      AttributeKeys.SECOND_CHOICE_LABEL.format(false, new String[0])));
    this.tableModel.addColumn(AttributeKeys.MODE_COLUMN_LABEL.format(false, new String[0]), true, new ChoiceOptions(
      InterfaceAddressModel.getAllModes()));
    // The sixth column exists only when settings.size3() is true, and rebuildRows adds rows of the
    // matching width.
    if (hasExtraColumn())
      this.tableModel.addColumn(
        AttributeKeys.STATE_COLUMN_LABEL.format(false, new String[0]), true, new BooleanLabels(
        AttributeKeys.FIRST_CHOICE_LABEL.format(false, new String[0]), 
        AttributeKeys.SECOND_CHOICE_LABEL.format(false, new String[0])));
  }
  
  /**
   * Changes from the selection source only refresh the editor; any other monitored change rebuilds
   * the rows first.
   */
  protected final void onMonitoredModelChange(ParameterEvent event)
  {
    if (event.getSource() == this.selectionModel)
    {
      refreshEditor();
      notifyModelChangeListeners();
      return;
    }
    
    rebuildRows();
    refreshEditor();
    notifyModelChangeListeners();
  }
  
  public final boolean isModelValid()
  {
    return this.ready;
  }
  
  public final boolean isExpanded() {
    return this.modelEnabled;
  }
  
  /**
   * Does nothing when the state is unchanged, apart from firing the table change and notifying.
   * Model change events are coalesced while rows are saved or restored.
   */
  public final void setExpanded(boolean expanded)
  {
    if (this.modelEnabled != expanded)
    {
      this.modelEnabled = expanded;
      
      setCoalesceModelChanges(true);
      if (this.modelEnabled)
      {
        // remember the current row values so they can be restored later
        this.savedRows = new Object[getSettings().getRowCount()];
        
        // Row 0 is never saved or disabled; every other row is copied and then its interface is
        // disabled.
        for (int j = 0; j < getSettings().getRowCount(); j++) {
          if (j == 0)
          {
            this.savedRows[j] = null;
          } else {
            Object[] rowValues = new Object[getSettings().getColumnCount()];
            
            for (int k = 0; k < getSettings().getColumnCount(); k++)
              rowValues[k] = getValueAt(j, k);
            this.savedRows[j] = rowValues;
            
            SortableItem item = (SortableItem)this.tableModel.getValueAt(j, 0);
            
            this.settings.disableInterface(item);
          }
        }
      }
      else {
        IpAddress firstAddress = null;
        
        // Only row 0 is read, so firstAddress is row 0's address, or null when the table has no
        // rows.
        for (int i = 0; i < getSettings().getRowCount(); i++) {
          if (i == 0) {
            firstAddress = (IpAddress)getSettings().getValueAt(i, 1);
          }
        }
        
        for (int i = 0; i < getSettings().getRowCount(); i++) {
          if (i != 0) {
            // When nothing was saved, the restore step is skipped but blank addresses are still
            // filled from row 0.
            if (this.savedRows != null)
            {
              Object[] savedValues = (Object[])this.savedRows[i];
              
              for (int m = 0; m < getSettings().getColumnCount(); m++) {
                // setValueAt throws IllegalArgumentException for column 0, so only editable cells
                // are written back.
                if (getSettings().isCellEditable(i, m))
                {
                  setValueAt(savedValues[m], i, m);
                }
              }
            }
            IpAddress address = (IpAddress)getSettings().getValueAt(i, 1);
            
            // unset addresses take the address of the first row
            if ((address.equals(IpAddress.fromString("0.0.0.0"))) && (firstAddress != null))
            {
              setValueAt(firstAddress, i, 1);
            }
          }
        }
        
        this.savedRows = null;
      }
      // Reapplies the active flag and mode recorded by onPrepareService, in both directions.
      this.settings.setAllActive(this.changed);
      this.settings.setAllModes(this.currentMode);
      
      setCoalesceModelChanges(false);
    }
    // Fires even when the expanded state did not change.
    this.tableModel.fireTableChanged();
    notifyModelChangeListeners();
  }
  
  /**
   * The title and value models are the address and mask of the store's ROW_16 interface.
   */
  public final IpAddress getTitleModel() {
    return this.settings.getAddress(this.settings.getInterface(InterfaceType.ROW_16));
  }
  
  public final void setTitleModel(IpAddress address) {
    Preconditions.requireNonNull(address);
    this.settings.setAddress(this.settings.getInterface(InterfaceType.ROW_16), address);
  }
  
  public final IpAddress getValueModel() {
    return this.settings.getMask(this.settings.getInterface(InterfaceType.ROW_16));
  }
  
  public final void setValueModel(IpAddress mask) {
    Preconditions.requireNonNull(mask);
    this.settings.setMask(this.settings.getInterface(InterfaceType.ROW_16), mask);
  }
  
  /**
   * The flag is applied as the active state of all interfaces, and isReadOnly reads it back
   * through isEthernetActive.
   */
  public final void setReadOnly(boolean readOnly) {
    this.settings.setAllActive(readOnly);
  }
  
  public final RipModeType getStatus() {
    return this.settings.getEthernetMode();
  }
  
  public final void setStatus(RipModeType mode) {
    Preconditions.requireNonNull(mode);
    this.settings.setAllModes(mode);
  }
  
  public final boolean isReadOnly() {
    return this.settings.isEthernetActive();
  }
  
  /**
   * setRequired and isValid both map to the port flag's selected state.
   */
  public final void setRequired(boolean required) {
    this.portModel.setSelected(required);
  }
  
  public final boolean isValid() {
    return this.portModel.isSelected();
  }
  
  protected final void onPrepareService()
  {
    rebuildRows();
    
    // look for any row besides the first one with an address set
    int i = 0;
    for (int j = 0; j < getSettings().getRowCount(); j++) {
      if (j != 0) {
        if (!((IpAddress)getValueAt(j, 1)).equals(IpAddress.fromString("0.0.0.0")))
        {
          i = 1;
          break;
        }
      }
    }
    this.modelEnabled = ((i == 0) && (this.settings.isSettled()) && (this.settings.hasUniformMode()) && (this.settings.isAllUnconfigured()));
    
    this.savedRows = null;
    
    this.tableModel.removeRow(0);
    
    this.ready = true;
    
    // Recorded here so setExpanded can restore the read-only flag.
    this.changed = this.settings.isSettled() && this.settings.isEthernetActive();
    
    // A mode is recorded only when every interface shares it; otherwise OFF is recorded.
    if (this.settings.hasUniformMode())
    {
      this.currentMode = this.settings.getEthernetMode();
    }
    else
    {
      this.currentMode = RipModeType.OFF;
    }
    
    // The editor gets the selection source's primary value, a combo model of every DisplayMode,
    // and the secondary value as the chosen entry.
    OptionalValuePanel localOptionalValuePanel = this.editor;
    localOptionalValuePanel.setValue(this.selectionModel
      .getPrimary());
    
    localOptionalValuePanel.setChoiceModel(new DefaultComboBoxModel(DisplayMode.getAll(DisplayMode.class)));
    localOptionalValuePanel
      .setSelectedChoice(this.selectionModel.getSecondary());
    
    // The superclass runs last, after ready is already true.
    super.onPrepareService();
  }
  
  protected final void onCancelService() {
    this.ready = false;
    super.onCancelService();
  }
  
  /**
   * moveRow(row, column) is called before every read. Column 0 and any unknown column return the
   * item itself. Column 5 is true only when the status is NUMBERED.
   */
  protected final Object getValueAt(int row, int column) {
    this.tableModel.moveRow(row, column);
    SortableItem item = 
      (SortableItem)this.tableModel.getValueAt(row, 0);
    switch (column) {
    case 1: 
      return this.settings.getAddress(item);
    case 2: 
      return this.settings.getMask(item);
    case 3: 
      return new Boolean(this.settings.isActive(item));
    case 4: 
      return this.settings.getMode(item);
    case 5: 
      return new Boolean(this.settings.getStatus(
        item).equals(InterfaceStatus.NUMBERED));
    }
    return item;
  }
  
  /**
   * The value must match the column's type (IpAddress for 1 and 2, Boolean for 3 and 5,
   * RipModeType for 4), or the cast throws ClassCastException. Column 0 throws
   * IllegalArgumentException.
   */
  protected final void setValueAt(Object value, int row, int column) {
    this.tableModel.moveRow(row, column);
    
    SortableItem item = 
      (SortableItem)this.tableModel.getValueAt(row, 0);
    
    switch (column) {
    case 1: 
      this.settings.setAddress(item, 
        (IpAddress)value);
      break;
    case 2: 
      this.settings.setMask(item, 
        (IpAddress)value);
      break;
    case 3: 
      this.settings.setActive(item, 
        ((Boolean)value).booleanValue());
      break;
    case 4: 
      this.settings.setMode(item, 
        (RipModeType)value);
      break;
    case 5: 
      this.settings.setStatus(item, 
        ((Boolean)value).booleanValue() ? InterfaceStatus.NUMBERED : InterfaceStatus.UNNUMBERED);
      break;
    default: 
      throw new IllegalArgumentException("Value not editable!");
    }
  }
  
  private boolean hasExtraColumn() {
    return this.settings.size3();
  }
  
  public final Component getComponent() {
    return this.editor;
  }
  
  /**
   * Sets the value from the selection source's primary, then from the store's selection, then sets
   * the choice from the selection source's secondary.
   */
  private void refreshEditor() {
    this.editor.setValue(this.selectionModel.getPrimary());
    this.editor.setValue(this.settings.getSelection());
    this.editor.setSelectedChoice(this.selectionModel.getSecondary());
  }
  
  /**
   * Items of type ROW_10 are added only when statusModel is editable. Example: items [A (ROW_10),
   * B] with a non-editable status model give one row, B. A single table change fires after all
   * rows are added.
   */
  private void rebuildRows()
  {
    SortableItem[] arrayOfSortableItem = this.settings.clear2();
    this.tableModel.clearRows();
    Object localObject1 = this;Object localObject2; Object localObject3; for (int i = 0; i < arrayOfSortableItem.length; i++) {
      localObject2 = arrayOfSortableItem[i];
      if ((((SettingsTableModel)localObject1).statusModel.isEditable()) || (((SortableItem)localObject2).getDescriptor() != InterfaceType.ROW_10))
      {
        localObject3 = this;
        if (((SettingsTableModel)localObject3).hasExtraColumn())
        {
          localObject3 = this;
          ((SettingsTableModel)localObject3).tableModel.addRow(new Object[] { localObject2, null, null, null, null, null });
        }
        else {
          localObject3 = this;
          ((SettingsTableModel)localObject3).tableModel.addRow(new Object[] { localObject2, null, null, null, null });
        }
      }
    }
    localObject1 = this;
    ((SettingsTableModel)localObject1).tableModel.fireTableChanged();
  }
  
  public final TableModel getSettings() {
    return this.tableModel.getTableModel();
  }
  
  public final ListSelectionModel getSource() {
    return this.tableModel.getSelectionModel();
  }
  
  /**
   * True when that row is selected in the single-selection model.
   */
  public final boolean hasEntry(int row) {
    return this.tableModel.isRowSelected(row);
  }
  
  public final ValueChangeListener2 entryAt(int row) {
    return this.tableModel.getRow(row);
  }
}
