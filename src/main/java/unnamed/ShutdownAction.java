/*
 * Task that makes the path settings panel load its values when executed.
 */
package unnamed;

final class ShutdownAction implements Task {

	private PathSettingsPanel container;

	ShutdownAction(PathSettingsPanel component) {
		this.container = component;
	}
	

	public final void execute() {
		container.loadValues();
	}
}
