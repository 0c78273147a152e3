/*
 * Shows the port policer table in a border panel. The table has a port column plus a list column
 * and a selection column supplied by a CellPopupEditor that edits policer settings. The
 * preference-backed model is bound to the scope's circuit view binding and shared by the renderer
 * and the editor. update replaces only the table data; the columns and the editor built in the
 * constructor stay.
 */
package portal.config.ethernet.qos;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;

import unnamed.AttributeKeys;
import unnamed.CircuitViewModel;
import unnamed.ColumnSpec;
import unnamed.FilterableTable;
import unnamed.MultilineHeaderRenderer;
import unnamed.PreferenceStore;
import unnamed.RenderedCellPanel;
import unnamed.Scope;

import wmt.common.app.AppPreferences;

public final class PolicerPanel implements Widget {
   private final JPanel panel = TimedActionPanel.createBorderPanel();
   private final FilterableTable controls;
   private PreferenceStore model;

   public PolicerPanel(Scope scope) {
      this.controls = new FilterableTable();
      this.model = new PreferenceStore(AppPreferences.getPolicerNode(), PolicerSettings.FACTORY);
      this.panel.add(this.controls.getComponent(), "Center");
      // The model is bound before the renderer and editor are built, and both receive this same
      // model.
      this.model.bind(CircuitViewModel.buildBinding(scope));
      PolicerSettingRenderer renderer = new PolicerSettingRenderer(this.model);
      CePolicerConfigTable$PortPolicerTable table = PolicerTableLoader.loadPolicerTable(scope);
      // The editor gets a second binding built from the same scope instead of the one just bound
      // to the model, along with the schedule of the table loaded here.
      CellPopupEditor editor = new CellPopupEditor(AttributeKeys.POLICER_EDITOR_TITLE.format(false, new String[0]), table.schedule(), this.model, CircuitViewModel.buildBinding(scope), renderer, new PolicerConfigPanel(), this.controls.getTable());
      FilterableTable controls = this.controls;
      RenderedCellPanel portColumn;
      (portColumn = new RenderedCellPanel(table.port()).configure(34, false)).configure(0, false);
      // The port column is added first, so it comes before the editor's list and selection
      // columns.
      controls.addColumn(portColumn);
      this.controls.addColumn(editor.getList());
      this.controls.addColumn(editor.getSelection());
      this.controls.setTable(table);
      this.panel.setBorder(TimedActionPanel.createEmptyBorder());
      MultilineHeaderRenderer.install(this.controls.getTable());
   }

   public final void update(Scope scope) {
      // Only the table's data is reloaded for the new scope. The editor keeps the schedule taken
      // from the table loaded in the constructor.
      this.controls.setTable(PolicerTableLoader.loadPolicerTable(scope));
   }

   public final JComponent getComponent() {
      return this.panel;
   }
}
