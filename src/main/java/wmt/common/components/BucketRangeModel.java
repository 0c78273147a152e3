/*
 * Keeps two table windows and two list selection models in step with whichever of two
 * TimelinePeriodList services is current, where setIndex(1) chooses the primary list (672 visible
 * buckets, step 48) and setIndex(2) chooses the secondary list (30 and 30). refreshBounds sizes
 * both tables and the scroll range from the current list. It runs each time the current list
 * reports a change and after resetBounds when dependants become ready. A selected bucket range is
 * kept in selectedStart and selectedEnd and copied into both selection models by applySelection.
 * The row count comes from one of three static row-profile arrays, chosen by trunkMode and an
 * application flag.
 */
package wmt.common.components;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultListSelectionModel;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;
import wmt.common.app.AppSettings;
import wmt.common.app.AppState;

public final class BucketRangeModel extends wmt.common.framework.MonitoringService
  implements ModelSlot
{
  private PeriodTableModel startModel = new PeriodTableModel(this);
  /**
   * endModel is a second window over the same buckets, and refreshBounds always gives it the same
   * start offset as startModel.
   */
  PeriodTableModel endModel = new PeriodTableModel(this);
  /**
   * startSelection holds absolute bucket indexes, while applySelection writes endSelection indexes
   * relative to startModel's start.
   */
  DefaultListSelectionModel startSelection = new DefaultListSelectionModel();
  DefaultListSelectionModel endSelection = new DefaultListSelectionModel();
  
  private DefaultBoundedRangeModel scrollRange = new DefaultBoundedRangeModel();
  
  /**
   * Only the length of the chosen profile array is used here, as the row count of both tables: 8
   * rows for standardRows, 16 for trunkRows and 7 for unprotectedRows.
   */
  private static final NonComparable[] standardRows = { 
    new NonComparable(DisplayLabel.PRIMARY, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.SECONDARY, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.DEFAULT, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.EXTENDED, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.DETAILED, Protection.SECONDARY), 
    new NonComparable(DisplayLabel.DETAILED, Protection.PRIMARY), 
    new NonComparable(DisplayLabel.MINIMAL, Protection.NONE), 
    new NonComparable(DisplayLabel.ALTERNATE, Protection.NONE) };
  
  private static final NonComparable[] trunkRows = { 
    new NonComparable(DisplayLabel.PRIMARY, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.SECONDARY, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.DEFAULT, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.EXTENDED, Protection.PROTECTED), 
    new NonComparable(DisplayLabel.PRIMARY, Protection.SECONDARY), 
    new NonComparable(DisplayLabel.SECONDARY, Protection.SECONDARY), 
    new NonComparable(DisplayLabel.DEFAULT, Protection.SECONDARY), 
    new NonComparable(DisplayLabel.EXTENDED, Protection.SECONDARY), 
    new NonComparable(DisplayLabel.DETAILED, Protection.SECONDARY), 
    new NonComparable(DisplayLabel.PRIMARY, Protection.PRIMARY), 
    new NonComparable(DisplayLabel.SECONDARY, Protection.PRIMARY), 
    new NonComparable(DisplayLabel.DEFAULT, Protection.PRIMARY), 
    new NonComparable(DisplayLabel.EXTENDED, Protection.PRIMARY), 
    new NonComparable(DisplayLabel.DETAILED, Protection.PRIMARY), 
    new NonComparable(DisplayLabel.MINIMAL, Protection.NONE), 
    new NonComparable(DisplayLabel.ALTERNATE, Protection.NONE) };
  
  private static final NonComparable[] unprotectedRows = { 
    new NonComparable(DisplayLabel.PRIMARY, Protection.NONE), 
    new NonComparable(DisplayLabel.SECONDARY, Protection.NONE), 
    new NonComparable(DisplayLabel.DEFAULT, Protection.NONE), 
    new NonComparable(DisplayLabel.EXTENDED, Protection.NONE), 
    new NonComparable(DisplayLabel.DETAILED, Protection.NONE), 
    new NonComparable(DisplayLabel.MINIMAL, Protection.NONE), 
    new NonComparable(DisplayLabel.ALTERNATE, Protection.NONE) };
  
  /**
   * Always the list that serviceFor returns for serviceIndex; the constructor sets it from the
   * starting index 1, so it begins as primaryService.
   */
  TimelinePeriodList currentService = null;
  
  private final TimelinePeriodList primaryService;
  private final TimelinePeriodList secondaryService;
  private wmt.common.framework.ModelChangeSupport notifier = new wmt.common.framework.ModelChangeSupport();
  
  /**
   * Built on first use with getName() and reused for every later fire.
   */
  private wmt.common.framework.ParameterEvent changeEvent = null;
  
  /**
   * Re-entry guard: while applySelection is changing the selection models, any further call to
   * applySelection returns at once.
   */
  boolean applyingSelection = false;
  
  /**
   * -1 means no selection; a negative or inverted pair clears both selection models.
   */
  private int selectedStart = -1;
  private int selectedEnd = -1;
  int serviceIndex = 1;
  
  /**
   * The defaults match the values setIndex applies for index 1.
   */
  private int visibleBuckets = 672;
  private int visibleStep = 48;
  private boolean trunkMode;
  
  /**
   * The first list becomes the primary service (index 1), the second becomes the secondary service
   * (index 2), and the boolean sets trunkMode, which picks the row profiles and is what isReady
   * returns.
   */
  public BucketRangeModel(TimelinePeriodList paramSelectableList1, TimelinePeriodList paramSelectableList2, wmt.common.framework.NamedStateHolder paramNamedStateHolder, boolean paramBoolean) {
    super(paramNamedStateHolder);
    this.trunkMode = paramBoolean;
    
    MacAddressTablePanel.checkNotNull(paramSelectableList1);
    MacAddressTablePanel.checkNotNull(paramSelectableList2);
    this.secondaryService = paramSelectableList2;
    this.primaryService = paramSelectableList1;
    
    this.currentService = serviceFor(this.serviceIndex);
    
    addServiceDependencies(this.secondaryService);
    addServiceDependencies(this.primaryService);
    addMonitoredModel(this.secondaryService);
    addMonitoredModel(this.primaryService);
    
    this.startSelection.addListSelectionListener(new SelectionListener(this));
    this.endSelection.addListSelectionListener(new OffsetSelectionListener(this));
  }
  
  /**
   * Example: with trunkMode false the result is unprotectedRows (7 rows) whatever the flag; with
   * trunkMode true and DETAILED_ROWS set it is trunkRows (16 rows).
   */
  private NonComparable[] getRowProfiles()
  {
    if (!this.trunkMode)
      return unprotectedRows;
    if (AppSettings.isFlag(AppState.DETAILED_ROWS))
      return trunkRows;
    return standardRows;
  }
  
  protected final void onDependantsReady()
  {
    resetBounds();
    notifyModelChangeListeners();
  }
  
  /**
   * The current list's size4() is used as the bucket count i. Both redraw checks run against the
   * old windows, before the tables are resized below.
   */
  private void refreshBounds()
  {
    int i = this.currentService.size4();
    MacAddressTablePanel.checkNotNull(this.startSelection);
    int j = i - 1;
    int k = this.startSelection.getMinSelectionIndex();
    int m = this.startSelection.getMaxSelectionIndex();
    // the last bucket is part of the selection
    if ((j >= k) && (j <= m))
    {
      fireRangeChanged();
    }
    
    // n is the last bucket's position inside endModel's window. Example: a start of 100, 48
    // columns and 130 buckets give j = 129 and n = 29, so endModel is redrawn.
    int n = j - this.endModel.getStart();
    if ((n >= 0) && (n <= this.endModel.getColumnCount()))
    {
      this.endModel.fireTableDataChanged();
    }
    
    // Columns never drop below visibleBuckets. Example: index 1 with 10 buckets gives 672 columns
    // and a count of min(10, 48) = 10. Index 2 with 100 buckets gives 100 columns and a count of
    // 30.
    this.startModel.setColumnCount(Math.max(i, 
      this.visibleBuckets));
    this.startModel.setRowCount(getRowProfiles().length);
    this.startModel.setCount(Math.min(i, this.visibleStep));
    
    this.endModel.setColumnCount(Math.max(
      this.visibleStep, this.startModel.getColumnCount()));
    this.endModel.setRowCount(getRowProfiles().length);
    this.endModel.setStart(this.startModel.getStart());
    
    // DefaultBoundedRangeModel clamps each setter against the other current properties, so the
    // order of these calls affects the result. Listeners see getValueIsAdjusting true for the
    // steps in between and false only on the last change.
    this.scrollRange.setValueIsAdjusting(true);
    this.scrollRange.setMinimum(0);
    this.scrollRange.setMaximum(i);
    this.scrollRange.setValue(
      this.startModel.getStart());
    this.scrollRange.setExtent(
      this.startModel.getColumnCount());
    this.scrollRange.setValueIsAdjusting(false);
  }
  
  /**
   * Moves the window back to bucket 0 and passes 0 to resetPending before the sizes are
   * recomputed.
   */
  private void resetBounds()
  {
    this.startModel.setStart(0);
    this.startModel.resetPending(0);
    
    refreshBounds();
  }
  
  /**
   * An index that maps to no list, or to the list already current, returns without notifying. A
   * list that is unavailable or invalid leaves everything unchanged, but listeners are still
   * notified. On a real switch the window sizes change, the bounds reset and both selections are
   * cleared.
   */
  public final void setIndex(int paramInt) {
    TimelinePeriodList localSelectableList = serviceFor(paramInt);
    if ((localSelectableList == null) || (localSelectableList == this.currentService))
      return;
    if ((localSelectableList.isServiceAvailable()) && (localSelectableList.isModelValid()))
    {
      this.currentService = localSelectableList;
      this.serviceIndex = paramInt;
      
      switch (paramInt)
      {
      case 1: 
        this.visibleBuckets = 672;
        this.visibleStep = 48;
        break;
      case 2: 
        this.visibleBuckets = 30;
        this.visibleStep = 30;
        break;
      default: 
        MacAddressTablePanel.fail();
      }
      resetBounds();
      this.startSelection.clearSelection();
      this.endSelection.clearSelection();
    }
    notifyModelChangeListeners();
  }
  
  /**
   * Index 2 gives the secondary list and index 1 the primary list. Any other index returns null,
   * and when assertions are enabled the assert throws AssertionError first.
   */
  private TimelinePeriodList serviceFor(int paramInt) {
    TimelinePeriodList localSelectableList;
    if (paramInt == 2) {
      localSelectableList = this.secondaryService;
    } else {
      if (paramInt != 1) {
        assert false;
        return null;
      }
      localSelectableList = this.primaryService;
    }
    return localSelectableList;
  }
  
  public final boolean isReady() {
    return this.trunkMode;
  }
  
  public final TimelinePeriodList getChildModel() {
    return this.currentService;
  }
  
  /**
   * Synchronized. If the same pair is passed again, nothing is applied and no event fires. The
   * third argument goes to applySelection as the side to leave alone, so 3 updates both sides.
   */
  final synchronized void setSelectionRange(int paramInt1, int paramInt2, int paramInt3)
  {
    if ((paramInt1 == this.selectedStart) && (paramInt2 == this.selectedEnd))
      return;
    this.selectedStart = paramInt1;
    this.selectedEnd = paramInt2;
    
    applySelection(paramInt3);
    fireRangeChanged();
  }
  
  // 1 leaves the start selection untouched, 2 leaves the end selection untouched
  final void applySelection(int paramInt)
  {
    // clearSelection and setSelectionInterval fire the listeners added in the constructor, so this
    // flag stops any nested applySelection from running.
    if (this.applyingSelection)
      return;
    this.applyingSelection = true;
    
    if ((this.selectedStart < 0) || (this.selectedEnd < 0) || (this.selectedStart > this.selectedEnd))
    {
      this.startSelection.clearSelection();
      this.endSelection.clearSelection();
    }
    else {
      if (paramInt != 1)
        this.startSelection.setSelectionInterval(this.selectedStart, this.selectedEnd);
      if (paramInt != 2)
      {
        // Translates the absolute range into startModel's window and clamps it, with the column
        // count as an inclusive upper bound. Example: start 600, 672 columns and selection
        // 650..700 give 50..100. A selection of 10..20 gives m = -580, so endSelection is cleared.
        int i = this.startModel.getStart();
        int j = this.startModel.getColumnCount();
        int k = this.selectedStart - i;
        int m = this.selectedEnd - i;
        if ((k > j) || (m < 0)) {
          this.endSelection.clearSelection();
        } else {
          this.endSelection.setSelectionInterval(Math.max(0, k), 
            Math.min(j, m));
        }
      }
    }
    this.applyingSelection = false;
  }
  
  /**
   * Goes through the private notifier, which is separate from notifyModelChangeListeners.
   */
  private void fireRangeChanged() {
    if (this.changeEvent == null)
      this.changeEvent = new wmt.common.framework.ParameterEvent(this, 
        getName());
    this.notifier.fireEvent(this.changeEvent);
  }
  
  /**
   * Events from the list that is not current are ignored. A missing "column" or "bucketsDropped"
   * parameter is read as -1. Bounds are refreshed first, so the containsColumn checks below use
   * the new windows.
   */
  protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent paramParameterEvent)
  {
    if (paramParameterEvent.getSource() != this.currentService)
      return;
    Integer localInteger1 = (Integer)paramParameterEvent.getParameter("column");
    Integer localInteger2 = (Integer)paramParameterEvent
      .getParameter("bucketsDropped");
    int i = localInteger1 == null ? -1 : localInteger1.intValue();
    int j = localInteger2 == null ? -1 : localInteger2.intValue();
    
    refreshBounds();
    if (i == -1)
    {
      notifyModelChangeListeners();
    } else {
      // Only the changed column is redrawn, in each window that holds it. Example: column 130 with
      // endModel starting at 100 gives fireColumnUpdated(30).
      if (this.endModel.containsColumn(i)) {
        int k = i - this.endModel.getStart();
        this.endModel.fireColumnUpdated(k);
      }
      if (this.startModel.containsColumn(i)) {
        int m = i - this.startModel.getStart();
        this.startModel.fireColumnUpdated(m);
      }
    }
    // dropped buckets invalidate the current selection
    if (j > 0)
    {
      this.selectedStart = -1;
      this.selectedEnd = -1;
      // Both selection models are cleared here, but unlike setSelectionRange this path does not
      // call fireRangeChanged.
      applySelection(3);
    }
  }
}
