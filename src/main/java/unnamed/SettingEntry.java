/*
 * Groups a report type, its label and its file type filter in package-visible fields.
 */
package unnamed;

public final class SettingEntry {
	ExportableReport type;
	String label;
	FileTypeFilter handler;

	public SettingEntry(ExportableReport type, String label, FileTypeFilter handler) {
		this.type = type;
		this.label = label;
		this.handler = handler;
	}
}
