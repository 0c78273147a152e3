/*
 * Holds a hidden label, a DecimalSpinner and a ComponentBinder. showFor attaches the binder to a
 * component, with the scope's protection-pair manager and a counted service publisher as
 * dependencies, and gives visibility updates to a ProtectionOptionVisibilityUpdater built from
 * this builder.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class SettingsPanelBuilder {

	final JLabel label;

	final DecimalSpinner editor;

	final portal.ui.widgets.ComponentBinder chooser;


	public SettingsPanelBuilder() {


		this.label = new JLabel();
		this.editor = new DecimalSpinner();
		this.chooser = new portal.ui.widgets.ComponentBinder();

		this.label.setVisible(false);
		this.editor.setVisible(false);
		// The label is tied to the first child of the spinner's editor rather than to the spinner
		// itself.
		this.label.setLabelFor(this.editor.getEditor()
										   .getComponent(0));
	}


	public final void showFor(Scope scope, JComponent c) {

		ProtectionPairManager enabledProperty = ProtectionPairManager.getInstance(scope);

		portal.publishers.Publisher settingsProperty = ServicePublishers.createCounted(scope);

		this.chooser.attach(new portal.publishers.Dependency[] {
																   enabledProperty, settingsProperty
															   }, c, new ProtectionOptionVisibilityUpdater(this, enabledProperty, scope, settingsProperty));
	}

}
