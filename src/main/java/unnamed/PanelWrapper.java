/*
 * Supplies a border panel with an EthernetPortSettingsTable in its center, given its scope at
 * construction.
 */
package unnamed;

import javax.swing.JPanel;

import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.TimedActionPanel;

public final class PanelWrapper implements PanelProvider {

	private final JPanel panel;
	private final EthernetPortSettingsTable content;

	public PanelWrapper(Scope scope) {
		this.panel = TimedActionPanel.createBorderPanel();
		CheckBoxField checkbox = new CheckBoxField(
		AttributeKeys.SETTINGS_TITLE.getText(false, new String[0]),
		AttributeKeys.SETTINGS_TITLE.getText(false, new String[0]));
		this.content = new EthernetPortSettingsTable();
		this.panel.add(this.content.getComponent(), "Center");
		// The scope is applied after the table's component is placed; getPanel returns this same
		// panel on every call.
		this.content.setScope(scope);
	}

	/**
	 * @see PanelProvider#getPanel()
	 */
	public JPanel getPanel() {
		return this.panel;
	}
}
