/*
 * Renders a table cell holding a HostEntry as text. A maintenance-port host shows the fixed text
 * "(Maintenance Port)" and any other host shows its name. The default renderer then draws that
 * string with the usual selection and focus look; a value that is not a HostEntry fails the cast.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class MaintenancePortRenderer extends DefaultTableCellRenderer {

	MaintenancePortRenderer() {
	}

	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		final wmt.common.app.HostEntry host = (wmt.common.app.HostEntry) value;
		final String hostString = (wmt.common.app.HostUtils
				.isMaintenancePort(host.getName())) ? "(Maintenance Port)" : host
				.getName().toString();

		return super.getTableCellRendererComponent(table, hostString,
				isSelected, hasFocus, row, column);
	}
}
