package unnamed;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.sensormodels.AlarmEvent;

/**
 * The event browser: the terminal's correlated event log (terminalCorrelatedAlarmLogModel), one
 * row per entry in the order the log holds them, with the columns of the event log export.
 */
public final class EventBrowserPanel extends BasePanel {

   private static final ModelDescriptor descriptor = new ModelDescriptor(ComponentId.terminalCorrelatedAlarmLogModel, ProtectionType.LEVEL_A);
   private final DefaultTableModel rows = new DefaultTableModel(new Object[] {
      AttributeKeys.TIME_LABEL.getText(false, new String[0]), AttributeKeys.SLOT_LABEL.getText(false, new String[0]),
      AttributeKeys.STATE_LABEL.getText(false, new String[0]), AttributeKeys.SEVERITY_LABEL.getText(false, new String[0]),
      AttributeKeys.NAME_LABEL.getText(false, new String[0]), AttributeKeys.USER_TEXT_LABEL.getText(false, new String[0]) }, 0) {
      public boolean isCellEditable(int row, int column) {
         return false;
      }
   };
   private AlarmLogModel model;

   public EventBrowserPanel() {
      super.setLayout(new BorderLayout());
      add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
   }

   protected final ModelDescriptor[] createComponents() {
      return new ModelDescriptor[] {descriptor};
   }

   public final void onUpdate(ModelSet modelSet) {
      this.model = (AlarmLogModel) modelSet.getModel(descriptor);
      this.dispatch(modelSet);
      fill();
   }

   public final void onModelChanged(ModelChangeSource source, ParameterEvent event) {
      if (source == this.model) {
         wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(new Runnable() {
            public void run() {
               fill();
            }
         });
      }
   }

   final void fill() {
      rows.setRowCount(0);
      if (model == null) {
         return;
      }
      for (Iterator i = model.getItems().iterator(); i.hasNext();) {
         AlarmEvent entry = (AlarmEvent) i.next();
         rows.addRow(new Object[] {
            DateFormats.format(entry.getValue().getDate(), "EE dd-MMM-yyyy  HH:mm:ss (z)", entry.getValue().getZone(), false),
            entry.getSlot().getDisplayName(), entry.getState(), entry.getSeverity(), entry.getName(), entry.getUserText() });
      }
   }
}
