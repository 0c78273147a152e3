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

/**
 * Table of interface address settings backed by the component store; column 0 holds the item and
 * columns 1 to 5 map to store fields.
 */
public final class SettingsTableModel extends MonitoringService
  implements TableSelectionView, PanelState
{
  private final IpInterfaceStore settings;
  final ToggleStateSource selectionModel;
  private final ToggleFlagComponent portModel;
  private final ModelView statusModel;
  private final TableViewModel tableModel;
  private boolean modelEnabled = true;
  
  private Object[] savedRows = null;
  
  private boolean ready = false;
  private boolean changed = false;
  private RipModeType currentMode = RipModeType.OFF;
  private OptionalValuePanel editor = new OptionalValuePanel(this);
  
  public SettingsTableModel(NamedStateHolder paramNamedStateHolder, IpInterfaceStore paramComponentStore, ToggleFlagComponent paramToggleFlagComponent, ModelView paramModelView, ToggleStateSource paramToggleStateSource)
  {
    super(paramNamedStateHolder);
    
    Preconditions.requireNonNull(paramComponentStore, paramToggleFlagComponent, paramModelView, 
      paramToggleStateSource);
    
    this.tableModel = TableViews.createTableView(new TableCellAdapter(this));
    
    this.settings = paramComponentStore;
    this.selectionModel = paramToggleStateSource;
    this.portModel = paramToggleFlagComponent;
    this.statusModel = paramModelView;
    
    // 0 is single selection in ListSelectionModel.
    getSource().setSelectionMode(0);
    
    addServiceDependencies(this.settings);
    addServiceDependencies(this.selectionModel);
    addServiceDependencies(this.portModel);
    addServiceDependencies(this.statusModel);
    
    addMonitoredModel(this.settings);
    addMonitoredModel(this.selectionModel);
    addMonitoredModel(this.portModel);
    
    this.tableModel.addColumn(AttributeKeys.INTERFACE_COLUMN_LABEL.format(false, new String[0]), false, null);
    
    this.tableModel.addColumn(AttributeKeys.PRIMARY_ADDRESS_COLUMN_LABEL.format(false, new String[0]), true, new ValidationWrapper(FilterType.INCLUDE));
    
    this.tableModel.addColumn(AttributeKeys.SECONDARY_ADDRESS_COLUMN_LABEL.format(false, new String[0]), true, new ValidationWrapper(FilterType.EXCLUDE));
    
    this.tableModel.addColumn(
      AttributeKeys.FLAG_COLUMN_LABEL.format(false, new String[0]), true, new BooleanLabels(
      AttributeKeys.FIRST_CHOICE_LABEL.format(false, new String[0]), 
      AttributeKeys.SECOND_CHOICE_LABEL.format(false, new String[0])));
    this.tableModel.addColumn(AttributeKeys.MODE_COLUMN_LABEL.format(false, new String[0]), true, new ChoiceOptions(
      InterfaceAddressModel.getAllModes()));
    // The state column exists only when the store supports item state; rows then get six cells
    // instead of five.
    if (hasExtraColumn())
      this.tableModel.addColumn(
        AttributeKeys.STATE_COLUMN_LABEL.format(false, new String[0]), true, new BooleanLabels(
        AttributeKeys.FIRST_CHOICE_LABEL.format(false, new String[0]), 
        AttributeKeys.SECOND_CHOICE_LABEL.format(false, new String[0])));
  }
  
  protected final void onMonitoredModelChange(ParameterEvent paramParameterEvent)
  {
    if (paramParameterEvent.getSource() == this.selectionModel)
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
   * Turning on saves every row but the first and resets its item in the store; turning off
   * restores saved editable cells and fills unset addresses from the first row.
   */
  public final void setExpanded(boolean paramBoolean)
  {
    if (this.modelEnabled != paramBoolean)
    {
      this.modelEnabled = paramBoolean;
      
      // Coalescing merges the many store updates into one change notification, ended below.
      setCoalesceModelChanges(true);
      if (this.modelEnabled)
      {
        // remember the current row values so they can be restored later
        this.savedRows = new Object[getSettings().getRowCount()];
        
        for (int j = 0; j < getSettings().getRowCount(); j++) {
          // Row 0 is never saved or reset, so its entry stays null.
          if (j == 0)
          {
            this.savedRows[j] = null;
          } else {
            Object[] localObject6 = new Object[getSettings().getColumnCount()];
            
            for (int k = 0; k < getSettings().getColumnCount(); k++)
              localObject6[k] = getValueAt(j, k);
            this.savedRows[j] = localObject6;
            
            SortableItem localSortableItem = (SortableItem)this.tableModel.getValueAt(j, 0);
            
            this.settings.disableInterface(localSortableItem);
          }
        }
      }
      else {
        IpAddress localIpAddress = null;
        
        for (int i = 0; i < getSettings().getRowCount(); i++) {
          if (i == 0) {
            localIpAddress = (IpAddress)getSettings().getValueAt(i, 1);
          }
        }
        
        for (int i = 0; i < getSettings().getRowCount(); i++) {
          if (i != 0) {
            // savedRows is null if the model was enabled by onPrepareService, where nothing was
            // saved; then only the address fill runs.
            if (this.savedRows != null)
            {
              Object[] localObject5 = (Object[])this.savedRows[i];
              
              for (int m = 0; m < getSettings().getColumnCount(); m++) {
                if (getSettings().isCellEditable(i, m))
                {
                  setValueAt(localObject5[m], i, m);
                }
              }
            }
            IpAddress localIpAddress2 = (IpAddress)getSettings().getValueAt(i, 1);
            
            // unset addresses take the address of the first row
            if ((localIpAddress2.equals(IpAddress.fromString("0.0.0.0"))) && (localIpAddress != null))
            {
              setValueAt(localIpAddress, i, 1);
            }
          }
        }
        
        this.savedRows = null;
      }
      // Read-only flag and mode are put back to what onPrepareService recorded, undoing changes
      // made while rows were edited.
      this.settings.setAllActive(this.changed);
      this.settings.setAllModes(this.currentMode);
      
      setCoalesceModelChanges(false);
    }
    this.tableModel.fireTableChanged();
    notifyModelChangeListeners();
  }
  
  /**
   * Title and value map to the primary and secondary addresses of the ROW_16 item.
   */
  public final IpAddress getTitleModel() {
    return this.settings.getAddress(this.settings.getInterface(InterfaceType.ROW_16));
  }
  
  public final void setTitleModel(IpAddress paramIpAddress) {
    Preconditions.requireNonNull(paramIpAddress);
    this.settings.setAddress(this.settings.getInterface(InterfaceType.ROW_16), paramIpAddress);
  }
  
  public final IpAddress getValueModel() {
    return this.settings.getMask(this.settings.getInterface(InterfaceType.ROW_16));
  }
  
  public final void setValueModel(IpAddress paramIpAddress) {
    Preconditions.requireNonNull(paramIpAddress);
    this.settings.setMask(this.settings.getInterface(InterfaceType.ROW_16), paramIpAddress);
  }
  
  public final void setReadOnly(boolean paramBoolean) {
    this.settings.setAllActive(paramBoolean);
  }
  
  public final RipModeType getStatus() {
    return this.settings.getEthernetMode();
  }
  
  public final void setStatus(RipModeType paramRipModeType) {
    Preconditions.requireNonNull(paramRipModeType);
    this.settings.setAllModes(paramRipModeType);
  }
  
  public final boolean isReadOnly() {
    return this.settings.isEthernetActive();
  }
  
  public final void setRequired(boolean paramBoolean) {
    this.portModel.setSelected(paramBoolean);
  }
  
  public final boolean isValid() {
    return this.portModel.isSelected();
  }
  
  /**
   * Starts enabled only if no row past the first has an address and the store is active, supports
   * modes and allows automatic settings.
   */
  protected final void onPrepareService()
  {
    rebuildRows();
    
    // look for any row besides the first one with an address set
    int i = 0;
    for (int j = 0; j < getSettings().getRowCount(); j++) {
      if (j != 0) {
        IpAddress localIpAddress = (IpAddress)getValueAt(j, 1);
        if (!localIpAddress.equals(IpAddress.fromString("0.0.0.0")))
        {
          i = 1;
          break;
        }
      }
    }
    this.modelEnabled = ((i == 0) && (this.settings.isSettled()) && (this.settings.hasUniformMode()) && (this.settings.isAllUnconfigured()));
    
    this.savedRows = null;
    
    // Row 0 is removed after the scan above, which relied on it being present.
    this.tableModel.removeRow(0);
    
    this.ready = true;
    
    // Recorded here so setExpanded can restore the read-only flag.
    this.changed = this.settings.isSettled() && this.settings.isEthernetActive();
    
    if (this.settings.hasUniformMode())
    {
      this.currentMode = this.settings.getEthernetMode();
    }
    else
    {
      this.currentMode = RipModeType.OFF;
    }
    
    OptionalValuePanel localOptionalValuePanel = this.editor;
    localOptionalValuePanel.setValue(this.selectionModel
      .getPrimary());
    
    localOptionalValuePanel.setChoiceModel(new DefaultComboBoxModel(DisplayMode.getAll(DisplayMode.class)));
    localOptionalValuePanel
      .setSelectedChoice(this.selectionModel.getSecondary());
    
    super.onPrepareService();
  }
  
  protected final void onCancelService() {
    this.ready = false;
    super.onCancelService();
  }
  
  /**
   * Row values are read live from the store each time; the table only keeps the item in column 0.
   */
  protected final Object getValueAt(int paramInt1, int paramInt2) {
    this.tableModel.moveRow(paramInt1, paramInt2);
    SortableItem localSortableItem = 
      (SortableItem)this.tableModel.getValueAt(paramInt1, 0);
    switch (paramInt2) {
    case 1: 
      return this.settings.getAddress(localSortableItem);
    case 2: 
      return this.settings.getMask(localSortableItem);
    case 3: 
      return new Boolean(this.settings.isActive(localSortableItem));
    case 4: 
      return this.settings.getMode(localSortableItem);
    case 5: 
      return new Boolean(this.settings.getStatus(
        localSortableItem).equals(InterfaceStatus.NUMBERED));
    }
    // Column 0 and any unknown column return the item itself.
    return localSortableItem;
  }
  
  protected final void setValueAt(Object paramObject, int paramInt1, int paramInt2) {
    this.tableModel.moveRow(paramInt1, paramInt2);
    
    SortableItem localSortableItem = 
      (SortableItem)this.tableModel.getValueAt(paramInt1, 0);
    
    switch (paramInt2) {
    case 1: 
      this.settings.setAddress(localSortableItem, 
        (IpAddress)paramObject);
      break;
    case 2: 
      this.settings.setMask(localSortableItem, 
        (IpAddress)paramObject);
      break;
    case 3: 
      this.settings.setActive(localSortableItem, 
        ((Boolean)paramObject).booleanValue());
      break;
    case 4: 
      this.settings.setMode(localSortableItem, 
        (RipModeType)paramObject);
      break;
    case 5: 
      this.settings.setStatus(localSortableItem, 
        ((Boolean)paramObject).booleanValue() ? InterfaceStatus.NUMBERED : InterfaceStatus.UNNUMBERED);
      break;
    // Column 0 holds the item and cannot be set.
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
  
  private void refreshEditor() {
    this.editor.setValue(this.selectionModel.getPrimary());
    // The second setValue replaces the first, so the store's current value is what the editor
    // shows.
    this.editor.setValue(this.settings.getSelection());
    this.editor.setSelectedChoice(this.selectionModel.getSecondary());
  }
  
  /**
   * Rows hold only the item; ROW_10 items are left out unless the status model is editable.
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
  
  public final boolean hasEntry(int paramInt) {
    return this.tableModel.isRowSelected(paramInt);
  }
  
  public final ValueChangeListener2 entryAt(int paramInt) {
    return this.tableModel.getRow(paramInt);
  }
}
