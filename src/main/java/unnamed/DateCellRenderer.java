/*
 * A table cell renderer that turns ZonedDate values into text in their own zone, showing the
 * weekday, the date, the time to milliseconds and the zone name. Every other value passes
 * unchanged to the striped base renderer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;

final class DateCellRenderer extends StripedCellRenderer {
	
	private DateCellRenderer(final byte dummy) { }

	/**
	 * The value parameter is reassigned, so the base renderer receives the formatted string in
	 * place of the date object.
	 */
	public final Component getTableCellRendererComponent(final JTable table, Object value, final boolean selected, final boolean focused, final int row, final int column) {
		if (value instanceof wmt.common.framework.ZonedDate) {
			final wmt.common.framework.ZonedDate v = (wmt.common.framework.ZonedDate) value;
			value = DateFormats.format(v.getDate(), "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", v.getZone(), false);
		}
		return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
	}
	
	DateCellRenderer() {
		this((byte) 0);
	}

}
