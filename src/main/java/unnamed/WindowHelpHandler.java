/*
 * Extends TaskController for panels that are Windows: setSourceAndType attaches a MessageDisplayer
 * to the panel window, ignoring the screen id, and setSource detaches it. addListener hooks a
 * ComponentHiddenAdapter onto the window and sets the listening flag. When the panel is not a
 * Window, addListener returns false and changes nothing. The asserts only run when assertions are
 * enabled.
 */
package unnamed;

import java.awt.Window;

public final class WindowHelpHandler extends TaskController {
	public WindowHelpHandler(String title, HelpItem item, Window window, BaseMarker marker, ManagedSession session, ViewListener listeners[], portal.help.HelpTopic helpContext) {
		super(title, item, window, marker, session, listeners, helpContext);
	}

	public final void setSourceAndType(MessageDisplayer displayer, ScreenIdentifier screenId) {
		assert displayer != null;
		assert getPanel() instanceof Window;
		displayer.attach((Window) getPanel());
	}

	public final void setSource(MessageDisplayer displayer) {
		assert displayer != null;
		assert getPanel() instanceof Window;
		displayer.detach((Window) getPanel());
	}

	public final boolean isListening() {
		return listening;
	}

	public final boolean addListener(GuiManagerNode listener) {
		if (getPanel() instanceof Window) {
			((Window) getPanel()).addComponentListener(new ComponentHiddenAdapter(this, this, listener));
			listening = true;
			return true;
		} return false;
	}

	private boolean listening = false;
}
